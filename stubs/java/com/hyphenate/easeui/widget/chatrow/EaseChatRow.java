// Stand-in for the EaseUI kit's com.hyphenate.easeui.widget.chatrow.EaseChatRow (the IM UI kit
// can't be had here): one row of the chat list. By default it shows the sender and the message's
// text in a bubble; a kind of row overrides onInflateView / onFindViewById / onSetUpView to show
// its own views (the bubble is the row's bubbleLayout, or the row itself).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatRow extends LinearLayout {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected View bubbleLayout;
    protected TextView userNameView;
    protected TextView contentView;
    private EaseChatRowPresenter presenter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        setOrientation(VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        onInflateView();
        onFindViewById();
        onSetUpView();
        View bubble = bubbleLayout != null ? bubbleLayout : this;
        bubble.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onBubbleClick(this.message);
            }
        });
    }

    public void setPresenter(EaseChatRowPresenter presenter) {
        this.presenter = presenter;
    }

    public EMMessage getMessage() {
        return message;
    }

    /** Shows another message in this row. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    /** Builds the row's views: by default a sender line and a text bubble. */
    protected void onInflateView() {
        userNameView = new TextView(context);
        userNameView.setTextSize(12);
        userNameView.setTextColor(Color.GRAY);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.BLACK);
        contentView.setBackgroundColor(0xFFE8F0FE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        addView(userNameView);
        addView(contentView);
        bubbleLayout = contentView;
    }

    protected void onFindViewById() {
    }

    /** Puts the message into the views. */
    protected void onSetUpView() {
        if (contentView == null) {
            return;
        }
        boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
        setGravity(mine ? android.view.Gravity.END : android.view.Gravity.START);
        userNameView.setText(message.getFrom());
        contentView.setText(message.getBody() != null ? message.getBody().getMessage() : "");
    }
}
