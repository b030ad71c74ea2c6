/*
 * Sets up process-wide services when the app starts: multidex, a separate WebView data directory
 * for secondary processes, the Mobile Ads SDK and an AppOpenManager. Activity lifecycle callbacks
 * record the most recently started activity, and a process-level ON_START observer asks
 * AppOpenManager to show an app-open ad on that activity whenever the app comes to the foreground.
 * showAdIfAvailable lets a screen request such an ad with its own completion callback.
 */
package com.renroza.fitpro;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renroza.fitpro.SpeedView.util.AppOpenManager;

import java.util.Objects;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    private AppOpenManager appOpenAdManager;
    /**
     * This holds the last activity started while no ad was showing, and onMoveToForeground reads
     * it as the activity to show the ad on.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        registerActivityLifecycleCallbacks(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // On Android 9 and later, processes of one app cannot share a WebView data directory.
            // Every process other than the main one therefore gets a suffix equal to its process
            // name. This must happen before WebView is first used in that process, so it runs
            // before MobileAds.initialize.
            if (!Objects.equals(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not for each activity, and that event triggers onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenManager();
    }

    /**
     * SplashActivity uses this to show an app-open ad and then open MainActivity from the
     * callback.
     */
    public void showAdIfAvailable(@NonNull Activity activity, AppOpenManager.OnShowAdCompleteListener    onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While an ad is showing, a newly started activity is not recorded, so the field keeps the
        // activity recorded before it.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground()
    {
        // The completion callback is empty, so returning to the foreground only shows the ad, with
        // no follow-up step.
        appOpenAdManager.showAdIfAvailable(this.currentActivity, new AppOpenManager.OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {

            }
        });
    }
}
