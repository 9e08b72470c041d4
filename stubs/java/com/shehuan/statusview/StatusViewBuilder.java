/*
 * Stand-in for StatusView's StatusViewBuilder (not served here): the texts a StatusView shows; the
 * app builds it with the defaults.
 */
package com.shehuan.statusview;

public class StatusViewBuilder {

    final String loadingTip;

    private StatusViewBuilder(Builder builder) {
        loadingTip = builder.loadingTip;
    }

    public static class Builder {
        private String loadingTip = "加载中...";

        public StatusViewBuilder build() {
            return new StatusViewBuilder(this);
        }
    }
}
