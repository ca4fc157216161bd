/*
 * Hosts the photo-editing screen: onCreate reads the path passed under "ImageUri", decodes that
 * file into imageView, and each resume sizes the editing area to a centred square as wide as the
 * screen. The sticker and frame buttons open picker screens for a result, and onActivityResult
 * turns the returned index into a drawable from face or frames, appends it to mImages and has
 * PhotoSortrView redraw. The filter and next buttons first flatten ImageLayout into a JPEG written
 * over imageFile, then hand that same path to the next screen. The banner ad follows pause, resume
 * and destroy, and the interstitial loads on resume.
 */
package com.welbezo.eid.photo.effects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welbezo.eid.photo.effects.controller.ImageEntity;
import com.welbezo.eid.photo.effects.controller.MultiTouchEntity;
import com.welbezo.eid.photo.effects.multitouch.photosorter.PhotoSortrView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Listens to its own buttons through onClick; the sticker list and imageFile are the state shared
 * between the picker results and the save steps.
 */
public class MasterActivity extends Activity implements View.OnClickListener {

    private PhotoSortrView photoSorter;
    public static final int TAG_TEXT = 1;

    /**
     * Every sticker added so far, in the order added; the whole list is handed to photoSorter
     * again on each add, not just the new item.
     */
    public ArrayList<MultiTouchEntity> mImages = new ArrayList<MultiTouchEntity>();
    private RelativeLayout ImageLayout;
    ImageView imageView;
    private Matrix savedMatrix = new Matrix();
    private Matrix matrix = new Matrix();
    private Bitmap bitmap = null;

    private boolean result;

    private GestureDetector gestureDetecture;

    /**
     * Screen size in pixels, read once in onCreate; only Dwidth shapes the layout, as both sides
     * of the square.
     */
    private int Dwidth, Dheight;

    private int viewId;

    private ImageView pencil;

    private ImageView btnColor, btnText;
    Button sliderBtn;
    Animation slideleftAnim, sliderightAnim;
    ImageButton capViewSide, crownViewSide, gogglesViewSide, mustacheViewSide, mouthViewSide, wigViewSide;
    ImageView crownView, capView, gogglesView, mustacheView, mouthView, wigView;

    /**
     * Path that flattened edits are written to and passed on; once createAppDir runs with storage
     * mounted it is the incoming "ImageUri" file itself, so each save replaces that file.
     */
    private File imageFile;

    /**
     * Sticker drawables indexed by the position the sticker picker returns; 41 entries, so valid
     * positions run 0 to 40, and position 0 gives obj_1.
     */
    private Integer[] face = {R.drawable.obj_1, R.drawable.obj_2, R.drawable.obj_3, R.drawable.obj_4,
            R.drawable.obj_5, R.drawable.obj_6, R.drawable.obj_7, R.drawable.obj_8, R.drawable.obj_9,
            R.drawable.obj_10, R.drawable.obj_11, R.drawable.obj_12, R.drawable.obj_13, R.drawable.obj_14,
            R.drawable.obj_15, R.drawable.obj_16, R.drawable.obj_17, R.drawable.obj_18, R.drawable.obj_19,
            R.drawable.obj_20, R.drawable.obj_21, R.drawable.obj_22, R.drawable.obj_23, R.drawable.obj_24,
            R.drawable.obj_25, R.drawable.obj_26, R.drawable.obj_27, R.drawable.obj_28, R.drawable.obj_29,
            R.drawable.obj_30, R.drawable.obj_31, R.drawable.obj_32, R.drawable.obj_33, R.drawable.obj_34,
            R.drawable.obj_35, R.drawable.obj_36, R.drawable.obj_37, R.drawable.obj_38, R.drawable.obj_39,
            R.drawable.obj_40, R.drawable.obj_41};

    /**
     * Frame drawables indexed by the position the frame picker returns; 15 entries, so positions
     * run 0 to 14, with 0 giving obj_42 and 14 giving obj_56.
     */
    private Integer[] frames = {R.drawable.obj_42, R.drawable.obj_43, R.drawable.obj_44, R.drawable.obj_45,
            R.drawable.obj_46, R.drawable.obj_47, R.drawable.obj_48, R.drawable.obj_49, R.drawable.obj_50,
            R.drawable.obj_51, R.drawable.obj_52, R.drawable.obj_53, R.drawable.obj_54, R.drawable.obj_55,
            R.drawable.obj_56};

    private File imageSaveFile;
    public static final String TEMP_PHOTO_FILE_NAME1 = "quotes_pic_1.jpg";
    private String PHOTO_FILE_NAME = "picture_quotes";

    private InterstitialAd interstitial;
    AdRequest adRequest = new AdRequest.Builder().build();

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.master_activity);

        // The ad helpers are built here and used without a null check in onResume, onPause and
        // onDestroy, so they must exist before the first of those runs.
        gadd = new GoogleAd(MasterActivity.this);
        gbanner = new GoogleBannerAd(MasterActivity.this);

        // initialize photo sorter view
        photoSorter = (PhotoSortrView) findViewById(R.id.photoSorter);
        photoSorter.setVisibility(View.VISIBLE);
        ImageLayout = (RelativeLayout) findViewById(R.id.mainPhoto);
        
        // imageView has to be looked up before createAppDir below, which sets the decoded photo on
        // it.
        imageView = (ImageView) findViewById(R.id.image);

        this.gestureDetecture = new GestureDetector(this, new GestureListener());

        findViewById(R.id.next_btn).setOnClickListener(this);
        findViewById(R.id.frame_btn).setOnClickListener(this);
        findViewById(R.id.filter_btn).setOnClickListener(this);

        // Runs after the views are found because it needs imageView; it also reads the "ImageUri"
        // extra and throws if the launching intent carries no extras.
        createAppDir();

        WindowManager wm = (WindowManager) getBaseContext().getSystemService(
                Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        size = new Point();

        // HONEYCOMB_MR1 is API 12, so API 13 and later use Display.getSize, while older releases
        // use getWidth and getHeight.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(size);
            Dwidth = size.x;
            Dheight = size.y;
        } else {
            Dwidth = display.getWidth();
            Dheight = display.getHeight();

        }

        gestureDetecture = new GestureDetector(this, new GestureListener());

        findViewById(R.id.qoute_btn).setOnClickListener(this);

    }

    /**
     * Wraps the bitmap in an ImageEntity, appends it, reloads the full list into photoSorter, then
     * invalidates so the new sticker is drawn.
     */
    private void addImage(Bitmap bitmap) {
        mImages.add(new ImageEntity(bitmap));
        photoSorter.loadImages(MasterActivity.this, mImages);
        photoSorter.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        int position = data.getExtras().getInt("result");
                        bitmap = BitmapFactory.decodeResource(getResources(), face[position]);
                        addImage(bitmap);
                    } catch (Exception e) {
                    }
                    break;

                case 2:
                    try {
                        int position = data.getExtras().getInt("result");
                        bitmap = BitmapFactory.decodeResource(getResources(), frames[position]);
                        addImage(bitmap);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    /**
     * Makes <external storage>/<app name>/temp. With storage mounted it creates an empty file
     * there, then points imageFile at the incoming "ImageUri" path and decodes it into both the
     * bitmap field and imageView. Without mounted storage imageFile is a file in the app's private
     * files directory and no photo is shown.
     */
    private void createAppDir() {
        final String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name) + "/temp");
        myDir.mkdirs();
        final String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            imageFile = new File(root + "/" + getString(R.string.app_name) + "/temp/",
                    "TEMP_PHOTO_FILE_NAME1");
            try {
                // Opening and closing a FileOutputStream creates the file, or cuts it to zero
                // bytes if it already exists.
                new FileOutputStream(imageFile).close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            imageFile = new File(getIntent().getExtras().getString("ImageUri"));
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        } else {
            imageFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.qoute_btn:

                // The extra and request code 1 tie the result back to the face array in
                // onActivityResult.
                Intent qouteIntent = new Intent(getBaseContext(), GridLayoutActivity.class);
                qouteIntent.putExtra("SelectObjectCode", 1);
                startActivityForResult(qouteIntent, 1);

                break;

            case R.id.filter_btn:

                // The save runs first so that the next screen reads the edited image, not the
                // original, from the same path.
                saveViewtoImage();
                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("ImageUri", imageFile.getAbsolutePath());
                startActivity(intent);

                // Shows the interstitial loaded in onResume, right after the filter screen is
                // started.
                gadd.displayInterstitial();

                break;

            case R.id.frame_btn:

                // Request code 2 routes the picked index to the frames array.
                Intent i = new Intent(getBaseContext(), FrameActivity.class);
                i.putExtra("SelectObject", 1);
                startActivityForResult(i, 2);

                break;

            case R.id.next_btn:

                saveViewtoImage();

                Intent in = new Intent(this, FingerPaintingActivity.class);
                in.putExtra("ImageUri", imageFile.getAbsolutePath());
                startActivity(in);

                break;

            default:
                break;
        }

    }

    /**
     * Forces ImageLayout to lay out at its measured size, takes its drawing cache as a bitmap that
     * includes its child views, and writes it as a JPEG at quality 90 over imageFile. An
     * IOException is only printed, and the caller still starts the next screen with the same path.
     */
    protected void saveViewtoImage() {

        ImageLayout.setDrawingCacheEnabled(true);

        int wt = ImageLayout.getMeasuredWidth();
        int ht = ImageLayout.getMeasuredHeight();

        // Laying out at the measured size before reading the cache keeps the captured bitmap at
        // the layout's own dimensions, for example 1080x1080 once onResume has sized it on a
        // 1080-px-wide screen.
        ImageLayout.layout(0, 0, wt, ht);

        Bitmap bitmapImage = ImageLayout.getDrawingCache(true);

        FileOutputStream fos;

        try {
            fos = new FileOutputStream(imageFile);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes double taps by returning true without acting on them.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return true;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    GoogleBannerAd gbanner;
    GoogleAd gadd;

    private Display display;
    private Point size;

    @Override
    protected void onPause() {
        // gbanner itself must have been created in onCreate; only its adView is checked for null.
        if (gbanner.adView != null)
            gbanner.adView.pause();
        super.onPause();
    };

    @Override
    protected void onDestroy() {
        if (gbanner.adView != null)
            gbanner.adView.destroy();

        // Releases the photo's pixel memory once the screen is gone, not while it is still drawn.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new interstitial is requested each time the screen comes back to the front, ready for
        // the filter button.
        gadd.loadInterstitial();

        if (gbanner.adView != null)
            gbanner.adView.resume();

        // Makes the layout a centred square as wide as the screen; a 1080-px-wide display gives
        // 1080x1080.
        RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(Dwidth, Dwidth);

        newLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        ImageLayout.setLayoutParams(newLayout);

    };

    /**
     * Flattens ImageLayout into imageFile as saveViewtoImage does, then bumps the "count"
     * preference and copies imageFile byte for byte to a numbered file in the app directory; a
     * stored count of 3 becomes 4 and the copy is picture_quotes4.png. ShareActivity increments
     * the same "count" key, so the numbers advance across both screens.
     */
    protected void saveImage() {

        ImageLayout.setDrawingCacheEnabled(true);

        int wt = ImageLayout.getMeasuredWidth();
        int ht = ImageLayout.getMeasuredHeight();

        ImageLayout.layout(0, 0, wt, ht);

        Bitmap bitmapImage = ImageLayout.getDrawingCache(true);

        FileOutputStream fos;

        try {
            fos = new FileOutputStream(imageFile);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MasterActivity.this);
        int count = sharedPreferences.getInt("count", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        count++;
        editor.putInt("count", count);
        // commit writes synchronously, so the new count is stored before the file name is built
        // from it.
        editor.commit();

        final String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name));
        // mkdir makes only the last directory, and createAppDir has already made this path as the
        // parent of temp.
        myDir.mkdir();

        final String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            imageSaveFile = new File(root + "/" + getString(R.string.app_name) + "/"
                    + PHOTO_FILE_NAME + count + ".png");
            try {
                new FileOutputStream(imageSaveFile).close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            // Without mounted storage the copy goes to a file named picture_quotes in private
            // storage, with no count and no extension.
            imageSaveFile = new File(getFilesDir(), PHOTO_FILE_NAME);
        }

        try {
            // Copies imageFile's bytes unchanged, so the numbered file holds the JPEG data written
            // above.
            copyFile(imageFile, imageSaveFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reapplies the same centred screen-wide square that onResume sets, after the forced
        // layout above.
        RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(Dwidth, Dwidth);

        newLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        ImageLayout.setLayoutParams(newLayout);

        // Turning the cache off releases the captured bitmap used for the save.
        ImageLayout.setDrawingCacheEnabled(false);

        Toast.makeText(MasterActivity.this, "Save to : " + root, Toast.LENGTH_SHORT).show();

        try {
            // Asks the media scanner to index the new file so gallery apps can list it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[] {
                imageSaveFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            Log.i("inCathc Block", "Hello welcome in catch blocke");
            System.out.println("error is==" + e);
        }

    }

    /**
     * Opens src for reading and creates or truncates dst, then leaves copying and closing to
     * copyStream.
     */
    public void copyFile(File src, File dst) throws IOException {
        copyStream(new FileInputStream(src), new FileOutputStream(dst));
    }

    /** Copies in to out, then closes both, also when the copy fails. */
    static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        try {
            // read returns -1 at end of stream; a 2500-byte file is copied as writes of 1024, 1024
            // and 452 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // The nested finally still closes out when closing in throws.
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }
}
