// Stand-in for the GDT ad SDK's entry point (the network can't be had here): it keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static boolean isInitialized() {
        return !TextUtils.isEmpty(appId);
    }
}
