/*
 * Checks that Configurator refuses to answer until configure() has run, then returns the value
 * given to withApiHost, and throws NullPointerException for a key that was never set.
 */
package com.evtera.trb.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs under the plain platform Application instead of the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfiguratorTest {

    @Test
    public void answersOnlyAfterConfigure() {
        Configurator configurator = new Configurator().withApiHost("http://host.test/");
        try {
            configurator.getConfiguration(ConfigType.API_HOST.name());
            fail("read before configure()");
        } catch (RuntimeException expected) {
            assertEquals("Configuration is not ready, call configure", expected.getMessage());
        }
        configurator.configure();
        assertEquals("http://host.test/", configurator.getConfiguration(ConfigType.API_HOST.name()));
        try {
            configurator.getConfiguration(ConfigType.SP_NAME.name() + "_unset");
            fail("a missing key answered");
        } catch (NullPointerException expected) {
        }
    }
}
