// Stand-in for Google's User Messaging Platform. With no consent server, an update gives
// NOT_REQUIRED and no form; only a test's call to requireConsent() makes a form required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static int status = ConsentInformation.ConsentStatus.UNKNOWN;
    private static boolean formAvailable;

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            if (status == ConsentStatus.UNKNOWN) {
                status = ConsentStatus.NOT_REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public boolean isConsentFormAvailable() {
            return formAvailable;
        }

        @Override
        public int getConsentStatus() {
            return status;
        }
    };

    /** For tests only: the next update finds consent required and a form available. */
    public static void requireConsent() {
        status = ConsentInformation.ConsentStatus.REQUIRED;
        formAvailable = true;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        if (!formAvailable) {
            onFailure.onConsentFormLoadFailure(new FormError());
            return;
        }
        onSuccess.onConsentFormLoadSuccess((activity, onDismissed) -> {
            status = ConsentInformation.ConsentStatus.OBTAINED;
            onDismissed.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
