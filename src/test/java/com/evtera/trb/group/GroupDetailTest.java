/*
 * Opens GroupDetailActivity on seeded note ids and walks through its actions as one logged-in
 * user, waiting on toasts and on texts to change. comment() finds a comment row by its text.
 * send() fills in and submits whichever comment dialog is showing, so it must follow the tap that
 * opens one. The second test checks that a note the server no longer has leaves the like button
 * and avatar inert.
 */
package com.evtera.trb.group;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.trb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A note's details: like, comment, reply to a comment, like a comment, share, back. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    private static View comment(View root, String text) {
        for (View v : all(root, R.id.tv_comment)) {
            // Views with no parent are skipped because they are detached. The comment's row is two
            // levels above its text view.
            if (v.getParent() != null && text.equals(((TextView) v).getText().toString())) {
                return (View) v.getParent().getParent();
            }
        }
        return null;
    }

    private static void send(String text) {
        Dialog popup = dialog();
        ((EditText) popup.findViewById(R.id.et_comment)).setText(text);
        tap(popup.findViewById(R.id.btn_finish));
    }

    @Test
    public void likeCommentReplyShareAndBack() {
        logIn("13800000004");
        GroupDetailActivity a = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("note_id", "202")).setup().get();
        View root = a.getWindow().getDecorView();
        until(() -> comment(root, "好整洁的书桌！") != null);
        assertEquals("阿鸟", text(root, R.id.tv_name));
        assertEquals("上海市", text(root, R.id.tv_address));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_product).getVisibility());

        TextView like = a.findViewById(R.id.tv_like);
        int likes = Integer.parseInt(like.getText().toString());
        tap(like);
        // The expected count is the parsed starting value plus one, not a fixed number.
        until(() -> "点赞成功".equals(toast()) && String.valueOf(likes + 1).equals(like.getText().toString()));

        tap(a.findViewById(R.id.tv_comment));
        send("求同款台灯");
        until(() -> "评论成功".equals(toast()) && comment(root, "求同款台灯") != null);

        // Tapping a comment opens a reply popup. The reply must then appear exactly once, in that
        // comment's reply view.
        tap(comment(root, "好整洁的书桌！"));
        send("同问");
        // The row is looked up again on each check, because posting the reply reloads the list.
        until(() -> comment(root, "好整洁的书桌！") != null
                && all(comment(root, "好整洁的书桌！"), R.id.tv_commentHis).size() == 1
                && "同问".equals(text(comment(root, "好整洁的书桌！"), R.id.tv_commentHis)));

        tap(comment(root, "求同款台灯").findViewById(R.id.tv_zan));
        until(() -> "点赞成功".equals(toast())
                && "1".equals(text(comment(root, "求同款台灯"), R.id.tv_zan)));

        // Moves time past the 100 ms delay so the share card exists before the forward button is
        // tapped.
        later(150); // the share card is drawn 100 ms after the detail arrives
        tap(a.findViewById(R.id.tv_forward_num));
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.tv_share_wechat));
        dialog().dismiss();

        tap(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tapsOnANoteThatIsGoneDoNothing() {
        logIn("13800000004");
        GroupDetailActivity a = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("note_id", "299")).setup().get();
        // Waiting for the not-found toast ensures the screen has its reply before the taps.
        // Afterwards neither tap may start an activity.
        until(() -> "动态不存在".equals(toast()));
        tap(a.findViewById(R.id.tv_like));
        tap(a.findViewById(R.id.civ_head_portrait));
        assertNull(started(a));
    }
}
