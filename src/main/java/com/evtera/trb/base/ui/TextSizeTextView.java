/*
 * Text label with the same sizing rule as TextSizeEditText: a base size from the first
 * TextSizeTextView attribute (15 by default) times the XNSp factor. setTextSize ignores its
 * argument and applies that product, so setTextMySize works just as well. The code-only
 * constructor applies the size immediately, and the XML constructor only stores the base.
 */
package com.evtera.trb.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;

/**
 * description：控件 设置字体大小
 */
@SuppressLint("AppCompatCustomView")
public class TextSizeTextView extends TextView {
    /**
     * Base size, in sp, that setTextSize scales. Every constructor has getAttr read it (15 when
     * the attribute is absent).
     */
    private float oldTextSize = 0;


    public TextSizeTextView(Context context) {
        super(context);
        getAttr(context,null);
        // The XML constructor below skips this step, so views inflated from layouts keep their
        // base size unapplied until setTextMySize or setTextSize runs.
        setTextMySize();
    }

    public TextSizeTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        getAttr(context,attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }



    private void getAttr(Context context, AttributeSet attrs) {
        //得到属性值，其中第二个参数是默认值
        //回收TypedArray以便后面重用


        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TextSizeTextView);
        // Reads the first attribute of the TextSizeTextView styleable as a float.
        oldTextSize = a.getFloat( 0,15);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTextMySize() {
        setTextSize(oldTextSize);
    }

    @Override
    public void setTextSize(float textSize) {
        XNSp mXNSp=XNSp.getInstance();
        // For example, base 20 with a factor of 0.9 gives 18 sp whatever textSize is passed in.
        super.setTextSize(oldTextSize*mXNSp.getTextSize());
    }
}
