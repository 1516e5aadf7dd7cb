// Stand-in for the Pangle (CSJ) ad SDK's ad loader. The system property csj.fill=false
// stands for a network that has no ad to give (error 20001).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(40006, "the code id isn't set");
                } else if ("false".equals(System.getProperty("csj.fill"))) {
                    listener.onError(20001, "no ad to fill");
                } else {
                    TTRewardVideoAd ad = new TTRewardVideoAd();
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                }
            }
        });
    }
}
