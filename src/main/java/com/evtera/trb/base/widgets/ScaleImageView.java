/*
 * Image view whose height follows its width in the ratio set by setInitSize; until both sizes are
 * positive it measures like a normal ImageView.
 */
package com.evtera.trb.base.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that keeps the width:height ratio given by setInitSize, its width set by the
 * parent.
 */
public class ScaleImageView extends AppCompatImageView {

    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitSize(int width, int height) {
        this.initWidth = width;
        this.initHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = ScaleLinearLayout.scaledHeight(widthMeasureSpec, initWidth, initHeight);
        if (height >= 0) {
            // The parent's height spec is ignored here; with a 16 by 9 init size and a width of
            // 1080 px, integer division gives a height of 607 px.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
