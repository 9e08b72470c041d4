/*
 * Exercises the Community tab of MainNewActivity. openCommunity builds the main screen, taps the
 * tab, and waits for a seeded note before any test reads the GroupFragment list. row() finds a
 * note through the adapter's items, scrolls it into view, and climbs from its content view to the
 * list's direct child, so each lookup returns the row as it is bound now. Tests log in or out
 * before opening the tab, because the login state decides how liking and commenting behave.
 * pager() searches a view tree depth-first for a ViewPager and is used on the image viewer
 * dialogs.
 */
package com.evtera.trb.group;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.trb.MainNewActivity;
import com.evtera.trb.R;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.UserHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** On the Community tab's list of notes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Both fields are replaced by every openCommunity call, so after a second call they refer to
     * the new screen.
     */
    private MainNewActivity activity;
    private RecyclerView list;

    private void openCommunity() {
        activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        tap(activity.findViewById(R.id.i_backup));
        View page = fragmentView(activity, GroupFragment.class);
        list = page.findViewById(R.id.rv_ztyl);
        // The wait needs the seeded note bound to a row, which means the first page has loaded.
        until(() -> row("今天的晚霞好美。") != null);
    }

    /** The row of the note with this text, brought into view. */
    private View row(String content) {
        for (int i = 0; i < count(list); i++) {
            // The adapter is used raw, and each item is cast to a note bean, so the list must hold
            // only note items.
            Object item = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(i);
            if (item != null && content.equals(((com.evtera.trb.my.bean.UserNoteRsp.Data.DataBean) item).getContent())) {
                // The row is searched only after scrolling, because views for positions off screen
                // are not bound.
                list.scrollToPosition(i);
                // A wait whose condition is always true, so the scroll is laid out before the
                // bound views are searched.
                until(() -> true);
                for (View v : all(list, R.id.tv_content)) {
                    if (content.equals(((TextView) v).getText().toString())) {
                        return rowOf(v);
                    }
                }
            }
        }
        // Null is returned when no item has this text or its row is not yet bound; num() turns
        // that into "".
        return null;
    }

    private View rowOf(View v) {
        // The climb stops at the list's direct child, which is the whole row.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The count in a note's row, or "" while the list reloads. */
    private String num(String content, int id) {
        // Returning "" while the list reloads keeps until() conditions that compare with a number
        // waiting instead of failing.
        View row = row(content);
        return row == null ? "" : text(row, id);
    }

    @Test
    public void notesListLoadsAndEndsPaging() {
        logOut();
        openCommunity();
        int notes = count(list);
        assertTrue(notes >= 6);
        assertEquals("北京市", text(row("今天终于把错题本整理完了，继续加油！"), R.id.tv_address));
        // The large scroll reaches the end of the list, and the upward drag pulls for page 2. Page
        // 2 is empty, so only the "no more" footer is added, giving exactly notes + 1 items.
        list.scrollBy(0, 100000); // to the end and a pull up there: page 2 is empty, the "no more" footer shows
        drag(fragmentView(activity, GroupFragment.class).findViewById(R.id.refresh_layout), -400);
        until(() -> count(list) == notes + 1);
    }

    @Test
    public void likeAndUnlikeANoteFromTheList() {
        logIn("13800000004");
        openCommunity();
        String note = "有没有一起早起背单词的小伙伴？";
        assertEquals("0", num(note, R.id.tv_zan));
        tap(row(note).findViewById(R.id.tv_zan));
        // The toast and the count are both awaited, because the toast may show before the list has
        // reloaded the row.
        until(() -> "点赞成功".equals(toast()) && "1".equals(num(note, R.id.tv_zan)));
        tap(row(note).findViewById(R.id.tv_zan));
        until(() -> "已取消点赞".equals(toast()) && "0".equals(num(note, R.id.tv_zan)));
    }

    @Test
    public void commentNeedsLoginThenCountsUp() {
        logOut();
        openCommunity();
        String note = "周末去爬山了，风景很好。";
        tap(row(note).findViewById(R.id.tv_comment_num));
        // While logged out, tapping the comment count shows the login-needed toast and starts
        // LoginActivity instead of opening a popup.
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());

        logIn("13800000001");
        // The screen is rebuilt after logging in, so the list is loaded for the new user.
        openCommunity();
        // The starting count is read from the row, so the check does not depend on the seeded
        // number of comments.
        int before = Integer.parseInt(num(note, R.id.tv_comment_num));
        tap(row(note).findViewById(R.id.tv_comment_num));
        Dialog popup = dialog();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("真好看");
        tap(popup.findViewById(R.id.btn_finish));
        until(() -> "评论成功".equals(toast()) && String.valueOf(before + 1).equals(num(note, R.id.tv_comment_num)));
    }

    @Test
    public void shareANoteAsAnImageCard() {
        logOut();
        openCommunity();
        tap(row("今天的晚霞好美。").findViewById(R.id.tv_click_num));
        // Moves time 150 ms forward, past the 100 ms delay before the card is drawn.
        later(150); // the card is drawn 100 ms after the tap
        until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_share_wechat) != null);
        tap(dialog().findViewById(R.id.tv_share_wechat));
        // Only the start of the toast is checked, so any reason that follows the failure text
        // passes.
        until(() -> toast() != null && toast().startsWith("分享失败"));
    }

    @Test
    public void authorPageAndFullScreenImages() {
        logOut();
        openCommunity();
        tap(row("今天的晚霞好美。").findViewById(R.id.civ_head_portrait));
        Intent author = started(activity);
        assertEquals(UserHomePageActivity.class.getName(), author.getComponent().getClassName());
        // The author of this note is user "3".
        assertEquals("3", author.getStringExtra("id"));

        tap(row("今天的晚霞好美。").findViewById(R.id.iv_product));
        // A note with one image opens a viewer with a single page.
        ViewPager one = pager(dialog().getWindow().getDecorView());
        assertEquals(1, one.getAdapter().getCount());

        RecyclerView grid = row("今天终于把错题本整理完了，继续加油！").findViewById(R.id.rv_ztyl);
        // This note's image grid has three cells; tapping the third opens the viewer at index 2 of
        // three pages.
        until(() -> grid.getChildCount() == 3);
        tap(grid.getChildAt(2));
        ViewPager three = pager(dialog().getWindow().getDecorView());
        assertEquals(3, three.getAdapter().getCount());
        assertEquals(2, three.getCurrentItem());
    }

    /**
     * Depth-first in child order, returning the first ViewPager found, or null if the tree has
     * none.
     */
    static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
