/*
 * Bottom-anchored, full-width dialog that reuses the call-phone layout and swaps its texts for
 * join-room strings. The confirm view calls ok and tv_item3 calls no.
 */
package com.evtera.trb.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtera.trb.R;

/**
 * Description:关注房间
 */

public class FollowDialog extends Dialog {
    public FollowDialog(Context context) {
        super(context, R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same layout as CallPhoneDialog, so the ids tv_callphone, tv_title and tv_content all
        // come from dialog_callphone.
        View view = inflater.inflate(R.layout.dialog_callphone, null);
        setContentView(view);
        Window window = getWindow();

        //设置弹窗位于屏幕底部
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_roomName = view.findViewById(R.id.tv_callphone);
        TextView tv_title= view.findViewById(R.id.tv_title);
        TextView tv_content= view.findViewById(R.id.tv_content);

        // The texts are set after inflation and replace whatever the layout shows.
        tv_roomName.setText(R.string.join_room);
        tv_title.setText(R.string.join_room_marked);
        tv_content.setText(R.string.join_room_marked_context);

        tv_roomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
        view.findViewById(R.id.tv_item3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no();
            }
        });

    }

    /**
     * Empty hooks: a click has an effect, including closing the dialog, only where a subclass
     * overrides them.
     */
    public void ok() {
    }
    public void no() {
    }
}
