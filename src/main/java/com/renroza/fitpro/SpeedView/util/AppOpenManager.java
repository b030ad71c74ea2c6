/*
 * Keeps one app-open ad per instance and uses isShowingAd to avoid showing two at once. A call to
 * showAdIfAvailable with nothing loaded only starts a load, so an ad can appear no earlier than a
 * later call. After each show, whether dismissed or failed, the ad is dropped and a fresh load
 * begins.
 */
package com.renroza.fitpro.SpeedView.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renroza.fitpro.R;

public class AppOpenManager {
    private AppOpenAd appOpenAd;
    /**
     * Public so callers can check it; it is set just before show and cleared on dismissal or
     * failure.
     */
    public boolean isShowingAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    private void loadAd(Context context) {
        AppOpenAd.load(context, context.getString(R.string.app_open_ad_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves appOpenAd null and only writes a log line under the
                        // AppOpenManager tag, so the next call tries to load again.
                        Log.d("AppOpenManager", loadAdError.getMessage());
                    }
                });
    }

    /** Does nothing while an ad shows; with none loaded, completes at once and loads one. */
    public void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener listener) {
        if (isShowingAd) {
            // While an ad is on screen the listener is not called for this request.
            return;
        }
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before the listener runs, so a call from the listener starts a load
                // instead of showing the same ad again.
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onAdDismissedFullScreenContent();
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
