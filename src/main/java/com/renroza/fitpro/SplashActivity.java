/*
 * Shows the splash layout while the Mobile Ads SDK starts, and prepares an interstitial through
 * AdsHelper once the SDK reports completion. A six-second countdown runs at the same time. When it
 * ends, MyApplication is asked to show an app-open ad, and MainActivity opens from that ad's
 * completion callback. If the application object is not MyApplication, MainActivity opens
 * directly. onDestroy cancels the timer, and startMainActivity finishes the splash.
 */
package com.renroza.fitpro;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renroza.fitpro.SpeedView.util.AdsHelper;
import com.renroza.fitpro.SpeedView.util.AppOpenManager;

public class SplashActivity extends AppCompatActivity {
    private long secondsRemaining;
    /**
     * This is the wait in seconds; createTimer multiplies it by 1000 for a 6000 ms countdown that
     * ticks once per second.
     */
    private static final long COUNTER_TIME = 6;
    private AppOpenManager appOpenAdManager;
    private CountDownTimer counterTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Initialization runs alongside the countdown, and the interstitial is prepared only after
        // the SDK reports completion.
        MobileAds.initialize(SplashActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdsHelper.initInterstitial(SplashActivity.this);
            }
        });
        createTimer();
    }

    private void createTimer() {
        counterTimer = new CountDownTimer(COUNTER_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 5400 ms left this gives 5 + 1 = 6, and with 400
                // ms left it gives 0 + 1 = 1.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0L;
                Application application = getApplication();
                // If the application object is not MyApplication, no ad is requested and
                // MainActivity opens at once, so the splash still moves on.
                if (!(application instanceof MyApplication)) {
                    System.out.println("Not an Instance");
                    startMainActivity();
                    return;
                }

                ((MyApplication) application).showAdIfAvailable(SplashActivity.this, () -> startMainActivity());
            }
        };
        counterTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving or rotating during the wait cancels the timer, so MainActivity opens only once.
        counterTimer.cancel();
        super.onDestroy();
    }

    /**
     * finish removes the splash from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void startMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
