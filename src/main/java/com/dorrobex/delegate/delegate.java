/*
 * Hooks the host app's lifecycle to Tencent MTA statistics. At application creation it reads the
 * app key and channel from the "tencentCloudMta" feature config, configures MTA, registers
 * activity lifecycle tracking, sets up GPS monitoring and then starts the stat service. The
 * resume, pause and finish callbacks only write log lines, and multi-webview support is reported
 * as off.
 */
package com.dorrobex.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.tencent.stat.lbs.StatGpsMonitor;
import com.tencent.stat.lbs.StatGpsOption;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

/**
 * 应用启动时回调onApplicationCreate，在其中初始化腾讯云MTA统计
 */
public class delegate extends ApplicationDelegate {

    @Override
    public void onApplicationCreate(Context context, AppInfo appInfo) {
        Log.w("tencentCloudMta", "打开APP啦");
        String appkey = appInfo.getFeatureValue("tencentCloudMta", "android_appkey");
        String appChannel = appInfo.getFeatureValue("tencentCloudMta", "android_channel");

        StatConfig.setAppKey(context, appkey);
        StatConfig.setInstallChannel(context, appChannel); //用于区分版本来源
        // Debug output is switched off in every build.
        StatConfig.setDebugEnable(false);
        // The cast requires the context passed in to be the Application itself; any other Context
        // throws ClassCastException here, before the service has started.
        StatService.registerActivityLifecycleCallbacks((Application) context);

        // 开启GPS定位统计
        StatGpsOption statGpsOption = new StatGpsOption();
        statGpsOption.setMinTime(10L); // 最小定位间隔(s)
        statGpsOption.setMinDistance(1000.0F); // 最小定位移动距离(m)
        // GPS options are set before startStatService is called, so they are already in place when
        // the service starts.
        StatGpsMonitor.getInstance().init(statGpsOption);
        try {
            // Passes "3.4.7" as the version argument; a MtaSDkException is only logged, so app
            // startup carries on without statistics.
            StatService.startStatService(context, appkey, "3.4.7");
            Log.w("tencentCloudMta","MTA初始化成功");
        } catch (MtaSDkException e) {
            Log.w("tencentCloudMta","MTA初始化失败"+e);
        }
    }

    @Override
    public void onActivityResume(Activity activity, AppInfo appInfo) {
        Log.w("tencentCloudMta", "APP从后台回到前台啦");
    }


    @Override
    public void onActivityPause(Activity activity, AppInfo appInfo) {
        Log.w("tencentCloudMta", "APP从前台退到后台啦");
    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo appInfo) {
        Log.w("tencentCloudMta", "关闭APP啦");
    }

    /**
     * true：表示支持多webview；false：表示不支持多webview
     */
    @Override
    public boolean supportMulti() {
        return false;
    }

}
