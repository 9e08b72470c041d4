/*
 * Dialog in the custom_dialog style that loads a fixed web page into a WebView as soon as it is
 * built. It has an accept view that calls ok.
 */
package com.evtera.trb.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtera.trb.R;

public class WebDialog extends Dialog {
    /**
     * Loaded during construction, so the page starts loading before the dialog is shown.
     */
    private static final String MyURL = "http://privacy.example/H5/yinsi.html";

    public WebDialog(Context context) {
        super(context, R.style.custom_dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_web, null);
        setContentView(view);

        WebView wv_content = view.findViewById(R.id.wv_content);
        TextView tv_accept = view.findViewById(R.id.tv_accept);

        wv_content.loadUrl(MyURL);

        // Accepting does not dismiss the dialog. ok is empty here, so it acts only where a
        // subclass overrides it.
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });

    }

    public void no() {
    }

    /**
     * 选择1
     */
    public void ok() {
    }

}
