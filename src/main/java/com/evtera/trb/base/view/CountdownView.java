/*
 * Draws a filled circle, a ring that sweeps clockwise from the top as a linear animator runs from
 * 0 to 1 over the duration, and centred text. start begins a new run and cancels any running one,
 * and the listener hears once per run whether that run finished or was cancelled. Detaching from
 * the window cancels the run.
 */
package com.evtera.trb.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round "skip" button whose ring fills over the set duration; the listener hears when the time
 * is up.
 */
public class CountdownView extends View {

    public interface CountdownListener {
        void onCountdown(View view, boolean isCompleted);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Milliseconds; it is read only by start, so setting it during a run affects the next run.
     */
    private long duration = 3000;
    private int progressColor = 0x11000000;
    private int progressLightColor = 0xFF33CCD3;
    private int textColor = 0xFF333333;
    private float textSize;
    private String text = "";
    /**
     * Animated progress from 0 to 1; the ring's sweep is 360 times this value.
     */
    private float fraction;
    private CountdownListener listener;
    private ValueAnimator animator;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgressLightColor(int color) {
        this.progressLightColor = color;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextSize(float sp) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancelling the previous run makes its listener report false before the new run starts.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per run, because end is called after cancel too; this flag tells a cancelled
            // end from a completed one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // The listener is read when the run ends, so one set during a run still hears
                    // the result.
                    listener.onCountdown(CountdownView.this, !cancelled);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops updates to a view that is gone; the listener still gets a false result.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 3 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by the stroke width so the ring stays inside the view; a 120px view
        // at density 3 has a 9px stroke and a radius of 51.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(progressLightColor);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // -90 degrees starts the arc at the top; at fraction 0.5 the sweep is 180, half the ring.
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
