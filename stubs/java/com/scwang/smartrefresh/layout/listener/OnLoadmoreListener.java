/*
 * Stand-in for SmartRefreshLayout 1.0.x's OnLoadmoreListener (not served here; the lower-case
 * "more" spelling of 1.0.x).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
