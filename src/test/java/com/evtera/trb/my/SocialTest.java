/*
 * Drives the logged-in user's social screens through Robolectric against the test server. Each
 * test builds an activity, waits with until() for its asynchronous list or text, taps views, and
 * then checks either the next started intent or the server's follows entities. The local helpers
 * find the RecyclerView with id rv_ztyl under a given root, read its BaseQuickAdapter data, and
 * force a layout so that a row's view holder exists before it is tapped. server, tap, until,
 * started, root, idle, waitToast and loadMore are inherited from LoggedInTest or statically
 * imported from MineKit, so every test depends on the users and follows seeded there.
 */
package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtera.trb.R;
import com.evtera.trb.my.activity.MsgCarDetailActivity;
import com.evtera.trb.my.activity.MyCommentActivity;
import com.evtera.trb.my.activity.MyFansActivity;
import com.evtera.trb.my.activity.MyGetLikeActivity;
import com.evtera.trb.my.activity.MyMsgActivity;
import com.evtera.trb.my.activity.MyNewLikeActivity;
import com.evtera.trb.my.activity.OrderDeliverActivity;
import com.evtera.trb.my.activity.UserHomePageActivity;
import com.evtera.trb.my.bean.FansListRsp;
import com.evtera.trb.my.fragment.MyLikeGroupFragment;
import com.evtera.trb.my.fragment.MyLikeTieZiFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Messages, follows and fans, a user's home page, liked notes, likes and comments received. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends LoggedInTest {

    /**
     * Reads a TextView's current text by id. The cast throws ClassCastException if the id belongs
     * to another kind of view, and an id missing from the layout gives a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every list screen and fragment checked here keeps its list in a RecyclerView with id
     * rv_ztyl. The adapter is therefore looked up under whichever root is passed, whether that is
     * an activity's content or a fragment's view.
     */
    static BaseQuickAdapter<?, ?> adapter(View root) {
        RecyclerView rv = root.findViewById(R.id.rv_ztyl);
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /**
     * Returns the row view for data index i. Under Robolectric the list is not laid out on its
     * own, so it is measured 1080 px wide with unspecified height and laid out 6000 px tall, which
     * is enough for these rows to get view holders. Header views come before the data in the
     * adapter, so their count is added: with one header and i = 0 the adapter position is 1. If no
     * holder exists yet, .itemView throws a NullPointerException.
     */
    static View rowAt(View root, int i) {
        RecyclerView rv = root.findViewById(R.id.rv_ztyl);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(i + adapter(root).getHeaderLayoutCount()).itemView;
    }

    /**
     * True when the server's follows table holds a row with user_id a and follow_user_id b.
     * Checking the server rather than the screen proves that the tap reached the backend.
     */
    private boolean follows(String a, String b) {
        for (JsonElement e : server.entities("follows")) {
            if (a.equals(e.getAsJsonObject().get("user_id").getAsString())
                    && b.equals(e.getAsJsonObject().get("follow_user_id").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void messagesShowLatestAndLeadToDeliveryTracking() {
        MyMsgActivity a = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        // The logistics preview arrives asynchronously, so the test waits for the expected text
        // before it reads the other preview.
        until(() -> "保温杯已发货，请注意查收".equals(text(a, R.id.tv_logistics_content)));
        assertFalse(text(a, R.id.tv_smsg_content).isEmpty());
        // Tapping the logistics row starts the message list with type "1". That same intent is
        // then used to build the list screen, as the app would.
        tap(a.findViewById(R.id.ll_tran));
        Intent list = started(a);
        assertEquals("1", list.getStringExtra("type"));
        MsgCarDetailActivity m = Robolectric.buildActivity(MsgCarDetailActivity.class, list).setup().get();
        assertEquals(m.getString(R.string.tran_str), text(m, R.id.tv_title));
        View root = root(m);
        // One logistics message is expected. The delivery-tracking screen is started after a
        // further asynchronous step, so the test waits until an activity has been queued.
        until(() -> adapter(root).getData().size() == 1);
        tap(rowAt(root, 0));
        until(() -> org.robolectric.Shadows.shadowOf(m).peekNextStartedActivity() != null);
        assertEquals(OrderDeliverActivity.class.getName(), started(m).getComponent().getClassName());
        // the system list
        MsgCarDetailActivity s = Robolectric.buildActivity(MsgCarDetailActivity.class, new Intent().putExtra("type", "2")).setup().get();
        // Type "2" lists the system messages, of which the server data holds two.
        until(() -> adapter(root(s)).getData().size() == 2);
    }

    @Test
    public void fansListFollowsBackAndLabelsFollowState() {
        MyFansActivity a = Robolectric.buildActivity(MyFansActivity.class, new Intent().putExtra("type", "2")).setup().get();
        assertEquals(a.getString(R.string.my_fans), text(a, R.id.tv_title));
        View root = root(a);
        // Type "2" shows user 1's fans, two rows. Their order is not assumed, so each row is
        // matched by user id: fan 3 is not followed yet and fan 2 is already followed back.
        until(() -> adapter(root).getData().size() == 2);
        View fan3 = null, fan2 = null;
        for (int i = 0; i < 2; i++) {
            FansListRsp.Data.DataBean b = (FansListRsp.Data.DataBean) adapter(root).getData().get(i);
            if ("3".equals(b.getUser_info().getId())) fan3 = rowAt(root, i); else fan2 = rowAt(root, i);
        }
        // The button label reflects the follow state: add-follow for fan 3 and mutual for fan 2.
        assertEquals(a.getString(R.string.add_folow), ((TextView) fan3.findViewById(R.id.tv_attention)).getText().toString());
        assertEquals(a.getString(R.string.mutual_folow), ((TextView) fan2.findViewById(R.id.tv_attention)).getText().toString());
        // Following fan 3 back must create the 1→3 row on the server and then relabel the list so
        // that no row still offers add-follow.
        tap(fan3.findViewById(R.id.tv_attention));
        until(() -> follows("1", "3"));
        until(() -> {
            for (int i = 0; i < 2; i++) {
                if (a.getString(R.string.add_folow).contentEquals(((TextView) rowAt(root, i).findViewById(R.id.tv_attention)).getText())) return false;
            }
            return true;
        });
        // whom I follow: user 4 does not follow back
        MyFansActivity f = Robolectric.buildActivity(MyFansActivity.class, new Intent().putExtra("type", "1")).setup().get();
        View froot = root(f);
        // Type "1" lists whom user 1 follows, three users.
        until(() -> adapter(froot).getData().size() == 3);
        boolean sawFollowing = false;
        for (int i = 0; i < 3; i++) {
            FansListRsp.Data.DataBean b = (FansListRsp.Data.DataBean) adapter(froot).getData().get(i);
            String label = ((TextView) rowAt(froot, i).findViewById(R.id.tv_attention)).getText().toString();
            if ("4".equals(b.getUser_info().getId())) {
                assertEquals(f.getString(R.string.already_folow), label);
                sawFollowing = true;
                tap(rowAt(froot, i).findViewById(R.id.tv_attention));       // unfollow
            }
        }
        // Fails if user 4 is missing from the list, since the loop would otherwise pass without
        // checking anything.
        assertTrue(sawFollowing);
        until(() -> !follows("1", "4"));
        // Tapping a row's body, not its button, opens that user's home page.
        tap(rowAt(froot, 0));
        assertEquals(UserHomePageActivity.class.getName(), started(f).getComponent().getClassName());
    }

    @Test
    public void aUsersHomePageShowsCountersPostsAndFollows() {
        UserHomePageActivity a = Robolectric.buildActivity(UserHomePageActivity.class, new Intent().putExtra("id", "2")).setup().get();
        // The profile loads asynchronously, and the name is used as the sign that the other fields
        // are filled.
        until(() -> "阿鸟".equals(text(a, R.id.tv_mine_name)));
        assertEquals("圈主一枚", text(a, R.id.tv_mine_rand));
        assertEquals("1", text(a, R.id.tv_follow_num));   // user 2 follows user 1
        assertEquals("1", text(a, R.id.tv_fans_num));     // user 1 follows user 2
        tap(a.findViewById(R.id.iv_follow));              // followed already: unfollow
        until(() -> !follows("1", "2"));
        // The fans counter must follow the unfollow, dropping from 1 to 0.
        until(() -> "0".equals(text(a, R.id.tv_fans_num)));
        // A second tap follows again and restores the seeded 1→2 follow.
        tap(a.findViewById(R.id.iv_follow));
        until(() -> follows("1", "2"));
        // On this page ll_MyComment opens the fans list of the viewed user: type "2" with
        // see_user_id "2", not the logged-in user's own fans.
        tap(a.findViewById(R.id.ll_MyComment));
        Intent fans = started(a);
        assertEquals(MyFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("2", fans.getStringExtra("type"));
        assertEquals("2", fans.getStringExtra("see_user_id"));
    }

    @Test
    public void likedNotesListAndLikeFromTheList() {
        MyNewLikeActivity a = Robolectric.buildActivity(MyNewLikeActivity.class).setup().get();
        MyLikeTieZiFragment posts = null;
        MyLikeGroupFragment notes = null;
        // The pager's fragments are found by type. The second page may not exist until the pager
        // moves to it, so the lookup is repeated after setCurrentItem(1) and idling.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLikeTieZiFragment) posts = (MyLikeTieZiFragment) f;
            if (f instanceof MyLikeGroupFragment) notes = (MyLikeGroupFragment) f;
        }
        final MyLikeTieZiFragment p = posts;
        assertNotNull(p);
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        if (notes == null) {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyLikeGroupFragment) notes = (MyLikeGroupFragment) f;
            }
        }
        final MyLikeGroupFragment n = notes;
        // A fragment's view appears only after the pager attaches it, and its data only after the
        // server answers, so both are awaited.
        until(() -> n.getView() != null);
        until(() -> adapter(n.getView()).getData().size() > 0);
        // The liked count before the tap, used to check that un-liking removes exactly one row.
        int liked = adapter(n.getView()).getData().size();
        // the posts tab lists its liked posts too
        until(() -> p.getView() != null && adapter(p.getView()).getData().size() > 0);
        // un-like the first liked note from the list
        tap(rowAt(n.getView(), 0).findViewById(R.id.tv_zan));
        // The cancel-like toast confirms that the server answered before the list is checked for
        // the shorter length.
        waitToast(a.getString(R.string.cancel_like));
        until(() -> adapter(n.getView()).getData().size() == liked - 1);
    }

    @Test
    public void likedPostsAndSentCommentsKeepTheirListWhenTheSystemRecreatesTheScreen() {
        org.robolectric.android.controller.ActivityController<MyNewLikeActivity> likes = Robolectric.buildActivity(MyNewLikeActivity.class).setup();
        // recreate() destroys the activity and builds a new one, as on a configuration change. The
        // restored fragments must load their lists again, so their views are looked up on the new
        // instance.
        likes.recreate();
        View posts = null, notes = null;
        for (Fragment f : likes.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLikeTieZiFragment) posts = f.getView();
            if (f instanceof MyLikeGroupFragment) notes = f.getView();
        }
        final View p = posts, n = notes;
        until(() -> adapter(p).getData().size() > 0);
        assertEquals(3, adapter(p).getData().size());      // the posts user 1 liked, not user 1's own
        until(() -> adapter(n).getData().size() > 0);
        assertEquals(2, adapter(n).getData().size());    // the notes user 1 liked

        org.robolectric.android.controller.ActivityController<MyCommentActivity> c = Robolectric.buildActivity(MyCommentActivity.class).setup();
        c.recreate();
        // The order of getFragments() is relied on here, with index 1 taken as the second page.
        View sent = c.get().getSupportFragmentManager().getFragments().get(1).getView();
        until(() -> adapter(sent).getData().size() > 0);
        // the second page lists the comments user 1 wrote
        assertEquals("1", ((com.evtera.trb.my.bean.MyCommentRsp.Data.DataBean) adapter(sent).getData().get(0)).getCom_user_id());
    }

    @Test
    public void likesAndCommentsIReceived() {
        MyGetLikeActivity l = Robolectric.buildActivity(MyGetLikeActivity.class).setup().get();
        // At least four received likes are expected, and only the first row's name being non-empty
        // is checked.
        until(() -> adapter(root(l)).getData().size() >= 4);
        assertFalse(((TextView) rowAt(root(l), 0).findViewById(R.id.tv_name)).getText().toString().isEmpty());

        MyCommentActivity c = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        java.util.List<Fragment> pages = c.getSupportFragmentManager().getFragments();
        final View got = pages.get(0).getView();
        // The first page of the comments screen holds the comments received, two in the server
        // data. Tapping one must start some activity, whatever its target.
        until(() -> adapter(got).getData().size() == 2);
        assertFalse(((TextView) rowAt(got, 0).findViewById(R.id.tv_content)).getText().toString().isEmpty());
        tap(rowAt(got, 0));
        assertNotNull(started(c));
    }

    @Test
    public void followingFromAFurtherPageKeepsTheFirstPage() {
        // Each extra user is registered and followed directly through the API with blocking calls,
        // so the server state is complete before the screen opens.
        com.evtera.trb.base.net.api.ApiService api = com.evtera.trb.base.net.RetrofitClient.getInstance().getApiService();
        for (int i = 0; i < 10; i++) {          // ten more users to follow: 12 in all, two pages
            // The phones run from 13900000000 to 13900000009, and each registration needs the SMS
            // code the server recorded for that phone.
            String phone = "1390000000" + i;
            api.sendCode(new com.evtera.trb.login.bean.req.SendCodeReq(phone)).blockingFirst();
            api.phoneRegist(new com.evtera.trb.login.bean.req.PhoneRegistReq(phone, "123456", "123456", server.smsCode(phone))).blockingFirst();
            com.evtera.trb.my.bean.CommunUserFollowReq f = new com.evtera.trb.my.bean.CommunUserFollowReq();
            f.setType("1");
            f.setFollow_user_id(server.user(phone).get("id").getAsString());
            api.communUserFollow(f).blockingFirst();
        }
        MyFansActivity a = Robolectric.buildActivity(MyFansActivity.class, new Intent().putExtra("type", "1")).setup().get();
        View root = root(a);
        // The first page holds 10 rows; loadMore fetches the second page with the remaining 2,
        // making 12.
        until(() -> adapter(root).getData().size() == 10);
        loadMore(a);
        until(() -> adapter(root).getData().size() == 12);
        // unfollow user 4 from the second page: the list starts again from the first page
        for (int i = 10; i < 12; i++) {
            if ("4".equals(((FansListRsp.Data.DataBean) adapter(root).getData().get(i)).getUser_info().getId())) {
                tap(rowAt(root, i).findViewById(R.id.tv_attention));
            }
        }
        until(() -> !follows("1", "4"));
        until(() -> adapter(root).getData().size() == 10);
        // After the unfollow the list reloads from page one. The last registered user, phone
        // ending 9, is expected first, so the list is taken to be ordered by newest follow first.
        assertEquals(server.user("13900000009").get("id").getAsString(),
                ((FansListRsp.Data.DataBean) adapter(root).getData().get(0)).getUser_info().getId());
    }

    @Test
    public void aRecycledFanRowWithoutAvatarDropsThePreviousOne() {
        // MyFansAdapter is bound in a bare RecyclerView inside a plain activity, so that a single
        // row can be rebound in place.
        android.support.v7.app.AppCompatActivity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        com.evtera.trb.my.adapter.MyFansAdapter fans = new com.evtera.trb.my.adapter.MyFansAdapter();
        rv.setAdapter(fans);
        host.setContentView(rv);
        fans.setNewData(java.util.Collections.singletonList(fan("http://api.backend.example/img/fan-row.png")));
        // measure(0, 0) leaves both axes unspecified, and the layout that follows creates the
        // single row's view holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        android.widget.ImageView head = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head);
        android.graphics.drawable.Drawable before = head.getDrawable();
        until(() -> head.getDrawable() != before);     // the avatar has come (a picture no other test loads)
        android.graphics.drawable.Drawable avatar = head.getDrawable();
        // The data is replaced by a fan with an empty avatar URL, which rebinds the same view
        // holder. assertSame proves the ImageView was reused, and the wait checks that the
        // previous avatar is replaced rather than left showing.
        fans.setNewData(java.util.Collections.singletonList(fan("")));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        assertSame(head, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head));
        until(() -> head.getDrawable() != avatar);
    }

    /**
     * Builds a fans row with only the avatar and isfoh 3 set; every other field keeps its default.
     */
    private static FansListRsp.Data.DataBean fan(String avatar) {
        FansListRsp.Data.DataBean b = new FansListRsp.Data.DataBean();
        FansListRsp.Data.DataBean.UserInfo u = new FansListRsp.Data.DataBean.UserInfo();
        u.setAvatar_url(avatar);
        b.setUser_info(u);
        b.setIsfoh(3);
        return b;
    }
}
