/*
 * Holds at most one interstitial, in a static field shared by every caller. initInterstitial fills
 * that field asynchronously. showFullAds consumes the ad: it clears the field right after show, so
 * the same ad is not shown again, and it loads the next one once the user closes it or it fails to
 * show. Callers put the code that opens the next screen in the listener, which runs whether or not
 * an ad appeared.
 */
package com.renroza.fitpro.SpeedView.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renroza.fitpro.R;

/** Keeps one loaded interstitial to show before a screen opens; puts the home banner up. */
public class AdsHelper {
    private static InterstitialAd interstitialAd;

    public interface OnAdsCloseListener {
        void onAdsClose();
    }

    public static void initInterstitial(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load nothing is kept, so the next showFullAds goes
                        // straight to its listener.
                        interstitialAd = null;
                    }
                });
    }

    /** onAdsClose comes once the kept ad is closed, or at once when none is kept. */
    public static void showFullAds(final Activity activity, final OnAdsCloseListener listener) {
        if (interstitialAd == null) {
            listener.onAdsClose();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdsClose();
                initInterstitial(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show takes the dismissed path, so the listener still runs and a new
                // load starts.
                onAdDismissedFullScreenContent();
            }
        });
        interstitialAd.show(activity);
        interstitialAd = null;
    }

    public static void showBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_id));
        ((ViewGroup) activity.findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
