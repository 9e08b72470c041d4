/*
 * Covers the pager of liked articles, videos and welfare, the video detail screen with its like
 * and comment actions, and the gifts tabs. page finds MyLikeActivity's fragments by class, and
 * SocialTest's adapter and rowAt reach their lists and rows. Server entities are polled with until
 * because every action is answered asynchronously. Network loss comes either from
 * HomeTestSupport.offline or from setting the ConnectivityManager's active network to null and
 * later restoring the saved value. The comment paging test seeds fifteen comments through the
 * app's own API before the screen opens.
 */
package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static com.evtera.trb.my.SocialTest.adapter;
import static com.evtera.trb.my.SocialTest.rowAt;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.home.bean.CommentRsp;
import com.evtera.trb.my.activity.IDOLActivity;
import com.evtera.trb.my.activity.MyGiftActivity;
import com.evtera.trb.my.activity.MyLikeActivity;
import com.evtera.trb.my.fragment.ImageTextFragment;
import com.evtera.trb.my.fragment.LikeVideoFragment;
import com.evtera.trb.my.fragment.WelfareFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Liked articles, videos and welfare, a liked video and my gifts. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest extends LoggedInTest {

    private static <T extends Fragment> T page(android.support.v4.app.FragmentActivity a, Class<T> type) {
        // Returns the first fragment of that class the manager holds, or null while the pager has
        // not created it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void likedVideosAndWelfareAndUncollect() {
        // KEY_INDEX 2 opens the third tab, which is welfare in the tab order ImageText, LikeVideo,
        // Welfare.
        MyLikeActivity a = Robolectric.buildActivity(MyLikeActivity.class, new Intent().putExtra(MyLikeActivity.KEY_INDEX, 2)).setup().get();
        // A fragment can be attached before it has a view, so both are awaited.
        until(() -> page(a, WelfareFragment.class) != null && page(a, WelfareFragment.class).getView() != null);
        View w = page(a, WelfareFragment.class).getView();
        until(() -> adapter(w).getData().size() == 1);
        CheckBox box = rowAt(w, 0).findViewById(R.id.cbCollection);
        // The seeded welfare item starts collected; tapping the box removes the collect on the
        // server first, and then from the list.
        assertTrue(box.isChecked());
        tap(box);
        until(() -> server.entities("welfare_collects").size() == 0);
        until(() -> adapter(w).getData().isEmpty());

        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_my_collection)).setCurrentItem(1);
        idle();
        until(() -> page(a, LikeVideoFragment.class) != null && page(a, LikeVideoFragment.class).getView() != null);
        View v = page(a, LikeVideoFragment.class).getView();
        until(() -> adapter(v).getData().size() == 1);
        assertEquals("三分钟学会图形推理", ((TextView) rowAt(v, 0).findViewById(R.id.tvMaxTitle)).getText().toString());
        tap(rowAt(v, 0));
        Intent watch = started(a);
        assertEquals(IDOLActivity.class.getName(), watch.getComponent().getClassName());
        // The tapped video's id travels to the detail screen as KEY_ID.
        assertEquals("303", watch.getStringExtra(IDOLActivity.KEY_ID));
    }

    @Test
    public void aRefreshWithoutNetworkEndsAndSaysSo() {
        MyLikeActivity a = Robolectric.buildActivity(MyLikeActivity.class).setup().get();
        java.util.List<Class<? extends Fragment>> tabs = java.util.Arrays.asList(ImageTextFragment.class, LikeVideoFragment.class, WelfareFragment.class);
        for (Class<? extends Fragment> t : tabs) {
            // Each tab first shows its one loaded item, so the refresh below runs on top of a
            // filled list.
            until(() -> page(a, t) != null && page(a, t).getView() != null && adapter(page(a, t).getView()).getData().size() == 1);
        }
        com.evtera.trb.home.HomeTestSupport.offline();
        for (Class<? extends Fragment> t : tabs) {
            com.scwang.smartrefresh.layout.SmartRefreshLayout pull = page(a, t).getView().findViewById(R.id.refresh_layout);
            // Cleared per tab, so waitToast can only match the toast from this tab's refresh.
            org.robolectric.shadows.ShadowToast.reset();
            // autoRefresh returns true when it starts a refresh, which must then fail for lack of
            // network.
            assertTrue(pull.autoRefresh());
            waitToast(a.getString(R.string.text_net_error));
            // A hidden refreshing label shows that the refresh ended after the failure; the class
            // name in the message tells which tab did not end.
            assertEquals(t.getSimpleName(), View.GONE, findText(pull, "正在刷新...").getVisibility());
        }
    }

    @Test
    public void watchALikedVideoLikeAndComment() {
        IDOLActivity a = Robolectric.buildActivity(IDOLActivity.class, new Intent().putExtra(IDOLActivity.KEY_ID, "304")).setup().get();
        View root = root(a);
        until(() -> findText(root, "一分钟早餐") != null);
        CheckBox like = a.findViewById(R.id.cbLike);
        // Article 304 starts unliked by user 1; after the tap its likes array on the server gains
        // that user.
        assertFalse(like.isChecked());
        tap(like);
        until(() -> {
            for (JsonElement e : server.entity("articles", "304").getAsJsonArray("likes")) {
                if ("1".equals(e.getAsJsonObject().get("user_id").getAsString())) return true;
            }
            return false;
        });
        // comment: the bottom popup takes the text and sends it
        tap(a.findViewById(R.id.llPl));
        // The comment popup is the latest dialog; its input has no id to look up, so firstEdit
        // finds it.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View pop = d.getWindow().getDecorView();
        android.widget.EditText input = firstEdit(pop);
        input.setText("好看！");
        tapText(pop, "发送");
        until(() -> {
            for (JsonElement e : server.entities("comments")) {
                if ("好看！".equals(e.getAsJsonObject().get("content").getAsString())) return true;
            }
            return false;
        });
        // The sent comment must also appear on the screen, not only on the server.
        until(() -> findText(root, "好看！") != null);
    }

    /**
     * Depth first in child order; returns the first EditText found, or null if there is none.
     */
    private static android.widget.EditText firstEdit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.EditText e = firstEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void myGiftsShowTheirFourTabs() {
        MyGiftActivity a = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        View root = root(a);
        for (String t : new String[]{"全部商品", "明星周边", "数码产品", "美妆个护"}) {
            // The label doubles as the assertion message, so a failure names the missing tab.
            assertNotNull(t, findText(root, t));
        }
    }

    @Test
    public void videoCommentsPageOnAfterAFailedPageAndAfterCommenting() {
        com.evtera.trb.base.net.api.ApiService api = com.evtera.trb.base.net.RetrofitClient.getInstance().getApiService();
        // Each call posts one comment on article 304, so pages of ten give ten rows and then five.
        for (int i = 1; i <= 15; i++) {        // a full first page and five more
            com.evtera.trb.home.bean.HomeListReq r = new com.evtera.trb.home.bean.HomeListReq();
            r.setId("304");
            r.setContent("评论" + i);
            api.getComment(r).blockingFirst();
        }
        IDOLActivity a = Robolectric.buildActivity(IDOLActivity.class, new Intent().putExtra(IDOLActivity.KEY_ID, "304")).setup().get();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> comments = adapter(root(a));
        // Only the first page, ten rows, is loaded at start.
        until(() -> comments.getData().size() == 10);
        // offline the second page fails; online again, the second page comes
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Saved so that the same network info can be restored after the offline step.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection, so the second page fails with the
        // network error.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        loadMore(a);
        waitToast(a.getString(R.string.text_net_error));
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        loadMore(a);
        // Back online, loading more appends the other five rows: 10 + 5 = 15.
        until(() -> comments.getData().size() == 15);
        // a new comment starts the list over; the next page repeats no row
        tap(a.findViewById(R.id.llPl));
        View pop = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstEdit(pop).setText("评论16");
        tapText(pop, "发送");
        // Posting reloads the list from page one: ten rows, with the new comment first.
        until(() -> comments.getData().size() == 10 && "评论16".equals(((CommentRsp.DataBeanX.DataBean) comments.getData().get(0)).getContent()));
        loadMore(a);
        // Page two then adds the remaining six: 10 + 6 = 16.
        until(() -> comments.getData().size() == 16);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object c : comments.getData()) {
            ids.add(((CommentRsp.DataBeanX.DataBean) c).getId());
        }
        // Sixteen distinct ids among sixteen rows show that no comment was repeated across the two
        // pages.
        assertEquals(16, ids.size());
    }
}
