/*
 * Drives GroupAddActivity, the screen for publishing a note. The first test writes small PNG files
 * into the public Pictures directory. pick() opens the image picker from the screen, clicks cells
 * by content description, presses the confirm button, and hands the picker's result back to the
 * screen as an activity result. The first test then checks refusals, the photo grid, deleting a
 * photo, and the published note read back through the note list API. The other tests check that
 * tearing down the screen removes its location listener and EventBus registration, and that the
 * back text finishes it.
 */
package com.evtera.trb.group;

import static com.evtera.trb.TestWaits.until;
import static com.evtera.trb.home.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.group.bean.NodeListReq;
import com.evtera.trb.my.bean.UserNoteRsp;
import com.luck.picture.lib.PictureSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Publish a note with text and photos from the picker; empty text and non-picture files are refused. */
@RunWith(RobolectricTestRunner.class)
public class PublishNoteTest {

    private static void picture(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Every file holds 8×8 PNG bytes whatever the extension in its name.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static View withText(View v, String text) {
        // Returns the first TextView whose text matches exactly, or null.
        for (View t : all(v, View.NO_ID)) {
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** Opens the gallery from the screen, ticks these files, and hands the result back as the device would. */
    private static void pick(GroupAddActivity a, String... names) {
        tap(a.findViewById(R.id.rl_add_iamge));
        // The Intent the screen started serves both as the picker's launch Intent and as the
        // request its result answers.
        Intent request = started(a);
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, request).setup().get();
        View root = gallery.getWindow().getDecorView();
        for (String name : names) {
            for (View cell : all(root, View.NO_ID)) {
                // Cells are matched by content description; String.valueOf turns a missing
                // description into "null", which matches no file name.
                if (name.equals(String.valueOf(cell.getContentDescription()))) {
                    cell.performClick();
                }
            }
        }
        for (View v : all(root, View.NO_ID)) {
            // Only the start of the confirm button's text is matched, because more text may follow
            // it.
            if (v instanceof Button && ((Button) v).getText().toString().startsWith("完成")) {
                v.performClick();
            }
        }
        // The picker must finish before its result Intent is read and delivered to the screen.
        until(gallery::isFinishing);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        until(() -> true);
    }

    @Test
    public void publishTextWithTheGridsPhotosOnly() throws Exception {
        logIn("13800000002");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        picture(pictures, "a.jpg");
        picture(pictures, "b.png");
        picture(pictures, "c.gif");

        GroupAddActivity a = Robolectric.buildActivity(GroupAddActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.rv_feedBack_photo);

        tap(a.findViewById(R.id.ll_add));
        // With no text, publishing is refused before pictures are considered.
        assertEquals("请输入文字内容", toast());

        // Picking a jpg together with a gif is refused as a whole: no photo is added and the grid
        // stays hidden.
        pick(a, "a.jpg", "c.gif");
        assertEquals("只能选择 jpg、jpeg、png 格式的图片", toast());
        assertEquals(View.GONE, grid.getVisibility());

        pick(a, "a.jpg", "b.png");
        // Two photos plus the add tile make three children.
        until(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 3); // two photos and the add tile
        // Deleting the first photo leaves one photo and the add tile.
        tap(grid.getChildAt(0).findViewById(R.id.iv_feedBack_photoDelete));
        until(() -> grid.getChildCount() == 2);

        ((EditText) a.findViewById(R.id.et_content)).setText("新买的绿植");
        tap(a.findViewById(R.id.ll_add));
        until(() -> "发布成功".equals(toast()) && a.isFinishing());

        NodeListReq req = new NodeListReq();
        req.setType(1);
        req.setPage(1);
        // Item 0 of page 1 is taken as the newest note, the one just published.
        UserNoteRsp.Data.DataBean note = RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService()
                .getNodeList(req).blockingFirst().getData().getData().get(0);
        assertEquals("新买的绿植", note.getContent());
        // Only one URL remains, because one of the two photos was deleted before publishing.
        assertEquals(1, note.getCover_img().getUrl().size());
        // No location was picked, so the note's address is the empty string.
        assertEquals("", note.getAddress());
    }

    @Test
    public void closingTheScreenStopsLocationAndEvents() {
        logIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location permission and an enabled GPS provider let the address tap register a listener.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<GroupAddActivity> screen = Robolectric.buildActivity(GroupAddActivity.class).setup();
        GroupAddActivity a = screen.get();
        tap(a.findViewById(R.id.rl_add_address));
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());

        // After destroy, the screen must have removed its location listener and unregistered from
        // EventBus.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void backLeavesTheScreen() {
        logIn("13800000002");
        GroupAddActivity a = Robolectric.buildActivity(GroupAddActivity.class).setup().get();
        tap(withText(a.getWindow().getDecorView(), "返回"));
        assertTrue(a.isFinishing());
    }
}
