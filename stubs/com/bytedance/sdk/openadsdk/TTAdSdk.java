// Stand-in for the Pangle (CSJ) ad SDK's entry point (the network can't be had here).
// Answers come asynchronously on the main looper, as the network's would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        final boolean hasAppId = !TextUtils.isEmpty(config.getAppId());
        if (hasAppId) {
            adManager = new TTAdManager();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (hasAppId) {
                    callback.success();
                } else {
                    callback.fail(4000, "the app id isn't set");
                }
            }
        });
    }

    /** The manager of a successful init, else null. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
