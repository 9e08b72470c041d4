/*
 * Shows a code-request label that forwards clicks to an optional GetCodeInterface and, once
 * initTimer is called, runs a 90-second countdown on that same label. The inflated TextView is
 * both the button and the countdown display. Calling setTimerBegin(false) ends a running countdown
 * at its next tick.
 */
package com.evtera.trb.base.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.interfaces.GetCodeInterface;
import com.evtera.trb.base.utils.ResUtils;

public class GetCodeView extends ConstraintLayout {
    private View view;
    private TextView text;
    private CountDownTimer timer;
    /**
     * This flag is read on every tick, so clearing it stops the countdown within about one second,
     * not at once.
     */
    boolean isTimerBegin;
    private GetCodeInterface getCodeInterface;

    public GetCodeView(Context context) {
        super(context);
        initView(context);
    }

    public GetCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GetCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_get_code, this, true);
        text = view.findViewById(R.id.tv_getCode);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set.
                if (getCodeInterface != null) {
                    getCodeInterface.clickGetCode();
                }
            }
        });

    }

    public void initTimer() {
        isTimerBegin = true;
        // The countdown runs for 90000 ms in 1000 ms steps, so the label counts down from about 90
        // seconds.
        timer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisecond) {
                if (isTimerBegin)
                    text.setText(String.format(ResUtils.getString(R.string.text_getsms_ing),millisecond / 1000));
                else {
                    // The timer's cancel does not invoke onFinish, so it is called here to restore
                    // the label.
                    timer.cancel();
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                text.setEnabled(true);
                text.setText(R.string.text_get_again);
            }
        };
        // Disabling the label blocks repeat requests until onFinish enables it again.
        text.setEnabled(false);
        timer.start();
    }

    public void setTimerBegin(boolean timerBegin) {
        isTimerBegin = timerBegin;
    }

    public void setGetCodeInterface(GetCodeInterface getCodeInterface) {
        this.getCodeInterface = getCodeInterface;
    }
}
