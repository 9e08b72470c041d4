/*
 * Names of keys in the shared configuration map, used through name().
 */
package com.evtera.trb.base.app;

public enum ConfigType {
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    ICON,
    SP_NAME,
}
