/*
 * Checks the server for a newer app version and walks the user through updating. startRequest
 * sends the local version, and onResult compares it with the server's version to decide whether to
 * show an update dialog and what to report to the listener. A mandatory update downloads the APK
 * on a worker thread, and the handler shows its progress on the UI thread, then launches the
 * system installer or reports failure. An optional update hands the URL to UpdateService, or to a
 * viewer when external storage is not mounted. The download thread writes progress and apkFile,
 * and the handler reads them.
 */
package app.flow;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.RequestCallback;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.download.UpdateService;
import com.peldario.lrjc.client.type.TResResultCheckGClient;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Request type 100001 tags the version check so onResult can tell its reply apart from other
 * requests.
 */
public class UpdateChecker extends BasePresenter {
    private Activity activity;
    private UpdateListener listener;
    private boolean showLoading;
    private RequestCallback loadingTask;
    /**
     * Message codes the download thread posts to handler. They are the only way the thread reaches
     * the UI.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_DOWNLOAD_DONE = 2;
    private static final int MSG_DOWNLOAD_FAILED = 3;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Only logs. It exists so bindService and unbindService have a connection object to pair.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("Service", "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("Service", "onServiceDisconnected");
        }
    };
    /**
     * Null until showDownloadDialog runs, which is why the handler checks it before dismissing.
     */
    private Dialog progressDialog = null;
    /**
     * Last whole percent (0–100) reported to the UI, written by the download thread and read in
     * handleMessage.
     */
    private int progress = 0;
    /**
     * Path of the APK being downloaded, kept so the done branch can install it and the failure
     * branch can delete it.
     */
    private File apkFile = null;
    /**
     * A Handler built with no Looper argument binds to the creating thread's Looper, so
     * handleMessage runs there and may touch the dialog views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    // Reads the shared progress field rather than a message argument. Messages
                    // only signal that a new value is ready.
                    progressBar.setProgress(progress);
                    progressText.setText(String.format("下载进度  %1$d/100", progress));
                    break;
                case MSG_DOWNLOAD_DONE:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The activity is finished first and then reused as the Context that starts
                    // the installer. That start carries FLAG_ACTIVITY_NEW_TASK.
                    activity.finish();
                    installApk(apkFile, activity);
                    break;
                case MSG_DOWNLOAD_FAILED:
                    // Removes the partly written file before telling the user.
                    deleteApkFile();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // With setCancelable(false) the user can only leave through the confirm
                    // button, which finishes the activity.
                    CommonDialog dialog = new CommonDialog(activity, new CommonDialog.CommonDialogListener() {
                        @Override
                        public void sure() {
                            activity.finish();
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    dialog.setTitleText("提示")
                            .setContentText("下载更新文件失败,请稍候再试")
                            .setSureText("确定")
                            .setContentSize(14.0F)
                            .setCancelable(false);
                    break;
            }
        }
    };

    /**
     * showLoading only picks the waiting text for the request. listener may be null, which
     * notifyCallback tolerates.
     */
    public UpdateChecker(Activity activity, boolean showLoading, UpdateListener listener) {
        super(activity);
        this.activity = activity;
        this.showLoading = showLoading;
        this.listener = listener;
    }

    @Override
    public void startRequest() {
        // Passes an empty message when showLoading is false.
        String msg = showLoading ? "请稍候..." : "";
        loadingTask = new RequestCallback(msg, activity, 100001, this);
        // Sends both the local version code and the local version name.
        application.checkVersion(StatusBarUtil.getVersionCode((Context) activity), StatusBarUtil.getVersionName(activity), loadingTask);
    }

    /**
     * Errors are ignored here, so the listener gets no callback on this path.
     */
    @Override
    public void onError(int requestType, int errorCode, Throwable th) {
    }

    @Override
    public void onResult(int requestType, Object result, Exception e) {
        switch (requestType) {
            case 100001:
                // A null result means the request failed, and e carries the cause shown in the
                // toast.
                if(result!=null) {
                    TResResultCheckGClient data = (TResResultCheckGClient) result;
                    try {
                        // Compares versions as numbers, not strings. Local "9" and server "12"
                        // give 9.0 < 12.0, so an update is offered, whereas a string compare would
                        // say "9" is newer. A parse failure lands in the catch and notifies
                        // nobody.
                        if (Double.parseDouble(StatusBarUtil.getVersionCode(activity)) < Double.parseDouble(data.getVersion())) {
                            ImageLoader.clearCache();
                            showUpdateDialog(data);
                            // The listener hears true only after the dialog is built, and false
                            // when the server version is not higher.
                            notifyCallback(true);
                        } else {
                            notifyCallback(false);
                        }
                    } catch (Exception e1) {
                    }
                }else {
                    ToastUtils.showExceptionToast(activity, e, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * "1" from getMandatory makes the dialog non-cancelable. Confirm downloads in-app with
     * progress, and "退出" finishes the activity. Any other value gives a cancelable dialog whose
     * confirm calls openDownload and whose cancel does nothing.
     */
    public void showUpdateDialog(final TResResultCheckGClient result) {
        String content = result.getNote();
        if ("1".equals(result.getMandatory())) {
            new CommonDialog(activity, new CommonDialog.CommonDialogListener() {
                @Override
                public void sure() {
                    showDownloadDialog(result.getUrl());
                }

                @Override
                public void cancle() {
                    activity.finish();
                }
            })
                    .setSureText("立刻下载")
                    .setCancelText("退出")
                    .setContentText(content)
                    .setTitleText("发现新版本，是否更新？")
                    .setCancelable(false);
        } else {
            new CommonDialog(activity, new CommonDialog.CommonDialogListener() {
                @Override
                public void sure() {
                    openDownload(result);
                }

                @Override
                public void cancle() {

                }
            })
                    .setSureText("立刻下载")
                    .setCancelText("以后再说")
                    .setContentText(content)
                    .setTitleText("发现新版本，是否更新？")
                    .setCancelable(true);
        }
    }

    /**
     * Both branches take the URL from the same result object.
     */
    private void openDownload(TResResultCheckGClient result) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(activity, UpdateService.class);
            intent.putExtra("url", result.getUrl());
            activity.startService(intent);
            // startService keeps the service running on its own. The binding additionally ties it
            // to this activity and must later be released through unbindUpdateService.
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getUrl()));
            // FLAG_ACTIVITY_NEW_TASK lets the viewer open in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * unbindService throws IllegalArgumentException when nothing is bound, for example when the
     * optional download was never chosen. The catch makes this call harmless then.
     */
    public void unbindUpdateService() {
        try {
            activity.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void notifyCallback(boolean result) {
        if (listener != null) {
            listener.onUpdateResult(result);
        }
    }

    /**
     * progressBar and progressText must be assigned before downloadFile starts, because the
     * handler dereferences them on the first MSG_PROGRESS.
     */
    public void showDownloadDialog(String url) {
        progressDialog = new Dialog(activity, R.style.dialog);
        progressDialog.setContentView(R.layout.softupdate_progress);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.progressBar = (ProgressBar) progressDialog.findViewById(R.id.update_progress);
        this.progressText = (TextView) progressDialog.findViewById(R.id.tv_progress);
        // Neither back nor an outside touch can dismiss the dialog while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        downloadFile(url);
    }

    /**
     * Returns at once. All network and file work happens on the new thread, which reports back
     * only through handler messages.
     */
    public void downloadFile(final String address) {
        final Thread downloadThread = new Thread() {
            public void run() {
                try {
                    // 创建连接
                    HttpClient httpclient = new DefaultHttpClient();
                    // 使用Get方式下载
                    HttpGet get = new HttpGet(address);
                    // 获取文件大小
                    HttpResponse httpResponse = httpclient.execute(get);
                    HttpEntity entity = httpResponse.getEntity();
                    // Total size used as the divisor for the percentage below.
                    final long fileSize = entity.getContentLength();
                    InputStream is = entity.getContent();
                    // When the entity has no content stream, no message is sent and the dialog
                    // stays open.
                    if (is != null) {
                        // 下载目录
                        File saveDirectory = new File(Environment.getExternalStorageDirectory(), "/LRJCClient/Down");
                        if (!saveDirectory.exists() && !saveDirectory.isDirectory()) {
                            // 创建文件夹
                            saveDirectory.mkdirs();
                        }
                        // 创建文件
                        apkFile = new File(Environment.getExternalStorageDirectory(), "/LRJCClient/Down/" + address.substring(address.lastIndexOf("/") + 1));
                        // Deletes a file left by an earlier run so the new download starts empty.
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        apkFile.createNewFile();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                        BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                        // 把数据存入路径+文件名
                        long fileLength = 0;
                        byte buf[] = new byte[1024];
                        int len = 0;
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while ((len = bis.read(buf)) != -1) {
                            bos.write(buf, 0, len);
                            fileLength += len;
                            // Whole percent so far: 3072 of 10240 bytes gives (3072/10240)*100 =
                            // 30.
                            int temp = (int) (((double) fileLength / fileSize) * 100);
                            // Posts only when the percent rises by at least one, capping UI
                            // updates near 100 per download.
                            if (temp - progress >= 1) {
                                progress = temp;
                                handler.sendEmptyMessage(MSG_PROGRESS);
                            }
                        }
                        bos.flush();
                        bos.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        is.close();
                        bis.close();
                        // Sent only after the streams are flushed and closed, so the installer
                        // sees the complete file.
                        handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                    }
                } catch (Exception e) {
                    // Any exception, from the request or from file I/O, ends in the failure
                    // branch.
                    handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                    e.printStackTrace();
                }

            }
        };
        downloadThread.start();
    }


    /*
    * 删除下载的apk文件
    * */
    private void deleteApkFile() {
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

    /**
     * 调用系统安装程序安装下载完成的安装包
     */
    private void installApk(File file, Context context) {
        // ACTION_VIEW with the package-archive MIME type opens the system installer.
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Receives true when an update dialog was shown and false when the app is current.
     */
    public interface UpdateListener {
        public void onUpdateResult(boolean flag);
    }
}
