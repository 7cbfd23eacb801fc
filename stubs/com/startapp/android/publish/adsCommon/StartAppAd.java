// Stand-in for the StartApp SDK's StartAppAd: no ad is ever shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }

    /**
     * Shows nothing, unlike StartApp's showAd.
     */
    public static void showAd(Context context) {
    }
}
