/*
 * Holds app-wide state. onCreate puts the instance in a static field and opens the private
 * "config" preferences, one editor on them and a thread pool manager. getInstance returns null
 * until onCreate has run. getSpUtil builds its helper once and then reuses it. The activity list
 * only changes through addActivity and removeActivity.
 */
package com.android;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.android.net.ThreadPoolManager;
import com.android.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 保存全局的SharedPreferences、线程池和打开的Activity列表
 */
public class DongSportApp extends Application {

    public static DongSportApp mApp;

    /**
     * "config" 配置文件, RequestVo 也从这里读取请求地址
     */
    public SharedPreferences sp;
    public SharedPreferences.Editor edit;
    public ThreadPoolManager threadPoolManager;

    private SharePreferenceUtil spUtil;
    /**
     * Duplicates are allowed, and the list has no locking, so add and remove are meant to be
     * called from the main thread.
     */
    private List<Activity> activityList = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // One editor is shared by all callers, and its changes reach the file only after commit or
        // apply.
        edit = sp.edit();
        threadPoolManager = new ThreadPoolManager();
    }

    public static DongSportApp getInstance() {
        return mApp;
    }

    /**
     * Synchronized so that two threads calling at once cannot each create a separate helper.
     */
    public synchronized SharePreferenceUtil getSpUtil() {
        if (spUtil == null) {
            spUtil = new SharePreferenceUtil(this);
        }
        return spUtil;
    }

    /**
     * 将Activity添加到列表
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 将Activity从列表移除
     */
    public void removeActivity(Activity activity) {
        // remove(Object) drops only the first equal entry, so an activity added twice stays in the
        // list once.
        activityList.remove(activity);
    }
}
