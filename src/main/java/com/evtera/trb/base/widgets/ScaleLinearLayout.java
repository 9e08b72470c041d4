package com.evtera.trb.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps the width:height ratio given by setInitSize, its width set by the
 * parent.
 */
public class ScaleLinearLayout extends LinearLayout {

    private int initWidth;
    private int initHeight;

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitSize(int width, int height) {
        this.initWidth = width;
        this.initHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = scaledHeight(widthMeasureSpec, initWidth, initHeight);
        if (height >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The height keeping the initWidth:initHeight ratio for the width the parent gives, or -1
     * when no init size is set. Also used by ScaleImageView.
     */
    static int scaledHeight(int widthMeasureSpec, int initWidth, int initHeight) {
        if (initWidth <= 0 || initHeight <= 0) {
            return -1;
        }
        return MeasureSpec.getSize(widthMeasureSpec) * initHeight / initWidth;
    }
}
