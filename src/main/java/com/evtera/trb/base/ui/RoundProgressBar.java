/*
 * A view that draws a grey full circle, a coloured arc from the top clockwise over progress/100 of
 * the turn, and the percentage centred inside. setProgress may be called from any thread, since it
 * redraws through postInvalidate. Stroke and text sizes scale with screen density.
 */
package com.evtera.trb.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0-100) and shows the percentage inside.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setProgress(int progress) {
        // Clamped, e.g. 130 shows 100% and −5 shows 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller side less one stroke width, so the ring fits inside a
        // view that isn't square.
        float r = size / 2f - stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.parseColor("#33CCD3"));
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // −90 degrees starts at the top; e.g. progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
