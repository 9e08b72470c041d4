/*
 * Chat row for a recalled message that replaces the normal bubble with one small grey text built
 * in code and centred, worded by whether the signed-in user sent the message.
 */
package com.evtera.trb.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.evtera.trb.R;

/**
 * The centred grey line left where a recalled message was: who took it back, with no bubble.
 */
public class EaseChatRowRecall extends EaseChatRow {

    private TextView recallView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        recallView = new TextView(context);
        recallView.setTextSize(12);
        recallView.setTextColor(Color.GRAY);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(recallView);
    }

    @Override
    protected void onSetUpView() {
        // A null sender counts as someone else, so the other-user text is used and it receives the
        // null sender as its argument.
        boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
        recallView.setText(mine ? context.getString(R.string.chat_recall_mine)
                : context.getString(R.string.chat_recall_other, message.getFrom()));
    }
}
