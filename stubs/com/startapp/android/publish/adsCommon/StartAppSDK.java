// Stand-in for the StartApp SDK's StartAppSDK: no ad service is reached.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Empty, unlike StartApp's init.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
