package com.welbezo.eid.photo.effects.multitouch.photosorter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welbezo.eid.photo.effects.controller.MultiTouchEntity;

import java.util.ArrayList;

/**
 * Transparent view that draws its entities in list order, the last on top. One finger drags the
 * topmost entity under it; two fingers also scale and turn it.
 */
public class PhotoSortrView extends View {

    private ArrayList<MultiTouchEntity> mImages = new ArrayList<MultiTouchEntity>();
    private MultiTouchEntity dragged;
    private float lastX, lastY, lastSpan, lastAngle;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows images. An entity not yet placed starts at the view's centre; placed ones stay where
     * they are.
     */
    public void loadImages(Context context, ArrayList<MultiTouchEntity> images) {
        mImages = images;
        for (MultiTouchEntity entity : images) {
            if (!entity.isPlaced()) {
                entity.setPos(getWidth() / 2f, getHeight() / 2f);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MultiTouchEntity entity : mImages) {
            entity.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The first two pointers that stay down after this event; a lifted one no longer counts.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] p = new float[4];
        int k = 0;
        for (int i = 0; i < event.getPointerCount() && k < 4; i++) {
            if (i != lifted) {
                p[k++] = event.getX(i);
                p[k++] = event.getY(i);
            }
        }
        boolean two = k == 4;
        // One finger is followed by its point, two by their midpoint, distance and direction.
        float x = two ? (p[0] + p[2]) / 2 : p[0];
        float y = two ? (p[1] + p[3]) / 2 : p[1];
        float span = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
        float angle = (float) Math.atan2(p[3] - p[1], p[2] - p[0]);

        if (action == MotionEvent.ACTION_DOWN
                || (action == MotionEvent.ACTION_POINTER_DOWN && dragged == null)) {
            dragged = entityAt(x, y);
        } else if (action == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.transform(x - lastX, y - lastY, two ? span / lastSpan : 1,
                    two ? angle - lastAngle : 0);
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragged = null;
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        return true;
    }

    /** The topmost entity under (x, y), or null. */
    private MultiTouchEntity entityAt(float x, float y) {
        for (int i = mImages.size() - 1; i >= 0; i--) {
            if (mImages.get(i).containsPoint(x, y)) {
                return mImages.get(i);
            }
        }
        return null;
    }
}
