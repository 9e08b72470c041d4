// Stand-in for the EaseUI kit's com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter (the IM
// UI kit can't be had here): makes the row of one kind of message and handles taps on its bubble.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseChatRowPresenter {

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        EaseChatRow row = onCreateChatRow(cxt, message, position, adapter);
        row.setPresenter(this);
        return row;
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    public void onBubbleClick(EMMessage message) {
    }
}
