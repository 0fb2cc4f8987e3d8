/*
 * Sets up process-wide services when the app starts and hands them out through static getters.
 * attachBaseContext runs first, installing MultiDex and loading a patch file if one is present.
 * onCreate then records the instance and context, configures the image loader on
 * ThreadPoolHelper's executor and starts the push and chat helpers. It also installs a crash
 * handler that may schedule a restart of SplashActivity before killing the process. The API
 * client, response parser and database helper are each created on first request and reused after
 * that, and the chat calls all forward to one static MyHXSDKHelper.
 */
package com.peldario.lrjc.client.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;

import app.api.ApiClient;
import app.api.ResponseParser;

import db.DbHelper;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.MyHXSDKHelper;
import com.easemob.chat.domain.User;
import com.peldario.lrjc.client.activitys.SplashActivity;
import com.peldario.lrjc.client.util.DateUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Map;

import patch.PatchManager;

public class LRJCApplication extends Application {

    private static LRJCApplication instance;
    /**
     * Set in onCreate. getDbHelper passes it to DbHelper, so that getter must not first be called
     * before onCreate.
     */
    private static Context appContext;

    private static ApiClient apiClient;
    private static ResponseParser responseParser;
    private static DbHelper dbHelper;

    private static Typeface typeface;

    /**
     * Created at class load and shared by every caller. The contact, id, password and logout
     * methods below only delegate to it.
     */
    public static MyHXSDKHelper hxHelper = new MyHXSDKHelper();

    /**
     * The last crash time is stored before the check, so crashes closer than 5 seconds apart reset
     * the window and do not schedule a restart; the process is ended either way.
     */
    private Thread.UncaughtExceptionHandler uncaughtHandler = new Thread.UncaughtExceptionHandler() {//uncatch异常处理
        //参数为未捕获异常的具体线程和异常
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            SharedPreferences sharedPreferences =  getApplicationContext().getSharedPreferences(
                    "com.peldario.lrjc.client", Context.MODE_PRIVATE);
            // Defaults to 0 when no crash was recorded, so the first crash always passes the 5
            // second test below.
            long preTime = sharedPreferences.getLong("uncaught_exception", 0);
            sharedPreferences.edit().putLong("uncaught_exception", DateUtils.now()).apply();
            //未捕获异常在5s内只重启一次
            if (DateUtils.now() - preTime > 5 * 1000) {
                //重新启动
                Intent intent =new Intent(getApplicationContext(), SplashActivity.class);
                PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                // RTC uses wall-clock time and does not wake the device. The restart fires about
                // one second later, or when the device next wakes.
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
            }
            //退出程序
            ActivityStack.getInstance().finishAllActivities();
            // Once ActivityStack has finished the activities, the process is killed so no thread
            // keeps running in the crashed state.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run before any class from a secondary dex file is loaded, so it
        // comes right after super and before PatchManager is touched.
        MultiDex.install(base);
       /* 初始化补丁PatchManager*/
        PatchManager.init(base);
        // The patch is looked up at filesDir/PatchManager.patchDir/patch.apk and loaded only when
        // that path is a regular file; otherwise startup continues unpatched.
        File patchFile = new File(getFilesDir(), PatchManager.patchDir + File.separator + "patch.apk");
        if (patchFile.isFile() && patchFile.exists()) { //如果补丁包存在
            PatchManager.loadPatch(base, patchFile);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are set before anything else so the helpers started below can
        // reach them through the static getters.
        instance = this;
        appContext = getApplicationContext();
        initImageLoader(appContext);
        JPushInterface.setDebugMode(false); //设置debug模式为true即调试状态
        JPushInterface.init(appContext);   //初始化
        hxHelper.onInit(appContext);
        // Installed last, so an exception thrown by the setup above still goes to the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ApiClient getApiClient() {
        // Created on first call and reused afterwards. The parser and database helper getters
        // below follow the same pattern.
        if (apiClient == null) {
            apiClient = new ApiClient();
        }
        return apiClient;
    }

    public static ResponseParser getResponseParser() {
        if (responseParser == null) {
            responseParser = new ResponseParser();
        }
        return responseParser;
    }

    public static DbHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DbHelper(appContext);
        }
        return dbHelper;
    }

    @Override
    public void onTerminate() {
        // Closes the database helper only if a call to getDbHelper ever created it.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onTerminate();
    }

    public static void initImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        File cacheDir = StorageUtils.getCacheDirectory(context);// 获得缓存目录
        // Download and cached-image tasks both run on ThreadPoolHelper.executor, so image loading
        // competes with any other work given to that pool. The memory cache is an LRU of 2 * 1024
        // * 1024 = 2,097,152 bytes. Decoded images kept in memory are limited to 480 by 800. The
        // disk cache is sized at 52428800 bytes, which is 50 * 1024 * 1024, and at 100 files named
        // by hash code.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .taskExecutor(ThreadPoolHelper.executor)
                .taskExecutorForCachedImages(ThreadPoolHelper.executor)
                .threadPoolSize(3)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(52428800)// 50M
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        // ImageLoader is a process singleton. Once initialized, a later init call leaves the first
        // configuration in place.
        imageLoader.init(config);
    }

    public static LRJCApplication getInstance() {
        return instance;
    }

    public Map<String, User> getContactList() {
        return hxHelper.getContactList();
    }

    public void setContactList(Map<String, User> contactList) {
        hxHelper.setContactList(contactList);
    }

    public String getHXId() {
        return hxHelper.getHXId();
    }

    public String getPassword() {
        return hxHelper.getPassword();
    }

    public void setHXId(String hxid) {
        hxHelper.setHXId(hxid);
    }

    public void setPassword(String pwd) {
        hxHelper.setPassword(pwd);
    }

    public void logout(final EMCallBack emCallBack) {
        hxHelper.logout(emCallBack);
    }
}
