package com.welbezo.eid.photo.effects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Finger painting over the photo at the "ImageUri" path. Done flattens photo and strokes over
 * that file and opens ShareActivity with it.
 */
public class FingerPaintingActivity extends Activity implements View.OnClickListener {

    private String imagePath;
    private View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerpaint);

        imagePath = getIntent().getExtras().getString("ImageUri");
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));

        // Holds the photo and, over it, the drawing surface.
        container = findViewById(R.id.mainContainer);

        findViewById(R.id.cancelDoneBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bitmap flat = Bitmap.createBitmap(container.getWidth(), container.getHeight(),
                Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(flat));
        ShareActivity.saveAndOpen(this, flat, imagePath);
    }
}
