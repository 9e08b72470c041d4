/*
 * Robolectric test that drives the app from its launcher entry to a settled screen and records it.
 * start() follows each activity the current one starts, then pumps the main looper for a fixed
 * wall-clock window so that work posted from other threads runs. It then gathers the activity's
 * decor view plus any visible non-base windows, paints them into one bitmap, and walks each
 * window's view tree for visible text. The helpers share no state: the current Activity and the
 * window list are passed between them.
 */
package com.evtera.trb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the stand-in server, launches the
 * manifest's launcher activity, lets its countdown run, then saves a screenshot of the screen it
 * reaches (target/start-screen.png) and prints the texts that screen shows. The host's part only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the first activity is built, so calls made during setup already reach it.
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher entry, and launch() then throws
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = launch(launch);
        // the launcher's countdown, then whatever it starts
        for (int i = 0; i < 5; i++) {
            // Advances the paused main looper by 4 s of virtual time so delayed posts up to that
            // length run; five passes follow at most five hand-offs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Consumes the recorded intent, so only the first start of each pass is followed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The previous activity is not paused or destroyed here; it stays alive while the new
            // one becomes the screen.
            screen = launch(next);
        }
        // replies of the stand-in server arrive on io threads
        long end = System.currentTimeMillis() + 3000;
        // Uses wall time, not virtual time, because other threads need real time; each idle() runs
        // what they have posted so far, and the 50 ms sleep spaces the passes.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<View> windows = windows(screen);
        File png = new File("target", "start-screen.png");
        save(windows, png);
        System.out.println("Screen: " + screen.getClass().getName() + " (screenshot " + png.getAbsolutePath() + ")");
        for (View root : windows) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            // The identity check against the decor view tells the base window from the dialogs,
            // since windows() puts that view first.
            System.out.println(root == screen.getWindow().getDecorView() ? "[window]" : "[on top]");
            for (String t : texts) {
                System.out.println("  " + t);
            }
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen's window and the dialogs shown over it, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity screen) throws ReflectiveOperationException {
        // WindowManagerGlobal is hidden API, so its singleton and the mViews list of attached root
        // views are reached by reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        shown.add(screen.getWindow().getDecorView());
        for (View v : (List<View>) views.get(instance)) {
            // Activity windows, including earlier launched ones, have TYPE_BASE_APPLICATION and
            // are skipped; any other root counts as drawn on top.
            boolean dialog = v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            // Width above zero drops roots that were attached but never laid out and would draw
            // nothing.
            if (dialog && v.getVisibility() == View.VISIBLE && v.getWidth() > 0) {
                shown.add(v);
            }
        }
        return shown;
    }

    private static void save(List<View> windows, File file) throws Exception {
        // The decor view sets the bitmap size; if it was never laid out, its zero size makes
        // createBitmap throw.
        View base = windows.get(0);
        int w = base.getWidth();
        int h = base.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent regions come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        for (View v : windows) {
            int x = 0;
            int y = 0;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) lp;
                if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // Dims everything drawn so far; for example, dimAmount 0.6 gives alpha
                    // (int)(255*0.6) = 153.
                    canvas.drawColor(Color.argb((int) (255 * p.dimAmount), 0, 0, 0));
                }
                int vertical = p.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Horizontal gravity is ignored and each window is centred, so a 300-pixel dialog
                // on a 360-pixel base starts at x = 30.
                x = (w - v.getWidth()) / 2;
                // Anything that is neither BOTTOM nor TOP is centred, so a 200-pixel-high dialog
                // on a 640-pixel base lands at y = 220.
                y = vertical == Gravity.BOTTOM ? h - v.getHeight() : vertical == Gravity.TOP ? 0 : (h - v.getHeight()) / 2;
            }
            // save and restore undo the translate, so each window starts again from the canvas
            // origin.
            canvas.save();
            canvas.translate(x, y);
            v.draw(canvas);
            canvas.restore();
        }
        // Creates target when it is missing; FileOutputStream overwrites the PNG on each run.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View v, List<String> out) {
        // isShown() is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) {
            return;
        }
        // A text view clipped out of view, such as one scrolled off screen, fails
        // getGlobalVisibleRect and is not listed.
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Trims the text and turns line breaks into spaces, so " Hello\nWorld " prints as
                // "Hello World".
                out.add(text.toString().trim().replace('\n', ' '));
            } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                // An empty EditText reports its hint in brackets, while an empty plain TextView
                // adds nothing.
                out.add("[" + ((EditText) v).getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Walks depth-first in child index order, so texts follow tree order rather than
            // screen position.
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
