package com.evtera.trb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper (Robolectric's paused mode) until a condition holds, for up to 30 s; and
 * clears what one test would leave to the next.
 */
public final class TestWaits {

    private TestWaits() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Leaves no session and no last-tap time (a static, on this test's clock) to the next test. */
    public static void forgetSession() throws ReflectiveOperationException {
        XNServantApp.getApplication().clearSP();
        java.lang.reflect.Field lastTap = com.evtera.trb.base.utils.StringUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }
}
