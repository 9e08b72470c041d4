/*
 * Static shortcuts to the application's Resources, taken from the XNServant application context on
 * each call. They cover strings, integers, colors, drawables, dimensions and drawables loaded from
 * assets.
 */
package com.evtera.trb.base.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

import com.evtera.trb.base.app.XNServant;

import java.io.InputStream;

public class ResUtils {
	private static Resources getResources() {
		return XNServant.getApplicationContext().getResources();
	}

	public static String getString(@StringRes int resId) {
		return getResources().getString(resId);
	}

	public static int getInt(@IntegerRes int resId) {
		return getResources().getInteger(resId);
	}

	@ColorInt
	public static int getColor(@ColorRes int resId){
		return getResources().getColor(resId);
	}

	public static Drawable getDrawable(@DrawableRes int resId){
		return getResources().getDrawable(resId);
	}

	public static int getDp(int resId) {
		try {
			// The dimension is truncated to an int, and any exception, such as a missing id, gives
			// 0 instead of an error.
			return (int)getResources().getDimension(resId);
		}catch (Exception e){
			return 0;
		}
	}

	public static Drawable loadImageFromAsserts(String fileName) {
		try {
			AssetManager am = getResources().getAssets();
			InputStream is = am.open(fileName);
			Drawable d = Drawable.createFromStream(is, null);
			return d;
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the stack trace is printed and null is returned, so callers must
			// handle null.
			return null;
		}
	}
}
