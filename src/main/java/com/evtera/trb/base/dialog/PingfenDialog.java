/*
 * Dialog in the custom_dialog style that shows three choice views. Each click is routed to its own
 * hook: t1Click, t2Click or t3Click.
 */
package com.evtera.trb.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtera.trb.R;

public class PingfenDialog extends Dialog {
    public PingfenDialog(Context context) {
        super(context, R.style.custom_dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_pingfen, null);
        setContentView(view);

        TextView tv_one = view.findViewById(R.id.tv_one);
        TextView tv_two= view.findViewById(R.id.tv_two);
        TextView tv_three= view.findViewById(R.id.tv_three);

        // Clicks do not dismiss the dialog. The hooks below are empty, so a choice acts only where
        // a subclass overrides its hook.
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t1Click();
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t2Click();
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t3Click();
            }
        });

    }

    /**
     * The hooks match tv_one, tv_two and tv_three in that order.
     */
    public void t1Click() {
    }
    public void t2Click() {
    }
    public void t3Click() {
    }
}
