/*
 * Shows the finished image and offers ways to share it. onCreate takes the path from the
 * "ImageUri" extra, increments the "count" preference shared with MasterActivity, writes a PNG
 * copy named from that count into the app directory on external storage, and displays the image in
 * a centred square as wide as the screen. Each share button sends an ACTION_SEND with the image as
 * EXTRA_STREAM, four of them limited to one app package, while the other button opens an open
 * chooser. saveAndOpen lets another screen write a bitmap and open this one in a single call.
 */
package com.welbezo.eid.photo.effects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends Activity implements View.OnClickListener {

    private RelativeLayout shareLayout;

    private ImageView imageView;
    /**
     * Set twice in onCreate and left as the incoming path in both storage branches; this is the
     * file that three of the package-limited buttons attach.
     */
    private File imageFile;
    /**
     * Decoded from the incoming path only when storage is mounted; the back handlers recycle this
     * one, not the bitmap shown in imageView.
     */
    private Bitmap bitmap;

    private int Dwidth;

    /**
     * Prefix of the PNG copy's name; with a count of 5 the copy is Funny_Faces_5.png.
     */
    public static final String PHOTO_FILE_NAME = "Funny_Faces_";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // IncerementNo
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(ShareActivity.this);
        // A default of 0 means the first run writes number 1.
        int count = sharedPreferences.getInt("count", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        count++;
        editor.putInt("count", count);
        editor.commit();

        shareLayout = (RelativeLayout) findViewById(R.id.finalImage);

        // A missing key gives null here, and new File(null) below then throws.
        String ImagePath = getIntent().getExtras().getString("ImageUri");

        imageView = (ImageView) findViewById(R.id.imageView);

        // save image in file

        final String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name));
        // mkdir makes only the app directory, so the storage root above it must already exist.
        myDir.mkdir();

        final String state = Environment.getExternalStorageState();
        FileOutputStream imgFileFileOutputStream = null;

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            imageFile = new File(root + "/" + getString(R.string.app_name) + "/" + PHOTO_FILE_NAME
                    + count + ".png");
            try {
                // Creates or truncates the numbered PNG before the image is decoded; if that fails
                // the stream stays null and the write below is skipped.
                imgFileFileOutputStream = new FileOutputStream(imageFile);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }

            // From here imageFile points at the incoming file, so the package-limited buttons
            // attach that file rather than the numbered PNG.
            imageFile = new File(ImagePath);
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            // PNG is lossless, so the quality value 90 has no effect. If the path does not decode,
            // bitmap is null and this line throws. If the PNG could not be created, none is written.
            if (imgFileFileOutputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, imgFileFileOutputStream);
                try {
                    imgFileFileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no mounted storage, nothing is written and the buttons send the incoming file.
            imageFile = new File(ImagePath);
        }

        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_whatsup).setOnClickListener(this);
        findViewById(R.id.btn_instagram).setOnClickListener(this);
        findViewById(R.id.btn_flicker).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
        findViewById(R.id.otherButton).setOnClickListener(this);

        display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        size = new Point();

        int currentapiVersion = Build.VERSION.SDK_INT;

        // API 13 and later read the width through getSize; older releases use getWidth.
        if (currentapiVersion > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(size);
            Dwidth = size.x;
        }

        else {
            Dwidth = display.getWidth();

        }

        // Both sides use the width, so a 720-px-wide screen gets a 720x720 area centred in its
        // parent.
        RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(Dwidth, Dwidth);

        newLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        shareLayout.setLayoutParams(newLayout);

        File ImageFileuri = new File(ImagePath);
        // A second decode of the same path into a local that shadows the field; this is the bitmap
        // that is shown.
        Bitmap bitmap = BitmapFactory.decodeFile(ImageFileuri.getAbsolutePath());

        imageView.setImageBitmap(bitmap);

        // The ad helpers are created last, yet onResume, onPause and onDestroy use gbanner without
        // a null check, so onCreate must complete before them.
        gadd = new GoogleAd(ShareActivity.this);
        gbanner = new GoogleBannerAd(ShareActivity.this);

    }

    /**
     * Writes image over path as a JPEG, as MasterActivity saves, and opens this screen with that
     * path under "ImageUri".
     */
    static void saveAndOpen(Activity from, Bitmap image, String path) {
        try {
            // FileOutputStream creates or truncates path; an IOException during the write is only
            // printed, and the screen is opened either way.
            FileOutputStream fos = new FileOutputStream(path);
            image.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(from, ShareActivity.class);
        intent.putExtra("ImageUri", path);
        from.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent;

        switch (v.getId()) {

            case R.id.btn_facebook:
                try {
                    // The check reads the extra again on every click instead of using imageFile.
                    if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/*");

                        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                                Uri.fromFile(imageFile));
                        // Limits the send to a single package.
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(Intent.createChooser(shareIntent,
                                "Your Awesome Text and Pic..."));
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "facebook is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btn_whatsup:
                try {
                    if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
                        // This button sends the incoming path as a file Uri, not imageFile.
                        Uri myUri = Uri.fromFile(new File(getIntent().getStringExtra("ImageUri")));
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // EXTRA_TEXT goes alongside the stream as a caption for receivers that
                        // read it.
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your text here");

                        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, myUri);
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(Intent.createChooser(shareIntent,
                                "Your Awesome Text and Pic..."));
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "whatsapp is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btn_instagram:

                try {
                    if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/*");

                        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                                Uri.fromFile(imageFile));
                        shareIntent.setPackage("com.instagram.android");
                        startActivity(Intent.createChooser(shareIntent,
                                "Your Awesome Text and Pic..."));
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "instagram is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btn_flicker:
                try {

                    if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/*");

                        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                                Uri.fromFile(imageFile));
                        shareIntent.setPackage("com.tumblr");
                        startActivity(Intent.createChooser(shareIntent,
                                "Your Awesome Text and Pic..."));
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "flicker is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.otherButton:
                shareImage();
                break;

            case R.id.backButton:
                // finish only schedules the close, so this instance still exists while the field
                // bitmap is recycled; the displayed bitmap is left alone.
                finish();

                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
                break;

            default:
                break;
        }

    }

    public void shareImage() {
        // Generic chooser with no package set; it sends the incoming path as a file Uri.
        if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
            Uri myUri = Uri.fromFile(new File(getIntent().getStringExtra("ImageUri")));
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, myUri);
            startActivity(Intent.createChooser(intent, "Share image using"));
        }
    }

    @Override
    protected void onStart() {
        // Adds nothing to the default start and stop handling.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    GoogleBannerAd gbanner;
    GoogleAd gadd;

    private Point size;
    private Display display;

    @Override
    protected void onDestroy() {
        // Only the banner is torn down here; the bitmap field is released by the back handlers.
        if (gbanner.adView != null)
            gbanner.adView.destroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key releases the same field bitmap as the on-screen back button,
        // before the default handling closes the screen.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the banner's state in step with the screen, resuming it here and pausing it in
        // onPause.
        if (gbanner.adView != null)
            gbanner.adView.resume();
    };

    @Override
    protected void onPause() {
        if (gbanner.adView != null)
            gbanner.adView.pause();

        super.onPause();
    };

}
