/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface (not served here): what a
 * refresh listener is handed.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout setEnableLoadmore(boolean enable);
}
