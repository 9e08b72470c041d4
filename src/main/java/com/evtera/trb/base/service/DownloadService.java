/*
 * Binding starts the download. onBind reads the url and the file name from the intent, builds a
 * forced re-download task into the app's external downloads folder (or internal files when that is
 * unavailable) and starts it. The binder hands back the service so the caller can set an
 * OnProgressListener. Progress arrives as soFar/total fractions, completion reports 1 and then 2,
 * and unbinding pauses a task still running.
 */
package com.evtera.trb.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.evtera.trb.base.utils.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * A bound service that downloads "download_url" into the file named "download_path" (in the
 * app's download folder) and reports progress from 0 to 1, then 2 when the file is complete.
 */
public class DownloadService extends Service {

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private OnProgressListener onProgressListener;
    /**
     * The task built in onBind, kept so that onUnbind can pause it.
     */
    private BaseDownloadTask task;

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        String url = intent.getStringExtra("download_url");
        String name = intent.getStringExtra("download_path");
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, name);
        // FileDownloader needs setup with a context before getImpl is used.
        FileDownloader.setup(this);
        // setForceReDownload makes it fetch the file again even when one of that name already
        // exists.
        task = FileDownloader.getImpl().create(url)
                .setPath(file.getAbsolutePath())
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // An unknown size (total 0 or less) gives no report, which also avoids
                        // dividing by zero; e.g. 512 of 2048 bytes reports 0.25.
                        if (totalBytes > 0) {
                            report((float) soFarBytes / totalBytes);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Listeners see a full 1 before the 2 that marks the file as done.
                        report(1);
                        report(2);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failure is only logged; listeners get no report, so the last fraction
                        // they saw stands.
                        LogUtils.e("download failed: " + e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        task.start();
        return binder;
    }

    /**
     * Reports made before setOnProgressListener, or after it was set to null, are dropped.
     */
    private void report(float fraction) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(fraction);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (task != null && task.isRunning()) {
            task.pause();
        }
        return super.onUnbind(intent);
    }
}
