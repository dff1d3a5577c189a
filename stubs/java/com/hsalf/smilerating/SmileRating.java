/* Stand-in for the smiley rating view (smilerating, not served by any registry reachable here):
 * five faces in a row, drawn as circles; a tap selects face 0..4 by its x position, and the
 * selected face is drawn in another colour. */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {

    private static final int FACES = 5;

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedSmile = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        facePaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(Color.rgb(255, 193, 7));
    }

    /** The selected face, 0..4 from left to right, or -1 when none was tapped. */
    public int getSelectedSmile() {
        return selectedSmile;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (getWidth() > 0) {
                    int face = (int) (event.getX() * FACES / getWidth());
                    selectedSmile = Math.max(0, Math.min(FACES - 1, face));
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) FACES;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < FACES; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius,
                    i == selectedSmile ? selectedPaint : facePaint);
        }
    }
}
