/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (not served here): one tab's title and its icons
 * when selected and not.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
