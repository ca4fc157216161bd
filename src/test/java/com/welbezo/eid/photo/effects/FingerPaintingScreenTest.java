/*
 * Tests the painting screen opened from the editing screen's next_btn intent. Strokes drawn on the
 * top child of mainContainer must appear in the saved file over the photo, and Done with no stroke
 * must save the photo unchanged. done also checks that ShareActivity opens with the path that was
 * written.
 */
package com.welbezo.eid.photo.effects;

import static com.welbezo.eid.photo.effects.Photos.PHOTO;
import static com.welbezo.eid.photo.effects.Photos.assertColor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerPaintingScreenTest {

    /** The painting screen as the editing screen's next_btn opens it, laid out. */
    private static FingerPaintingActivity open() throws Exception {
        Intent started = Photos.click(Photos.editing(), R.id.next_btn);
        assertEquals(FingerPaintingActivity.class.getName(), started.getComponent().getClassName());
        FingerPaintingActivity paint =
                Robolectric.buildActivity(FingerPaintingActivity.class, started).setup().get();
        // Runs queued main-looper work before the screen is used.
        Photos.idle();
        return paint;
    }

    /** Presses Done and returns the saved image, after checking that ShareActivity opens with it. */
    private static Bitmap done(FingerPaintingActivity paint) {
        String path = paint.getIntent().getStringExtra("ImageUri");
        Intent share = Photos.click(paint, R.id.cancelDoneBtn);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("ImageUri"));
        return Photos.decode(path);
    }

    @Test
    public void strokesAreSavedOverThePhoto() throws Exception {
        FingerPaintingActivity paint = open();
        ViewGroup container = (ViewGroup) paint.findViewById(R.id.mainContainer);
        // The last child is the drawing surface, which lies over the photo.
        android.view.View surface = container.getChildAt(container.getChildCount() - 1);
        // A horizontal stroke along y 100 from x 20 to 200, then a vertical one along x 100 from y
        // 250 to 300.
        Photos.touch(surface, MotionEvent.ACTION_DOWN, 20, 100);
        Photos.touch(surface, MotionEvent.ACTION_MOVE, 200, 100);
        Photos.touch(surface, MotionEvent.ACTION_UP, 200, 100);
        Photos.touch(surface, MotionEvent.ACTION_DOWN, 100, 250);
        Photos.touch(surface, MotionEvent.ACTION_MOVE, 100, 300);
        Photos.touch(surface, MotionEvent.ACTION_UP, 100, 300);

        Bitmap saved = done(paint);
        // The flattened image takes the container's size, which here matches the 320-pixel photo.
        assertEquals(320, saved.getWidth());
        // (110, 100) lies on the first stroke and (100, 280) on the second.
        assertColor(FingerPaintView.STROKE_COLOR, saved.getPixel(110, 100));
        assertColor(FingerPaintView.STROKE_COLOR, saved.getPixel(100, 280));
        // (110, 150) lies between the strokes, and (250, 100) lies well past the first stroke's
        // end, beyond its 6-pixel round cap.
        assertColor(PHOTO, saved.getPixel(110, 150));
        assertColor(PHOTO, saved.getPixel(250, 100));
    }

    @Test
    public void doneWithNoStrokeSavesThePhotoAsItWas() throws Exception {
        Bitmap saved = done(open());
        // With nothing drawn, the flattened image is the photo alone.
        assertEquals(320, saved.getHeight());
        assertColor(PHOTO, saved.getPixel(110, 100));
    }
}
