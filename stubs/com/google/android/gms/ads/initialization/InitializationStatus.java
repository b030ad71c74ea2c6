// Stand-in for Google Mobile Ads: no ad server here, no ad is ever shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
