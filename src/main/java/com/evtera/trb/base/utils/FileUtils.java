/*
 * Lays out an app cache folder on external storage, named after the package, with fixed subfolders
 * for video, images, voice and compressed images, and hands out File paths inside them. init must
 * run before files are written: it creates the root and cache folders, while the create*File
 * helpers only build File objects and create nothing on disk. The rest builds shareable URIs
 * (FileProvider content URIs from Android 7.0 on), reads asset text, deletes files and folders,
 * and downloads a PDF once to a fixed external path before opening it in a chooser.
 */
package com.evtera.trb.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.evtera.trb.base.app.XNServant;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Evaluated when the class first loads, so XNServant must already return an application
     * context; for external storage "/storage/emulated/0" and package "com.example" the root is
     * "/storage/emulated/0/com.example".
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + XNServant.getApplicationContext().getPackageName();
    private static final String CACHE = "/cache/";
    /**
     * Subfolders sit under ROOT_PATH + "/cache/", e.g. ".../com.example/cache/video"; of these
     * four, init only creates the luban folder.
     */
    public static final String FILE_CACHE_VIDEO = ROOT_PATH + CACHE + "video";
    public static final String FILE_CACHE_IMAGE = ROOT_PATH + CACHE + "img";
    public static final String FILE_CACHE_VOICE = ROOT_PATH + CACHE + "voice";
    public static final String FILE_CACHE_IMAGE_LUBAN = ROOT_PATH + CACHE + "luban";

    // 初始化目录
    public static void init(Context context) {
        LogUtils.e("Root path is " + ROOT_PATH);
        // Must come before the next line: it creates the root and, when storage is mounted, the
        // "/cache/" folder under it, and createFileMkdir uses File.mkdir, which creates only the
        // last path segment and fails when the parent is missing.
        createFileDir(CACHE);
        createFileMkdir(FILE_CACHE_IMAGE_LUBAN);
    }

    // 创建缓存目录
    public static File createFileDir(String cacheDir) {
        // The external root is attempted first even when no card is mounted; the subfolder is then
        // placed under ROOT_PATH if storage is mounted, otherwise under the internal path.
        File dir = new File(ROOT_PATH);
        // Both flags stay false when the folder already existed, so a logged false does not by
        // itself mean creation failed.
        boolean isRootCreateSuccess = false;
        boolean isChildCreateSuccess = false;
        if (!dir.exists()) {// 判断文件目录是否存在
            isRootCreateSuccess = dir.mkdirs();
        }
        if (isExistSDCard()) {
            dir = new File(ROOT_PATH + cacheDir);
        } else {
            dir = new File(getInternalPath(XNServant.getApplicationContext()) + cacheDir);
        }
        if (!dir.exists()){
            isChildCreateSuccess = dir.mkdirs();
        }
        LogUtils.d("is root dir create success? " + isRootCreateSuccess);
        LogUtils.d("is file dir create success? " + isChildCreateSuccess);
        return dir;
    }

    // 获取app内部存储路径
    public static String getInternalPath(Context context) {
        LogUtils.d("internal path is " + context.getFilesDir().getPath());
        // Returns the files-directory path with the package name appended as a string;
        // createFileDir then appends cacheDir to that result.
        return context.getFilesDir().getPath() + context.getPackageName();
    }

    // 判断是否有SD卡
    public static boolean isExistSDCard() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only or unmounted storage returns
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    // 创建文件
    public static File createFile(String name) {
        // Builds the path only; nothing is created on disk and the cache folder must exist before
        // the file is written.
        return new File(ROOT_PATH + CACHE, name);
    }

    // 创建视频文件
    public static File createFileVideo(String name) {
        return new File(FILE_CACHE_VIDEO, name);
    }

    // 创建图片文件
    public static File createImageFile(String name) {
        return new File(FILE_CACHE_IMAGE, name);
    }

    // 创建录音文件
    public static File createVoiceFile(String fileName) {
        return new File(FILE_CACHE_VOICE, fileName);
    }

    /**
     * Creates only the final folder of filePath; the log line is written whether or not mkdir ran
     * or succeeded.
     */
    public static void createFileMkdir(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        LogUtils.e("创建了文件夹");
    }

    // 创建文件
    public static File getFile(File root,String name) {
        // A null root gives null rather than a File resolved against the current directory.
        if (root==null){
            return null;
        }
        return new File(root,name);
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // Returns false for a null or empty path, a missing path, a directory, or a failed delete;
        // only a successful delete passes the file on to IntentUtils.scanFile.
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtils.e("删除单个文件" + filePath + "成功！");
                IntentUtils.scanFile(XNServant.getApplicationContext(),file);
                return true;
            } else {
                LogUtils.e("删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            LogUtils.e("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * 删除文件夹及其中的文件
     * @param file
     */
    public static void deleteDirWihtFile(File file) {
        // Null, missing or non-directory input is a no-op.
        if (file == null || !file.exists() || !file.isDirectory())
            return;
        // Depth first: files go first, subfolders are emptied recursively, and the folder itself
        // is deleted last because File.delete cannot remove a non-empty directory; individual
        // delete failures are ignored.
        for (File file1 : file.listFiles()) {
            if (file1.isFile())
                file1.delete(); // 删除所有文件
            else if (file1.isDirectory())
                deleteDirWihtFile(file1); // 递规的方式删除文件夹
        }
        file.delete();
    }

    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * On API 24+ converts the File through uriFromFile and grants the receiver read access, plus
     * write when writeAble; older versions get a plain file URI and no grant flags.
     */
    public static void setIntentDataAndType(Activity context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(uriFromFile(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * Same as the File overload, but the caller supplies the URI, which is used unchanged on every
     * API level.
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, Uri file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(file, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(file, type);
        }
    }

    public static String getJson(Context context, String fileName) {
        // Lines are concatenated without separators, so an asset with lines "{" and "\"a\":1}"
        // returns "{\"a\":1}"; on IOException the text read so far is returned, or "" if the asset
        // could not be opened.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static File getSaveFile(Context context) {
        // The name is fixed, so every caller gets the same internal file and a new save replaces
        // the previous picture.
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    // 下载PDF文档，并打开
    public static void dowPdf(final Context context, String filePath, final String fileName){
        // setup runs on every call, before the FileDownloader instance is used below.
        FileDownloader.setup(context);
        // The local copy lives at external root + "/xn/File/" + fileName + ".pdf"; fileName
        // "guide" gives ".../xn/File/guide.pdf".
        final String fileLoad = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"xn/File/"+fileName+".pdf";
        // An existing local copy is opened as is, so a changed remote file is not fetched again
        // while the old one exists.
        if(fileIsExists(fileLoad)){  // 文件存在则打开
            openPDF(fileLoad, context, fileName);
        } else {        // 文件不存在则在再进行下载
            // Force re-download makes the library fetch anew instead of reusing an earlier task
            // record for this path; only completed acts, and the other callbacks are empty, so
            // pending, pause, error and warning show nothing to the user.
            FileDownloader.getImpl().create(filePath)
                    .setPath(fileLoad)
                    .setForceReDownload(true)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int
                                totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int
                                totalBytes) { }

                        @Override
                        protected void completed(BaseDownloadTask task) {   //完成下载
                            if (fileLoad != null) {
                                openPDF(fileLoad, context, fileName);
                            }

                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int
                                totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        }
    }

    // 下载PDF文档，并打开
    public static void dowPdf(final Context context, String filePath, final String fileName, String type){
        // Behaves the same as the three-argument overload, with the same path, reuse check and
        // callbacks.
        FileDownloader.setup(context);
        final String fileLoad = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"xn/File/"+fileName+".pdf";
        if(fileIsExists(fileLoad)){  // 文件存在则打开
            openPDF(fileLoad, context, fileName);
        } else {        // 文件不存在则在再进行下载
            FileDownloader.getImpl().create(filePath)
                    .setPath(fileLoad)
                    .setForceReDownload(true)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int
                                totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int
                                totalBytes) { }

                        @Override
                        protected void completed(BaseDownloadTask task) {   //完成下载
                            if (fileLoad != null) {
                                openPDF(fileLoad, context, fileName);
                            }

                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int
                                totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        }
    }

    // 判断文件是否存在
    public static boolean fileIsExists(String path){
        // Returns false for a missing path and for any exception while checking, such as the
        // NullPointerException new File throws for a null path.
        try{
            File f=new File(path);
            if(!f.exists()){
                return false;
            }

        }catch (Exception e) {
            return false;
        }

        return true;
    }

    // 打开PDF文件
    public static void openPDF(String fileLoad, Context context, String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Passes writeAble true, so on API 24+ the viewer gets both read and write grants on the
        // content URI.
        setIntentDataAndType(context, intent, "application/pdf", uriFromFile(context, new File(fileLoad)), true);
        try {
            // Wrapped in a chooser titled with fileName; any exception thrown while starting it is
            // logged and not rethrown.
            ActivityUtils.startActivity(Intent.createChooser(intent, fileName));
        }catch(Exception e){
            Log.e("打开失败","打开失败");
        }
    }
}
