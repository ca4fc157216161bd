/*
 * Keeps every stroke in a single Path. A touch down starts a new subpath at the finger, and every
 * other event extends it with a straight segment. onDraw strokes the whole path in round-capped,
 * 12-pixel red lines, and because the path is never reset, earlier strokes stay.
 */
package com.welbezo.eid.photo.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent drawing surface: each finger stroke leaves a line along its path, and every stroke
 * stays.
 */
public class FingerPaintView extends View {

    static final int STROKE_COLOR = Color.RED;
    static final float STROKE_WIDTH = 12;

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FingerPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(STROKE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN moves without drawing. MOVE, UP and CANCEL all add a segment to the event's
        // point.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
