package com.welbezo.eid.photo.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    /** The share screen as the filter and painting screens open it, on a saved image. */
    private static ShareActivity open(File image) {
        Intent intent = new Intent().putExtra("ImageUri", image.getAbsolutePath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** The intent that the chooser started by button offers. */
    private static Intent chosen(ShareActivity share, int button) {
        Intent chooser = Photos.click(share, button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the test unwraps it here.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send;
    }

    @Test
    public void eachOpeningWritesTheNextNumberedPng() throws Exception {
        File image = Photos.photo(200, 150);
        File folder = new File(Environment.getExternalStorageDirectory(), "Eid Photo Effects");

        ShareActivity share = open(image);
        // The first opening writes number 1, a copy with the source's width of 200.
        assertEquals(200, Photos.decode(new File(folder, "Funny_Faces_1.png").getPath()).getWidth());
        ImageView shown = (ImageView) share.findViewById(R.id.imageView);
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // A second opening on the same image writes number 2, and its height of 150 shows it is
        // the same picture.
        open(image);
        assertEquals(150, Photos.decode(new File(folder, "Funny_Faces_2.png").getPath()).getHeight());
    }

    @Test
    public void appButtonsAndOtherSendTheImageThroughAChooser() throws Exception {
        File image = Photos.photo(20, 20);
        ShareActivity share = open(image);

        Intent facebook = chosen(share, R.id.btn_facebook);
        // The facebook send targets one package, while the other button leaves the package unset.
        assertEquals("com.facebook.katana", facebook.getPackage());
        // The stream is the incoming file, not the numbered PNG.
        assertEquals(Uri.fromFile(image), facebook.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent other = chosen(share, R.id.otherButton);
        assertNull(other.getPackage());
        assertEquals(Uri.fromFile(image), other.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Uri.fromFile(image), chosen(share, R.id.btn_whatsup).getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.backButton).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void withNoPngWrittenTheIncomingImageIsShownAndSent() throws Exception {
        File image = Photos.photo(20, 20);
        // A plain file where the app's folder goes: the numbered PNG can't be created.
        new File(Environment.getExternalStorageDirectory(), "Eid Photo Effects").createNewFile();
        ShareActivity share = open(image);
        // The screen still shows a bitmap although the PNG could not be made.
        assertTrue(((ImageView) share.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);

        // Unmounted storage is a second way for the PNG to fail, and the send must still carry the
        // incoming file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        share = open(image);
        Intent facebook = chosen(share, R.id.btn_facebook);
        assertEquals(Uri.fromFile(image), facebook.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
