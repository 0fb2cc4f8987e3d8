/*
 * Downloads a patch archive to external storage, unpacks it into the app's patch directory, loads
 * it and restarts the app. downloadPatch streams the file on a worker thread and posts messages to
 * a Handler, which shows a waiting dialog, dismisses it, and on success runs installPatch.
 * installPatch clears the old patch directory, unzips the download, calls PatchLoader.loadPatches,
 * then schedules SplashActivity and kills the process. The checking flag is set by checkUpdate and
 * cleared in onResult and onError.
 */
package app.flow;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import app.api.RequestCallback;
import com.peldario.lrjc.client.activitys.SplashActivity;
import com.peldario.lrjc.client.app.ActivityStack;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.util.FileUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import hotfix.PatchLoader;
import hotfix.ZipUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 补丁更新器
 */
public class PatchUpdater extends BasePresenter {

    private File downloadDir;
    private File patchFile;
    private String patchName;
    private String timeFilePath;
    private String savedTime;
    private WaitingDialog progressDialog;
    private RequestCallback request;
    private boolean checking = false;
    private int lastProgress = 0;

    /**
     * Message codes the download thread posts to handler, so dialog work runs on the handler's
     * thread rather than the worker.
     */
    private static final int MSG_SHOW_DIALOG = 1;
    private static final int MSG_UPDATE_PROGRESS = 2;
    private static final int MSG_DOWNLOAD_DONE = 3;
    private static final int MSG_DOWNLOAD_FAILED = 4;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs
     * this object, and every message is handled there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_DIALOG:
                    // The dialog is created on first show and reused for later downloads.
                    if (progressDialog == null) {
                        progressDialog = new WaitingDialog(activity);
                    }
                    progressDialog.setMessage("正在下载补丁包");
                    progressDialog.show();
                    break;
                case MSG_DOWNLOAD_DONE:
                    if (progressDialog != null) {
                        progressDialog.dismissDialog();
                    }
                    installPatch();
                    break;
                case MSG_DOWNLOAD_FAILED:
                    if (progressDialog != null) {
                        progressDialog.dismissDialog();
                    }
                    break;
            }
        }

    };

    public PatchUpdater(Activity activity) {
        super(activity);
        init();
    }

    @Override
    public void startRequest() {

    }

    /**
     * Builds the path of patch_time.txt inside the app's patch directory and reads it into
     * savedTime. It then makes sure the external download folder exists.
     */
    private void init() {
        this.patchName = "patch.apk";
        this.timeFilePath = this.activity.getFilesDir()
                + File.separator + PatchLoader.PATCH_DIR
                + File.separator + "patch_time.txt";
        this.savedTime = FileUtils.readFile(this.timeFilePath);

        this.downloadDir = new File(Environment.getExternalStorageDirectory(),
                "LRJCClient" + File.separator + "Down");
        // mkdirs creates every missing folder of the download path in one call.
        if (!downloadDir.exists() && !downloadDir.isDirectory()) {
            downloadDir.mkdirs();
        }
    }

    /**
     * The checking flag blocks a second call until onResult or onError clears it.
     */
    public void checkUpdate() {
        if (!this.checking) {
            this.checking = true;
            this.request = new RequestCallback(this.activity, 100099, this);
        }
    }

    @Override
    public void onResult(int tag, Object obj, Exception paramException) {
        this.checking = false;
        if (obj != null) {
            switch (tag) {
                case 100099:
                    if (StringUtils2.allNotEmpty(new String[]{
                            this.savedTime, ""
                    })) {
                        try {
                            if (Integer.valueOf(this.savedTime) < Integer.valueOf("")) {
                                downloadPatch("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            ToastUtils.cancelToast();
        }
    }

    @Override
    public void onError(int tag, int statusCode, Throwable error) {
        this.checking = false;
        ToastUtils.cancelToast();
    }

    /**
     * Runs on the handler's thread after a successful download. The previous patch directory is
     * deleted first, so the unzip starts from an empty target.
     */
    private void installPatch() {
        File oldPatchsDir = new File(this.activity.getFilesDir(), PatchLoader.PATCH_DIR);
        if (oldPatchsDir.exists()) {
            FileUtils.deleteFile(oldPatchsDir);
        }

        File patch = new File(downloadDir, this.patchName);
        // If no downloaded file is present, nothing is unpacked, and the old patch directory stays
        // deleted.
        if (patch.exists()) {
            try {
                // 把补丁包解压到程序的目录下
                File newPatchsDir = ZipUtils.unzip(patch, new File(
                        this.activity.getFilesDir(), PatchLoader.PATCH_DIR));
                // 把最新下载的补丁包拷贝到程序目录下
                PatchLoader.loadPatches(this.activity, newPatchsDir);

                // 重启应用
                restartApp();
             
                // 删除下载的补丁
                FileUtils.deleteFile(patchFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Schedules SplashActivity one second ahead with an RTC alarm. It then finishes every activity
     * that ActivityStack tracks and kills its own process, so the app comes back up in a new
     * process.
     */
    private void restartApp() {
        Intent localIntent = new Intent(activity.getApplicationContext(),
                SplashActivity.class);
        PendingIntent intent = PendingIntent.getActivity(
                activity.getApplicationContext(), 0, localIntent,
                Intent.FLAG_ACTIVITY_NEW_TASK);
        ((AlarmManager) this.activity.getSystemService("alarm")).set(
                AlarmManager.RTC, System.currentTimeMillis() + 1000, intent);
        ActivityStack.getInstance().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Runs the HTTP GET on a new thread. Any exception, whether from the network or the file,
     * posts MSG_DOWNLOAD_FAILED so the dialog is dismissed.
     */
    public void downloadPatch(String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet request = new HttpGet(url);
                    HttpResponse response = httpClient.execute(request);
                    HttpEntity httpEntity = response.getEntity();

                    long length = httpEntity.getContentLength();
                    InputStream inputStream = null;
                    inputStream = httpEntity.getContent();
                    if (inputStream != null) {
                        // Any earlier file with the same name is deleted and recreated empty.
                        patchFile = new File(downloadDir.getPath(), patchName);
                        if (patchFile.exists())
                            patchFile.delete();
                        patchFile.createNewFile();

                        BufferedInputStream bis = new BufferedInputStream(
                                inputStream);
                        FileOutputStream fileOutputStream = new FileOutputStream(
                                patchFile);
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                                fileOutputStream);
                        int len = 0;
                        long total = 0;
                        byte[] buffer = new byte[1024];
                        // The dialog is shown only once the response body stream is open, just
                        // before copying starts.
                        handler.sendEmptyMessage(MSG_SHOW_DIALOG);
                        while ((len = bis.read(buffer)) != -1) {
                            bufferedOutputStream.write(buffer, 0, len);
                            total += len;
                            // Percent of the declared length: 51200 of 204800 bytes gives 25. If
                            // the server sends no length, getContentLength returns -1, the value
                            // goes negative, and no update is posted.
                            int progress = (int) ((double) total / length * 100);
                            // Posts at most one update per whole percent step, using lastProgress
                            // as the last value sent.
                            if (progress - lastProgress >= 1) {
                                lastProgress = progress;
                                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                            }
                        }
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        inputStream.close();
                        bis.close();
                        // Posted only after the streams are flushed and closed, so installPatch
                        // reads the complete file.
                        handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
