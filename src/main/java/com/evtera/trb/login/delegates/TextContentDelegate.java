/*
 * Shows a title bar and a block of text, both taken from the arguments bundle under the keys
 * "title" and "content". onBindView applies them after the views are bound.
 */
package com.evtera.trb.login.delegates;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evtera.trb.R;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.view.TitleBar;

public class TextContentDelegate extends XNServantDelegate {

    @BindView(R.id.tb_text_content_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;


    @Override
    public Object setLayout() {
        return R.layout.delegate_text_content;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The arguments bundle must be set before this delegate is shown; a null bundle throws
        // here. A missing "content" key gives null, which TextView shows as empty text.
        mTitleBar.setImmersive(true);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setTitle(this.getArguments().getString("title"));
        tvTextContent.setText(this.getArguments().getString("content"));
    }
}
