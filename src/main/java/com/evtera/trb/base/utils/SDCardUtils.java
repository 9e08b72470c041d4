/*
 * Static helpers for the external storage: whether it is available, the absolute paths of the
 * system directories, and how many bytes are free. The size methods use the older int StatFs
 * getters below API 18 and the long getters from 18 on. The remaining methods only write directory
 * paths to the log under TAG.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

/**
 * 1、判断SD卡是否安装，获取SD卡根目录路径 2、获取SD卡的空间大小
 *
 */
public class SDCardUtils {

	private static String TAG = "SDCardUtils";

	/**
	 * Throws so the class cannot be instantiated, even by reflection.
	 */
	private SDCardUtils() {
		throw new UnsupportedOperationException("cannot be instantiated...");
	}

	/**
	 * 判断SD卡是否安装，返回boolean值
	 */
	public static boolean isSDCardEnable() {
		// Returns true when the state is MEDIA_MOUNTED, or when the external directory merely
		// exists even if not mounted.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				|| Environment.getExternalStorageDirectory().exists();

	}

	/**
	 * 获取SDcard根目录路径
	 *
	 * @return String
	 */
	public static String getSDCardPath() {
		// The trailing separator lets getFreeBytes match paths by prefix.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * 获取系统(System)根目录
	 *
	 * @return String
	 */
	public static String getRootDirectoryPath() {
		return Environment.getRootDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * 获取系统下载缓存目录
	 *
	 * @return String
	 */
	public static String getDownloadCacheDirectoryPath() {
		return Environment.getDownloadCacheDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * 获取SD卡的剩余空间大小
	 *
	 * @return long
	 */
	public static long getSDCardAllSize() {
		// Returns the free bytes, not the total. For example, 1000 available blocks of 4096 bytes
		// give (1000 - 4) * 4096 = 4079616. When isSDCardEnable is false, it returns 0.
		if (isSDCardEnable()) {
			StatFs stat = new StatFs(getSDCardPath());
			long availableBlocks = 0;
			long blockSize = 0;
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				availableBlocks = stat.getAvailableBlocks() - 4;
				blockSize = stat.getBlockSize();
			} else {
				availableBlocks = stat.getAvailableBlocksLong() - 4;
				blockSize = stat.getBlockSizeLong();
			}
			// 计算SD卡剩余空间
			return availableBlocks * blockSize; // 单位byte
		}
		return 0;
	}

	/**
	 * 返回路径的可用空间
	 *
	 * @param path
	 *            路径
	 */
	public static long getFreeBytes(String path) {
		// 如果是外部存储的路径，获取外部存储的可用空间
		if (path.startsWith(getSDCardPath()))
			path = getSDCardPath();
		else
			path = Environment.getDataDirectory().getAbsolutePath();
		// path now holds either the external root or the data directory. A path equal to the
		// external root without its trailing separator fails the prefix test and is measured on
		// the data directory.
		StatFs stat = new StatFs(path);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			long availableBlocks = stat.getAvailableBlocks() - 4;
			return availableBlocks * stat.getBlockSize();
		} else {
			// As in getSDCardAllSize, four blocks are subtracted before multiplying by the block
			// size.
			long availableBlocks = stat.getAvailableBlocksLong() - 4;
			return availableBlocks * stat.getBlockSizeLong();
		}

	}

	/**
	 * 获取系统存储路径
	 */
	public static void getEnvironmentDirectories() {
		// Only logs paths at info level and returns nothing.
		Log.i(TAG, "getRootDirectory(): " + Environment.getRootDirectory().toString());
		Log.i(TAG, "getDataDirectory(): " + Environment.getDataDirectory().toString());
		Log.i(TAG, "getDownloadCacheDirectory(): " + Environment.getDownloadCacheDirectory().toString());
		Log.i(TAG, "getExternalStorageDirectory(): " + Environment.getExternalStorageDirectory().toString());
		Log.i(TAG, "getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES):"
						+ Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
		// getExternalStoragePublicDirectory(String type) (
		// Environment.DIRECTORY_MUSIC、Environment.DIRECTORY_PODCASTS、
		// Environment.DIRECTORY_RINGTONES、Environment.DIRECTORY_ALARMS、
		// Environment.DIRECTORY_NOTIFICATIONS、Environment.DIRECTORY_PICTURES、
		// Environment.DIRECTORY_MOVIES 等常量值 )
		Log.i(TAG, "isExternalStorageEmulated(): " + Environment.isExternalStorageEmulated());
		Log.i(TAG, "isExternalStorageRemovable(): " + Environment.isExternalStorageRemovable());
	}

	/**
	 * 获取相关文件存储路径
	 *
	 * @param context
	 */
	public static void getApplicationDirectories(Context context) {
		// getExternalFilesDir and getExternalCacheDir are concatenated without toString, so a null
		// result is logged as "null" rather than throwing.
		Log.i(TAG, "context.getFilesDir(): " + context.getFilesDir().toString());
		Log.i(TAG, "context.getCacheDir(): " + context.getCacheDir().toString());
		Log.i(TAG, "context.getExternalFilesDir(Environment.DIRECTORY_MOVIES): "
				+ context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));
		Log.i(TAG, "context.getExternalCacheDir(): " + context.getExternalCacheDir());
		Log.i(TAG, "context.getObbDir(): " + context.getObbDir());
	}

	/**
	 * Logs the data, cache, system, app-private and external directories at debug level. The
	 * external cache and files lines call getAbsolutePath directly, so a null directory there
	 * throws.
	 */
	public static void test(Context context) {
		// 获取 /data 目录
		Log.d(TAG, Environment.getDataDirectory().getAbsolutePath());
		// 获取下载缓存目录
		Log.d(TAG, Environment.getDownloadCacheDirectory().getAbsolutePath());
		// 获取根目录
		Log.d(TAG, Environment.getRootDirectory().getAbsolutePath());
		// 获取应用私有的 bin 目录
		Log.d(TAG, context.getDir("bin", Context.MODE_PRIVATE).getAbsolutePath());
		// 获取应用的 files 目录
		Log.d(TAG, context.getFilesDir().getAbsolutePath());
		// 获取 /data/data/<application package>/cache 目录
		Log.d(TAG, context.getCacheDir().getAbsolutePath());
		// 获取/sdcard/Android/obb目录
		Log.d(TAG, context.getObbDir().getAbsolutePath());
		// 获取外部存储根目录
		Log.d(TAG, Environment.getExternalStorageDirectory().getAbsolutePath());
		// 获取 /SDCard/Pictures目录
		Log.d(TAG, Environment.getExternalStoragePublicDirectory("Pictures").getAbsolutePath());
		// 取得外存/Android/data/包名<package name>/cache 目录
		Log.d(TAG, context.getExternalCacheDir().getAbsolutePath());
		// 取得外存/Android/data/包名<package name>/files 目录
		Log.d(TAG, context.getExternalFilesDir("").getAbsolutePath());
	}
}
