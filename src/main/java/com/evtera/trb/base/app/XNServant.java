package com.evtera.trb.base.app;

import android.content.Context;

/**
 * Entry to the app-wide configuration: init once from the application, then read the values
 * through getConfiguration.
 */
public final class XNServant {

    public static Configurator init(Context context) {
        Configurator.getInstance().getXNConfigs()
                .put(ConfigType.APPLICATION_CONTEXT.name(), context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    public static <T> T getConfiguration(Object key) {
        return getConfigurator().getConfiguration(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigType.APPLICATION_CONTEXT.name());
    }
}
