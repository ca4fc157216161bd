package com.welbezo.eid.photo.effects.controller;

import android.graphics.Canvas;

/**
 * Something laid over the photo: where it sits on the view (centre, scale, angle in radians) and
 * how it draws itself there. It has no place until setPos is first called.
 */
public abstract class MultiTouchEntity {

    protected float centerX, centerY, scale = 1, angle;
    private boolean placed;

    public boolean isPlaced() {
        return placed;
    }

    public void setPos(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        placed = true;
    }

    /**
     * Moves the centre by (dx, dy), multiplies the scale by scaleBy and turns by turnBy radians.
     */
    public void transform(float dx, float dy, float scaleBy, float turnBy) {
        centerX += dx;
        centerY += dy;
        scale *= scaleBy;
        angle += turnBy;
    }

    /** Whether the point (x, y) of the view falls on a visible part of this entity. */
    public abstract boolean containsPoint(float x, float y);

    public abstract void draw(Canvas canvas);
}
