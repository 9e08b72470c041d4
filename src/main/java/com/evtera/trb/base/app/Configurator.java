/*
 * Process-wide configuration store. Builder-style with* calls fill a static map and icon list,
 * configure() registers the icon fonts and marks the map ready, and getConfiguration reads values
 * only after that. Both collections are static, so every Configurator instance, including the
 * Holder singleton, sees the same data.
 */
package com.evtera.trb.base.app;

import android.util.Log;

import com.joanzapata.iconify.IconFontDescriptor;
import com.joanzapata.iconify.Iconify;

import java.util.ArrayList;
import java.util.HashMap;

public class Configurator {

    private static final HashMap<String, Object> XN_SERVANT_CONFIGS = new HashMap<>();
    private static final ArrayList<IconFontDescriptor> ICONS = new ArrayList<>();

    public Configurator() {
        // Each construction resets the shared ready flag to false, so a new instance made after
        // configure() makes checks fail until configure() runs again.
        XN_SERVANT_CONFIGS.put(ConfigType.CONFIG_READY.name(), false);
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes Holder on the first getInstance call, so the singleton is created
     * lazily, exactly once and thread-safely.
     */
    private static final class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public void configure() {
        initIcons();
        XN_SERVANT_CONFIGS.put(ConfigType.CONFIG_READY.name(), true);
    }

    public final HashMap<String, Object> getXNConfigs() {
        return XN_SERVANT_CONFIGS;
    }

    public static void checkConfiguration() {
        final boolean isReady = (boolean) XN_SERVANT_CONFIGS.get(ConfigType.CONFIG_READY.name());
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready, call configure");
        }
    }

    private void initIcons() {
        // With no icon descriptors registered, Iconify is left untouched.
        if (ICONS.size() > 0) {
            final Iconify.IconifyInitializer initializer = Iconify.with(ICONS.get(0));
            for (int i = 0; i < ICONS.size(); i++) {
                initializer.with(ICONS.get(i));
            }
        }
    }

    public final Configurator withIcon(IconFontDescriptor descriptor) {
        ICONS.add(descriptor);
        return this;
    }

    public final Configurator withApiHost(String host) {
        XN_SERVANT_CONFIGS.put(ConfigType.API_HOST.name(), host);
        return this;
    }

    public final Configurator withSPName(String spName) {
        XN_SERVANT_CONFIGS.put(ConfigType.SP_NAME.name(), spName);
        return this;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getConfiguration(Object key) {
        checkConfiguration();
        Log.i("devtag", key.toString());
        // Keys are stored as enum names, so callers pass ConfigType.API_HOST.name(); passing the
        // enum constant itself finds nothing and throws.
        final Object value = XN_SERVANT_CONFIGS.get(key);
        if (value == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) value;
    }
}
