/*
 * Drives the launcher, the guide pages and the new and older main screens as Robolectric
 * activities against the StubServer, with the app's shared preferences cleared before and after
 * each test. The main looper runs in paused mode, so each step advances it on purpose with idle or
 * idleFor. TestWaits.until polls the looper when a reply from the server or the downloader has to
 * arrive first. Dialogs are found through shown(), by a view id that only that dialog holds.
 * Started activities and services are read from the shadows' queues, and each read takes the
 * intent off the queue.
 */
package com.evtera.trb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.req.UpdateAppRsp;
import com.evtera.trb.base.ui.RoundProgressBar;
import com.evtera.trb.group.GroupAddActivity;
import com.evtera.trb.login.LoginActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

/** The launcher, the main screen, its update check and publish sheet, guide pages, the older main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Clearing the preferences makes every test start as a first run with no token, which the
     * privacy-notice and publish-sheet checks depend on.
     */
    @Before
    public void setUp() {
        StubServer.start();
        XNServantApp.getApplication().clearSP();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs after every test, passing or failing, so a token set in a test such as
        // publishSheetAsksToLogInFirst never reaches the next test.
        TestWaits.forgetSession();
    }

    /**
     * Both ways out of the launcher end in MainNewActivity with the launcher finishing: letting
     * the clock run, or clicking the countdown view to skip the wait.
     */
    @Test
    public void launchCountsDownThenSkips() {
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).create().start().resume().get();
        // idleFor advances the paused clock and runs the countdown's posted ticks; 3500 ms is
        // enough here for it to run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // getNextStartedActivity removes the intent from the queue, so each launcher instance is
        // checked on its own.
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity skipped = Robolectric.buildActivity(AdvertisementActivity.class).create().start().resume().get();
        skipped.findViewById(R.id.countdownView).performClick();
        assertEquals(MainNewActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void mainScreenPagesPrivacyNoticeAndBackTwice() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The notice is found by its accept button; it shows by itself when the screen starts on
        // the cleared preference store.
        Dialog privacy = shown(R.id.tv_accept);
        assertNotNull(privacy);
        privacy.findViewById(R.id.tv_accept).performClick();
        assertFalse(privacy.isShowing());

        BottomNavigationViewEx bar = main.findViewById(R.id.bnve);
        ViewPager pages = main.findViewById(R.id.vp);
        // Clicking each bottom item moves the pager: backup to page 1, favor to 2, visibility to
        // 3, and home back to 0.
        int[] items = {R.id.i_backup, R.id.i_favor, R.id.i_visibility, R.id.i_home};
        int[] expected = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            bar.findViewById(items[i]).performClick();
            // Idling runs the selection's queued work before the page index is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], pages.getCurrentItem());
        }
        // a swipe to the last page selects the last item, past the placeholder under the button
        pages.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, bar.getCurrentItem());

        // The first back press only shows the toast and keeps the screen; the second follows with
        // no clock advance between them, so it falls inside the window the screen allows and
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // the notice shows on the first run only
        ShadowDialog.reset();
        // A second screen on the same preferences, after the first one accepted;
        // ShadowDialog.reset emptied the shown list, so the old notice can't be found.
        Robolectric.buildActivity(MainNewActivity.class).setup();
        assertNull(shown(R.id.tv_accept));
    }

    @Test
    public void updateDialogDownloadsTheApk() {
        // Granted before the screen is built, so the download click finds the permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainNewActivity.FILE_PERMS);
        // the device creates the app's DownloadService when the screen binds it, and calls its onBind
        System.setProperty("robolectric.bindRealServices", "true");
        // The property is cleared in finally, so later tests in the same JVM don't bind real
        // services.
        try {
            MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
            // The update dialog opens only after the update reply from the StubServer comes back,
            // so the looper is polled until it shows.
            TestWaits.until(() -> shown(R.id.textView7) != null);
            Dialog update = shown(R.id.textView7);
            assertEquals("1. 修复已知问题\n2. 优化体验", ((TextView) update.findViewById(R.id.MyText)).getText().toString());
            // textView7 starts the download; the progress row becoming visible is the first sign
            // of it.
            update.findViewById(R.id.textView7).performClick();
            assertEquals(View.VISIBLE, update.findViewById(R.id.rl_proges).getVisibility());

            // FileDownloader runs in this process (assets/filedownloader.properties): the device starts its service
            Intent[] started = new Intent[1];
            // Each poll takes one started service off the queue and stops only at FileDownloader's
            // shared service, dropping any other service started before it.
            TestWaits.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                    && SharedMainProcessService.class.getName().equals(started[0].getComponent().getClassName()));
            // Robolectric only records the start, so the service is built here and given a start
            // command to make the download run.
            Robolectric.buildService(SharedMainProcessService.class, started[0]).create().startCommand(0, 1);

            // FileDownloader hands its callbacks to the main thread in 10 ms batches: let the clock run
            TestWaits.until(() -> {
                // Each poll advances 10 ms, releasing one batch of callbacks; the loop ends on the
                // completion toast.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return "下载完成！".equals(ShadowToast.getTextOfLatestToast());
            });
            // The ring ends at 100, and the apk is in the app's external Downloads folder and not
            // empty.
            assertEquals(100, ((RoundProgressBar) update.findViewById(R.id.roundProgressBar)).getProgress());
            assertTrue(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tairibao.apk").length() > 0);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void anUpdateReplyWithoutAVersionStillShowsTheDialog() {
        // Waits for the startup update dialog and dismisses it, so the only showing textView7
        // dialog afterwards is the one this reply opens.
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TestWaits.until(() -> shown(R.id.textView7) != null);
        shown(R.id.textView7).dismiss();
        // A reply whose data holds only content and no version, fed straight into the observer the
        // screen uses.
        UpdateAppRsp rsp = new UpdateAppRsp();
        rsp.setData(new UpdateAppRsp.DataBean());
        rsp.getData().setContent("新版本");
        new UpdateAppObserver(main).onNext(rsp);
        assertEquals("新版本", ((TextView) shown(R.id.textView7).findViewById(R.id.MyText)).getText().toString());
    }

    @Test
    public void publishSheetAsksToLogInFirst() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The floating button is tapped through the window's touch dispatch, not performClick, the
        // same path a user's finger takes.
        tapCentre(main, main.findViewById(R.id.fab));
        Dialog sheet = shown(R.id.tv_addGroup);
        sheet.findViewById(R.id.tv_addGroup).performClick();
        // With no token, the sheet's add-group entry opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // iv_close hides the sheet.
        sheet.findViewById(R.id.iv_close).performClick();
        assertFalse(sheet.isShowing());

        // Once a token is stored, the same entry opens GroupAddActivity and closes the sheet by
        // itself.
        XNSp.getInstance().setTokenId("token");
        tapCentre(main, main.findViewById(R.id.fab));
        sheet = shown(R.id.tv_addGroup);
        sheet.findViewById(R.id.tv_addGroup).performClick();
        assertEquals(GroupAddActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());
    }

    /** A finger's tap on the middle of the view, through the screen's window as a user's touch goes. */
    private static void tapCentre(Activity a, View v) {
        // The tap point is the view's position in the window plus half its size: an 80x40 view at
        // (100, 200) is tapped at (140, 220).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share a start time and the up comes 50 ms later, a short press; dispatching
        // to the decor view hit-tests from the top of the hierarchy.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click that the up event triggers is posted, so the looper is idled for it to run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guidePagesEndInTheMainScreen() {
        // Starts on page 0 of 4, with the enter button ivTg hidden.
        Activity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.mViewPager);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.ivTg).getVisibility());
        for (int i = 0; i < 3; i++) {
            // a swipe to the next page
            pages.beginFakeDrag();
            // Each fake drag moves one full page width left, one page forward, and the 500 ms idle
            // lets the settle finish, so three drags reach the last page, index 3.
            pages.fakeDragBy(-pages.getWidth());
            pages.endFakeDrag();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(3, pages.getCurrentItem());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ivTg).getVisibility());
        guide.findViewById(R.id.ivTg).performClick();
        assertEquals(MainNewActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void olderMainScreenTabsAndUpdateCheck() {
        // After tab 1 is clicked, the fragment at index 1 is shown and the one at 0 is hidden, so
        // the screen switches tabs by hiding and showing fragments in its manager.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_1);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getCurrentTab());
        java.util.List<android.support.v4.app.Fragment> shown = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments();
        assertEquals("WelfareHomeFragment", shown.get(1).getClass().getSimpleName());
        assertFalse(shown.get(1).isHidden());
        assertTrue(shown.get(0).isHidden());
        // This screen also asks for updates at start and shows the same notes as the new screen.
        TestWaits.until(() -> shown(R.id.textView7) != null);
        assertEquals("1. 修复已知问题\n2. 优化体验", ((TextView) shown(R.id.textView7).findViewById(R.id.MyText)).getText().toString());
    }

    /** The shown dialog holding the view with this id, or null. */
    private static Dialog shown(int id) {
        // Dismissed dialogs stay in ShadowDialog's list, so only those still showing count; the
        // first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }
}
