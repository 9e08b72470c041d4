/*
 * Constant name of the app's custom JPush message permission.
 */
package com.evtera.trb;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evtera.trb.permission.JPUSH_MESSAGE";
    }
}
