/*
 * Downloads an APK from the url in the start intent on a background thread, shows progress in a
 * custom RemoteViews notification, and opens the package installer when the download is complete.
 * onStartCommand builds the notification, registers actionReceiver for the delete and open
 * buttons, creates DownloadHandler on the current looper and then starts downloadFile. The worker
 * thread writes progress and apkFile and reads cancelled. It reports to the handler with REFRESH,
 * COMPLETE or FAIL messages. cancelDownload runs on the delete button, a FAIL message or a null
 * intent; it removes the notification, sets cancelled, deletes the partial file and stops the
 * service.
 */
package com.peldario.lrjc.client.download;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateService extends Service {
	private File apkFile = null;
	private RemoteViews remoteViews;
	private NotificationManager notificationManager;
	private Notification notification;
	private NotificationCompat.Builder notificationBuilder;
	/**
	 * Set by cancelDownload and checked by the download loop on each chunk; once it is true, the
	 * loop stops and the partial file is deleted rather than installed.
	 */
	private boolean cancelled = false;
	/**
	 * Last whole percentage reported, written by the worker thread; the REFRESH case reads this
	 * field to draw the text and the bar.
	 */
	private int progress = 0;
	/**
	 * The one id used to post, update and cancel the download notification.
	 */
	private int notificationId = 1234;
	/**
	 * Shared by the IntentFilter registered in onStartCommand and the intents behind the delete
	 * and open buttons, so button clicks come back to actionReceiver.
	 */
	private String notificationAction = "com.example.sample.client.download.notification";

	private DownloadHandler downloadHandler;

	BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// A String is a CharSequence, so the value stored with putExtra comes back as
				// "delete" or "open".
				String action = bundle.getCharSequence("action").toString();
				if ("delete".equals(action)) {
					cancelDownload(context);
				} else if ("open".equals(action)) {
					collapseStatusBar(context);
					bringAppToFront();
				}
			}
		}
	};

	// 把当前应用程序显示到前台
	private void bringAppToFront() {
		String packageName = this.getPackageName();
		boolean isAppRunning = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
				Context.ACTIVITY_SERVICE);
		// Scans up to 100 running tasks and takes the first whose top activity belongs to this
		// package.
		List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
		ComponentName topActivity = null;
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(packageName)) {
				isAppRunning = true;
				topActivity = info.topActivity;
				break;
			}
		}
		if (isAppRunning && topActivity != null) {
			// Application正在运行时，把Application从后台提到前台
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK is needed because a Service has no task of its own; the component found
			// above reopens that exact activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(topActivity);
			startActivity(intent);
		} else {
			try {
				// If no task was found, the package's launch intent starts the app; any exception
				// shows a toast instead.
				startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
			} catch (Exception e) {
				ToastUtils.showToast(getApplicationContext(), "没有安装应用");
			}

		}

	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this);
		// The notification is built empty and then filled through its public fields; the layout,
		// text and buttons come from remoteViews, which is set as contentView below.
		notification = notificationBuilder.build();
		notification.icon = android.R.drawable.stat_sys_download;
		// 下载通知的标题,内容,PendingIntent通过RemoteViews设定
		notification.tickerText = this.getString(R.string.app_name) + "更新";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;

		remoteViews = new RemoteViews(getPackageName(), R.layout.notify_update);
		remoteViews.setTextViewText(R.id.tv_name, getResources().getString(R.string.app_name) + "更新中...");
		remoteViews.setImageViewResource(R.id.ivLogo, R.mipmap.app_icon);
		notification.contentView = remoteViews;

		// 系统版本不高于API 10时隐藏删除按钮
		if (Build.VERSION.SDK_INT <= 10) {
			remoteViews.setViewVisibility(R.id.iv_delete, View.GONE);
		} else {
			remoteViews.setViewVisibility(R.id.iv_delete, View.VISIBLE);
		}

		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(notificationAction);
		registerReceiver(actionReceiver, filter);

		// 删除栏按钮广播
		Intent intent1 = new Intent(notificationAction);
		intent1.putExtra("action", "delete");
		// Request codes 0 and 1 keep the two PendingIntents apart. intent1 is reused, and with the
		// same code FLAG_UPDATE_CURRENT would put the later "open" extra into both.
		PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.iv_delete, pendingIntent1);

		// 点击通知打开应用的广播
		intent1.putExtra("action", "open");
		PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.ll_load, pendingIntent2);

		// Clicks on the layout are handled by the ll_load broadcast above; this contentIntent
		// wraps an empty Intent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
		notification.contentIntent = contentIntent;
		notificationManager.notify(notificationId, notification);

		// A null intent carries no url, so the notification just posted is cancelled and the
		// service stops; START_NOT_STICKY keeps it from being restarted.
		if (intent == null) {
			cancelDownload(this);
			return START_NOT_STICKY;
		}

		// onStartCommand runs on the main thread, so this handler runs the worker's messages,
		// notification updates and toasts on that thread.
		downloadHandler = new DownloadHandler(Looper.myLooper(), this);
		// An initial REFRESH draws 0% before any bytes arrive.
		Message message = downloadHandler.obtainMessage(DownloadHandler.REFRESH, 0);
		downloadHandler.sendMessage(message);

		String url = intent.getStringExtra("url");
		downloadFile(url);

		return super.onStartCommand(intent, flags, startid);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onStartCommand.
		unregisterReceiver(actionReceiver);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * msg.obj is a String for SHOW_MESSAGE and FAIL, and the downloaded File for COMPLETE.
	 */
	class DownloadHandler extends Handler {
		/** 显示提示信息 */
		private static final int SHOW_MESSAGE = 0;
		/** 下载完成，安装 */
		private static final int COMPLETE = 2;
		/** 刷新进度 */
		private static final int REFRESH = 3;
		/** 下载失败 */
		private static final int FAIL = 4;

		private Context context;

		public DownloadHandler(Looper looper, Context context) {
			super(looper);
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				int what = msg.what;
				File file;
				switch (what) {
				case SHOW_MESSAGE:
					ToastUtils.showToast(context, msg.obj.toString());
					break;
				case COMPLETE:
					// Resets progress, removes the notification and collapses the shade before the
					// installer opens, then stops the service.
					progress = 0;
					notificationManager.cancel(notificationId);
					collapseStatusBar(context);
					file = (File) msg.obj;
					installApk(file, context);
					stopSelf();
					break;
				case REFRESH:
					// Reads the shared progress field, not msg.obj; for example, progress 42 shows
					// 已下载 42% with the number in red and sets the bar to 42 of 100.
					remoteViews.setTextViewText(R.id.tvProcess,
							Html.fromHtml("已下载 <font color='#EF0303'>" + progress + "%</font>"));
					remoteViews.setProgressBar(R.id.pbDownload, 100, progress, false);
					notificationManager.notify(notificationId, notification);
					break;
				case FAIL:
					ToastUtils.showToast(context, (String) msg.obj);
					cancelDownload(context);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 文件下载,如果之前下载过则删除之前下载的文件
	 */
	private void downloadFile(final String url) {
		Thread thread = new Thread() {
			public void run() {
				try {
					HttpClient httpClient = new DefaultHttpClient();
					HttpGet httpGet = new HttpGet(url);
					HttpResponse response;
					response = httpClient.execute(httpGet);
					HttpEntity httpEntity = response.getEntity();
					// When the server sends no length this is -1; per below is then negative, so
					// no REFRESH is posted.
					long length = httpEntity.getContentLength();
					InputStream is = httpEntity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						// Files go under SampleClient/Down on external storage, and mkdirs creates
						// that folder when it is missing.
						File rootFile = new File(Environment.getExternalStorageDirectory(), "/SampleClient/Down");
						if (!rootFile.exists() && !rootFile.isDirectory()) {
							rootFile.mkdirs();
						}
						// The name is the url text after its last slash, so .../app-2.apk gives
						// app-2.apk. An existing file with that name is deleted first, so writing
						// starts from zero bytes.
						apkFile = new File(Environment.getExternalStorageDirectory(), "/SampleClient/Down/"
								+ url.substring(url.lastIndexOf("/") + 1));
						if (apkFile.exists()) {
							apkFile.delete();
						}
						apkFile.createNewFile();

						BufferedInputStream bis = new BufferedInputStream(is);
						fileOutputStream = new FileOutputStream(apkFile);
						BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
						double count = 0;
						byte[] buf = new byte[1024];
						int len = 0;
						double per = 0;
						// Reads 1 KB at a time. cancelled is checked before each write, so a
						// cancel stops further writes to the file.
						while ((len = bis.read(buf)) != -1) {
							if (cancelled) {
								break;
							}
							bos.write(buf, 0, len);
							count += len;
							// A REFRESH is posted only when the whole percent rises by at least
							// one; for example, 51200 of 1024000 bytes gives 5.0, so rate 5 is
							// posted if progress was 4 or less.
							per = (count / length) * 100;
							int rate = (int) per;
							int dp = rate - progress;
							if (dp >= 1) {
								progress = rate;
								Message message = downloadHandler.obtainMessage(DownloadHandler.REFRESH, rate);
								downloadHandler.sendMessage(message);
							}
						}
						bos.flush();
						bos.close();
						fileOutputStream.flush();
						fileOutputStream.close();
						is.close();
						bis.close();
					}
					// COMPLETE with apkFile is posted only when the loop was not cancelled. After
					// a cancel the partial file is deleted here, because cancelDownload may have
					// run before the file existed.
					if (!cancelled) {
						Message completeMessage = downloadHandler.obtainMessage(DownloadHandler.COMPLETE, apkFile);
						downloadHandler.sendMessage(completeMessage);
					} else {
						apkFile.delete();
					}
				} catch (ClientProtocolException e) {
					Message message = downloadHandler.obtainMessage(DownloadHandler.FAIL, "下载更新文件失败");
					downloadHandler.sendMessage(message);
				} catch (IOException e) {
					Message message = downloadHandler.obtainMessage(DownloadHandler.FAIL, "下载更新文件失败");
					downloadHandler.sendMessage(message);
				} catch (Exception e) {
					Message message = downloadHandler.obtainMessage(DownloadHandler.FAIL, "下载更新文件失败");
					downloadHandler.sendMessage(message);
				}
			}
		};
		thread.start();
	}

	/**
	 * 调用安装命令,默认直接打开文件(Intent.ACTION_VIEW)
	 */
	private void installApk(File file, Context context) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the context here is this service, which has no task.
		install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		install.setAction(Intent.ACTION_VIEW);
		// The file Uri with the APK MIME type asks the system to open the package installer for
		// the downloaded file.
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(install);
	}

	/**
	 * 收缩状态栏
	 */
	public static void collapseStatusBar(Context context) {
		try {
			// The status bar service is reached by reflection: collapse up to API 16 and
			// collapsePanels after that. Any failure is only printed, and the shade stays open.
			Object statusBarManager = context.getSystemService("statusbar");
			Method collapseStatusBar;
			if (Build.VERSION.SDK_INT <= 16) {
				collapseStatusBar = statusBarManager.getClass().getMethod("collapse");
			} else {
				collapseStatusBar = statusBarManager.getClass().getMethod("collapsePanels");
			}
			collapseStatusBar.invoke(statusBarManager);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 取消下载
	 */
	private void cancelDownload(final Context context) {
		// Setting cancelled stops the worker loop at its next chunk; the delete here handles a
		// file that already exists, and the worker deletes a file that is created later.
		notificationManager.cancel(notificationId);
		collapseStatusBar(context);
		cancelled = true;
		if (apkFile != null && apkFile.exists()) {
			apkFile.delete();
		}
		stopSelf();
	}
}
