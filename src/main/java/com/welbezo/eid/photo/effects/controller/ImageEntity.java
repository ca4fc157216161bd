package com.welbezo.eid.photo.effects.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * A sticker or frame bitmap, drawn centred on its place, turned and scaled there.
 */
public class ImageEntity extends MultiTouchEntity {

    private final Bitmap bitmap;

    public ImageEntity(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Undoes the move, turn and scale to find the bitmap pixel under (x, y); transparent pixels,
     * such as a frame's middle, are not part of the entity.
     */
    @Override
    public boolean containsPoint(float x, float y) {
        double dx = x - centerX, dy = y - centerY, cos = Math.cos(-angle), sin = Math.sin(-angle);
        int px = (int) Math.floor((dx * cos - dy * sin) / scale + bitmap.getWidth() / 2.0);
        int py = (int) Math.floor((dx * sin + dy * cos) / scale + bitmap.getHeight() / 2.0);
        return px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()
                && Color.alpha(bitmap.getPixel(px, py)) != 0;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, null);
        canvas.restore();
    }
}
