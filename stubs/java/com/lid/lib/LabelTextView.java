/* Stand-in for the corner-label text view (labelview, not served by any registry reachable here):
 * a TextView marked as a label by a coloured triangle in its top-right corner, under its text. */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {

    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path corner = new Path();

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerPaint.setColor(Color.rgb(255, 205, 210));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float size = Math.min(w, getHeight());
        corner.reset();
        corner.moveTo(w - size, 0);
        corner.lineTo(w, 0);
        corner.lineTo(w, size);
        corner.close();
        canvas.drawPath(corner, cornerPaint);
        super.onDraw(canvas);
    }
}
