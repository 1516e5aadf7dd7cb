/*
 * Initializes TTAdSdk once with a config built from AdIds.ttAppId and exposes its TTAdManager,
 * which RewardVideoManager uses on each load.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import zykj.utils.LogUtils;

public class TtAdSdkHelper {

    private static boolean initialized = false;

    private TtAdSdkHelper() {
    }

    /**
     * Toutiao AD SDK initialization, done only once
     */
    private static void initSdk(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, createConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    LogUtils.e("success: " );
                }
                @Override
                public void fail(int code, String msg) {
                    LogUtils.e("fail:  code = " + code + " msg = " + msg );
                }
            });
            // The flag is set as soon as init is called, not in success, so a later fail callback
            // only logs and initialize will not retry.
            initialized = true;
        }
    }

    /**
     * Config
     */
    private static TTAdConfig createConfig(Context context) {
        // Built only inside the first initSdk call, so AdIds.ttAppId must be set before
        // initialize; later changes to it are ignored.
        return new TTAdConfig.Builder()
                .appId(AdIds.ttAppId)
                .useTextureView(false) //不使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .needClearTaskReset()
                .build();
    }


    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }


    public static void initialize(Context context) {
        initSdk(context);
    }

}
