package com.evtera.trb.base.ui.loader;

/**
 * The looks of the loading indicator.
 */
public enum LoaderStyle {
    BallBeatIndicator
}
