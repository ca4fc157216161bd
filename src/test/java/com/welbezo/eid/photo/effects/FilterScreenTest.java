/*
 * Tests the filter screen opened from the editing screen's filter_btn intent. Black & White and
 * then Done overwrite the photo file and open ShareActivity with the same path. applyFilter's
 * colour maths is checked on a single pixel. Cancel after a filter leaves the file's bytes
 * untouched.
 */
package com.welbezo.eid.photo.effects;

import static com.welbezo.eid.photo.effects.Photos.assertColor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FilterScreenTest {

    /** The filter screen as the editing screen's filter_btn opens it. */
    private static FilterActivity open() throws Exception {
        Intent started = Photos.click(Photos.editing(), R.id.filter_btn);
        assertEquals(FilterActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FilterActivity.class, started).setup().get();
    }

    private static void tapFilter(FilterActivity filter, String name) {
        ViewGroup gallery = (ViewGroup) filter.findViewById(R.id.filter_gallery);
        for (int i = 0; i < gallery.getChildCount(); i++) {
            // Buttons are matched by their visible label, and every match is clicked.
            if (((Button) gallery.getChildAt(i)).getText().equals(name)) {
                gallery.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void blackAndWhiteIsSavedAndShared() throws Exception {
        FilterActivity filter = open();
        String path = filter.getIntent().getStringExtra("ImageUri");
        tapFilter(filter, "Black & White");

        Intent share = Photos.click(filter, R.id.doneBtn);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("ImageUri"));
        int pixel = Photos.decode(path).getPixel(160, 160);
        // Red and blue within 4 of each other show the pixel is grey. The photo (40, 90, 200)
        // gives 0.299·40 + 0.587·90 + 0.114·200 ≈ 88, within the 12 allowed of 85.
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) <= 4);
        assertColor(Color.rgb(85, 85, 85), pixel);
    }

    @Test
    public void filtersFollowTheirColourRules() {
        Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(200, 100, 50));
        // Sepia red is 0.393·200 + 0.769·100 + 0.189·50 ≈ 165, green ≈ 147 and blue ≈ 114. Invert
        // gives 255 minus each channel.
        int[] expected = {Color.rgb(200, 100, 50), Color.rgb(124, 124, 124),
                Color.rgb(165, 147, 114), Color.rgb(55, 155, 205)};
        for (int i = 0; i < expected.length; i++) {
            int pixel = FilterActivity.applyFilter(source, i).getPixel(0, 0);
            String name = FilterActivity.FILTER_NAMES[i];
            // Each channel may be off by 1, to allow for rounding.
            assertEquals(name, Color.red(expected[i]), Color.red(pixel), 1);
            assertEquals(name, Color.green(expected[i]), Color.green(pixel), 1);
            assertEquals(name, Color.blue(expected[i]), Color.blue(pixel), 1);
        }
    }

    @Test
    public void cancelWritesNothing() throws Exception {
        FilterActivity filter = open();
        String path = filter.getIntent().getStringExtra("ImageUri");
        byte[] before = Files.readAllBytes(Paths.get(path));
        tapFilter(filter, "Invert");

        // A null intent means Cancel started no screen.
        assertNull(Photos.click(filter, R.id.cancelBtn));
        assertTrue(filter.isFinishing());
        // The file must be byte-for-byte the same as before.
        assertArrayEquals(before, Files.readAllBytes(Paths.get(path)));
    }
}
