/*
 * Drives the launcher screen under Robolectric through its gallery pick and checks what each pick
 * result leads to. The pick helper starts the pick and each test then feeds a result back into
 * that same activity. An accepted pick must start the editing activity on a file copy of the
 * picked bytes, and that activity must load the picture. A cancelled pick must start nothing.
 */
package com.welbezo.eid.photo.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** The launcher, with its gallery pick started. */
    private static Intent pick(EidPhotoEffectsActivity start) {
        Intent pick = Photos.click(start, R.id.btn_gallery);
        // The pick must accept any image type, not one format.
        assertEquals("image/*", pick.getType());
        return pick;
    }

    @Test
    public void aPickedImageOpensTheEditingScreenOnACopy() throws Exception {
        byte[] picked = Files.readAllBytes(Photos.photo(64, 48).toPath());
        EidPhotoEffectsActivity start =
                Robolectric.buildActivity(EidPhotoEffectsActivity.class).setup().get();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves these bytes when the activity opens the uri, so the copy can
        // be compared byte for byte.
        shadowOf(start.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picked));

        shadowOf(start).receiveResult(pick(start), Activity.RESULT_OK, new Intent().setData(uri));
        Intent editing = shadowOf(start).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), editing.getComponent().getClassName());
        // The "ImageUri" extra holds a plain file path, so it is read as a file.
        File copy = new File(editing.getStringExtra("ImageUri"));
        assertEquals(MasterActivity.TEMP_PHOTO_FILE_NAME1, copy.getName());
        assertArrayEquals(picked, Files.readAllBytes(copy.toPath()));

        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, editing).setup().get();
        ImageView photo = (ImageView) master.findViewById(R.id.image);
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aCancelledPickOpensNothing() {
        EidPhotoEffectsActivity start =
                Robolectric.buildActivity(EidPhotoEffectsActivity.class).setup().get();
        // A cancelled result carries no data intent.
        shadowOf(start).receiveResult(pick(start), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
