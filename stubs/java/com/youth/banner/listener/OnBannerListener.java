/*
 * Stand-in for the youth Banner 1.4.x OnBannerListener (not served here): told which page was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
