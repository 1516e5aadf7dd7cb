/*
 * Loads and shows TTRewardVideoAd ads through one shared instance and reports each ad event to the
 * game as a GameMain JavaScript call. setActivity must come first, because loadAd creates its
 * TTAdNative from the stored context and the error path posts work to the activity. A load stores
 * the ad in onRewardVideoAdLoad, and the no-argument onRewardVideoCached marks it cached and shows
 * it at once. When channel is "CSJ", error 20001 hands the request to GdtRewardVideoManager. That
 * manager only hands back when channel is not "CSJ", so a request switches networks at most once.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import layaair.game.browser.ConchJNI;

import zykj.utils.LogUtils;

// 激励视频广告
public class RewardVideoManager {
    private static final String TAG = RewardVideoManager.class.toString();
    /**
     * Created when the class loads and reached only through getInstance.
     */
    private static RewardVideoManager instance = new RewardVideoManager();
    private Activity activity;
    private Context context;
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Lets onDownloadActive toast only at the start of a download; onIdle clears it.
     */
    private boolean downloading = false;
    /**
     * Cleared when a new ad arrives and set by either cached callback; showAd needs it true.
     */
    private boolean cached = false;

    private RewardVideoManager() {
    }

    //创建广告请求参数AdSlot并请求广告
    public void loadAd() {
        // A new TTAdNative is made on every call from the shared ad manager of TtAdSdkHelper.
        adNative = TtAdSdkHelper.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdIds.ttCodeId)
                .setUserID(AdIds.userId)
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.e( "Callback --> onError: " + code + ", " + message);
                ToastHelper.show(context, message);
                // Any other code, or 20001 when channel is not "CSJ", ends the request: the game
                // gets onReward and then onError with the escaped message.
                if (code == 20001 && "CSJ".equals(AdIds.channel)) {
                    // 请求从穿山甲开始时，拉取失败切换到广点通
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GdtRewardVideoManager.getInstance().loadAd();
                        }
                    });
                } else {
                    ConchJNI.RunJS("GameMain.onReward('" + AdIds.callbackArg + "')");
                    // String.valueOf turns a null message into "null" before escaping. Backslashes
                    // are doubled first so the quote and newline escapes added afterwards are not
                    // doubled again; for example, a'b becomes a\'b.
                    String escaped = String.valueOf(message).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
                    ConchJNI.RunJS("GameMain.onError('" + escaped + "')");

                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.e( "Callback --> onRewardVideoAdLoad");
                ToastHelper.show(context, "rewardVideoAd loaded 广告类型：" + getTypeName(ad.getRewardVideoAdType()));
                // Reset so that showAd cannot show this new ad before its video is cached.
                cached = false;
                rewardVideoAd = ad;
                // Both listeners are attached to each newly loaded ad, since the ad object is
                // replaced on every load.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                rewardVideoAd.setDownloadListener(downloadListener);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.e( "Callback --> onRewardVideoCached1");
                cached = true;
                // Only this no-argument overload shows the ad; the overload below marks the ad
                // cached but leaves showing to a later showAd call.
                showAd();
                ToastHelper.show(context, "Callback --> rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                LogUtils.e( "Callback --> onRewardVideoCached2");
                cached = true;
                ToastHelper.show(context, "Callback --> rewardVideoAd video cached");
            }
        });
    }

    public void showAd() {
        // Does nothing, and sends no callback to the game, when no ad is loaded or its video is
        // not yet cached. cached is not cleared after showing.
        if (rewardVideoAd != null && cached) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    //设置广告互动监听回调
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            LogUtils.e( "Callback --> rewardVideoAd show");
            ToastHelper.show(context, "rewardVideoAd show");
            // Each event is forwarded as a GameMain call with AdIds.callbackArg, the same calls
            // GdtRewardVideoManager makes, so the game sees one set of events from either network.
            ConchJNI.RunJS("GameMain.onAdShow('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.e( "Callback --> rewardVideoAd bar click");
            ToastHelper.show(context, "rewardVideoAd bar click");
            ConchJNI.RunJS("GameMain.onADClick('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onAdClose() {
            LogUtils.e( "Callback --> rewardVideoAd close");
            ToastHelper.show(context, "rewardVideoAd close");
            ConchJNI.RunJS("GameMain.onADClose('" + AdIds.callbackArg + "')");
        }

        //视频播放完成回调
        @Override
        public void onVideoComplete() {
            LogUtils.e( "Callback --> rewardVideoAd complete1");
            ToastHelper.show(context, "rewardVideoAd complete");
            ConchJNI.RunJS("GameMain.onVideoComplete('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onVideoError() {
            // No game call is made here; only the load listener's onError reports failure to the
            // game.
            LogUtils.e( "Callback --> rewardVideoAd error");
            ToastHelper.show(context, "rewardVideoAd error");
        }

        //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称，errorCode：错误码，errorMsg：错误信息
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            String msg = "verify1:" + rewardVerify + " amount:" + rewardAmount + " name:" +
                    rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
            LogUtils.e( "Callback --> " + msg);
            ToastHelper.show(context, msg);
            // onReward is sent to the game whatever rewardVerify and errorCode hold; those values
            // are only logged and toasted.
            ConchJNI.RunJS("GameMain.onReward('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.e( "Callback --> rewardVideoAd has onSkippedVideo");
            ToastHelper.show(context, "rewardVideoAd has onSkippedVideo");
        }


    };


    //设置下载状态回调
    private TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            downloading = false;
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtils.e( "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            if (!downloading) {
                //只在下载开始时提示一次
                downloading = true;
                ToastHelper.showWithDuration(context, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtils.e( "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            // Pausing leaves downloading set, so resuming does not repeat the start toast.
            ToastHelper.showWithDuration(context, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtils.e( "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            ToastHelper.showWithDuration(context, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LogUtils.e( "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
            ToastHelper.showWithDuration(context, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LogUtils.e( "onInstalled==,fileName=" + fileName + ",appName=" + appName);
            ToastHelper.showWithDuration(context, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
        }
    };

    public static RewardVideoManager getInstance() {
        return instance;
    }

    /**
     * Builds the label shown in the load toast: types 0 to 3 get named labels, and any other value
     * gets the unknown label with its number.
     */
    private String getTypeName(int rewardVideoAdType) {
        switch (rewardVideoAdType) {
            case 0:
                return "普通激励视频，type=" + rewardVideoAdType;
            case 1:
                return "Playable激励视频，type=" + rewardVideoAdType;
            case 2:
                return "纯Playable，type=" + rewardVideoAdType;
            case 3:
                return "直播流，type=" + rewardVideoAdType;
            default:
                return "未知类型+type=" + rewardVideoAdType;
        }
    }
}
