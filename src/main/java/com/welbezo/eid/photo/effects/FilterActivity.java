/*
 * Decodes the photo at the given path and shows it. It then adds one button per filter name, each
 * tagged with its index. Every filter tap draws from the unfiltered original, so filters replace
 * each other rather than stack. Done passes the currently shown bitmap and the same path to
 * ShareActivity.saveAndOpen.
 */
package com.welbezo.eid.photo.effects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Filter screen for the photo at the "ImageUri" path. Done writes the filtered image over that
 * file and opens ShareActivity with it; Cancel leaves the file as it was.
 */
public class FilterActivity extends Activity implements View.OnClickListener {

    /**
     * Button tags are positions in this array, and each position selects the matrix at the same
     * place in FILTERS.
     */
    static final String[] FILTER_NAMES = {"Original", "Black & White", "Sepia", "Invert"};

    /** Colour matrices for FILTER_NAMES, in the same order. */
    static final float[][] FILTERS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};

    private String imagePath;
    /**
     * Decoded once and never changed; every filter is applied to this bitmap.
     */
    private Bitmap original;
    /**
     * Starts as the original bitmap itself, so Done before any filter tap passes the unfiltered
     * photo.
     */
    private Bitmap shown;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        imagePath = getIntent().getExtras().getString("ImageUri");
        original = BitmapFactory.decodeFile(imagePath);
        shown = original;
        imageView = (ImageView) findViewById(R.id.imgfilter);
        imageView.setImageBitmap(shown);

        LinearLayout gallery = (LinearLayout) findViewById(R.id.filter_gallery);
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            Button button = new Button(this);
            button.setText(FILTER_NAMES[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            gallery.addView(button);
        }

        findViewById(R.id.doneBtn).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
    }

    /** Draws the photo through the colour matrix of the given filter. */
    static Bitmap applyFilter(Bitmap source, int filter) {
        // A new bitmap of the same size receives the result, and the source is left as it was.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Each row of the 4x5 matrix gives one output channel as a·R + b·G + c·B + d·A + e. For
        // example, Black & White maps (200, 100, 50) to 0.299·200 + 0.587·100 + 0.114·50 ≈ 124 in
        // each of R, G and B.
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(FILTERS[filter])));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.doneBtn:
                ShareActivity.saveAndOpen(this, shown, imagePath);
                break;

            case R.id.cancelBtn:
                finish();
                break;

            default:
                // Every view other than Done and Cancel is a filter button, so its tag holds the
                // boxed index set in onCreate.
                shown = applyFilter(original, (Integer) v.getTag());
                imageView.setImageBitmap(shown);
                break;
        }
    }
}
