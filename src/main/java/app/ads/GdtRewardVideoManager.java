/*
 * Loads and shows GDT rewarded video ads through one shared instance, and forwards each ad event
 * to the game by running JavaScript through ConchJNI. setActivity must run first, because loadAd
 * builds the RewardVideoAD from the stored context, and showAd and onError use the activity.
 * loadAd clears the loaded flag and onADLoad sets it. onVideoCached then calls showAd, so a load
 * ends by showing the ad without any further call. On the listed error codes, when channel is not
 * "CSJ", the request moves to RewardVideoManager; otherwise the game gets onReward and then
 * onError.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ConchJNI;

import zykj.utils.LogUtils;

public class GdtRewardVideoManager {
    private static final String TAG = GdtRewardVideoManager.class.toString();
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static GdtRewardVideoManager instance = new GdtRewardVideoManager();
    private Context context;
    /**
     * Cleared at each loadAd and set only in onADLoad; showAd does nothing while it is false.
     */
    private boolean loaded;
    private RewardVideoAD rewardVideoAd;
    private Activity activity;
    private GdtRewardVideoManager() {
    }

    public static GdtRewardVideoManager getInstance() {
        return instance;
    }

    public void loadAd() {
        loaded = false;
        // The ad object and its server-side verification user id are built only on the first call.
        // Later calls reuse them, so a userId changed afterwards is not sent.
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAD(context, AdIds.gdtPosId, adListener, true);
            /*
             * 服务器端验证所需要的透传参数
             */
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setUserId(AdIds.userId)
                    .build();

            rewardVideoAd.setServerSideVerificationOptions(options);
            rewardVideoAd.loadAD();
        } else {
            rewardVideoAd.loadAD();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    private void showAd() {
        if (rewardVideoAd != null && loaded) { // 广告展示检查：广告成功加载
            // SHOWED and OVERDUE reload the ad, which leads back through onADLoad and
            // onVideoCached to another showAd. NONE_CACHE just stops. VALID and any other value
            // fall through to showAD.
            VideoAdValidity validity = rewardVideoAd.checkValidity();
            switch (validity) {
                case SHOWED:
                    ToastHelper.show(context, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                    LogUtils.e( "onClick: " + validity.getMessage()); // 广告展示检查：广告是否有效
                    rewardVideoAd.loadAD();
                    return;
                case OVERDUE:
                    ToastHelper.show(context, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                    LogUtils.e( "onClick: " + validity.getMessage()); // 广告展示检查：广告是否有效
                    rewardVideoAd.loadAD();
                    return;
                case NONE_CACHE:
                    ToastHelper.show(context, "广告素材未缓存成功");
                    return;
                case VALID:
                    LogUtils.e( "onClick: " + validity.getMessage()); // 广告展示检查：广告是否有效
                    break;
                default:
                    break;
            }

            rewardVideoAd.showAD(activity);

        }
    }
    private RewardVideoADListener adListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // getExpireTimestamp is read on the SystemClock.elapsedRealtime clock, so its distance
            // from now is added to the wall clock. For example, an expiry of 900,000 with an
            // elapsed time of 300,000 gives now plus 600,000 ms.
            String msg = "load ad success !" +
                    " expireTime = " + new Date(System.currentTimeMillis() + rewardVideoAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
            ToastHelper.show(context, msg);

            if (rewardVideoAd.getRewardAdType() == 0) {
                LogUtils.e( "eCPMLevel = " + rewardVideoAd.getECPMLevel() + ", ECPM: " + rewardVideoAd.getECPM()
                        + " ,video duration = " + rewardVideoAd.getVideoDuration());
            } else if (rewardVideoAd.getRewardAdType() == 1) {
                LogUtils.e( "eCPMLevel = " + rewardVideoAd.getECPMLevel() + ", ECPM: " + rewardVideoAd.getECPM());
            }
            // showAd, reached from onVideoCached, shows nothing unless this is true.
            loaded = true;
        }

        @Override
        public void onVideoCached() {
            LogUtils.e( "onVideoCached");
            showAd();
        }

        @Override
        public void onADShow() {
            LogUtils.e( "onADShow");
            ConchJNI.RunJS("GameMain.onAdShow('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onADExpose() {
            LogUtils.e( "onADExpose");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            LogUtils.e( "onReward " + map.get("transId"));
            ConchJNI.RunJS("GameMain.onReward('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onADClick() {
            LogUtils.e( "onADClick");
            ConchJNI.RunJS("GameMain.onADClick('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onVideoComplete() {
            LogUtils.e( "onVideoComplete");
            ConchJNI.RunJS("GameMain.onVideoComplete('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onADClose() {
            LogUtils.e( "onADClose");
            ConchJNI.RunJS("GameMain.onADClose('" + AdIds.callbackArg + "')");
        }

        @Override
        public void onError(AdError adError) {
            String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg());
            ToastHelper.show(context, msg);
            LogUtils.e( "onError, adError=" + msg);
            switch (adError.getErrorCode()) {
                // 请求从广点通开始时，这些错误码切换到穿山甲重新请求；穿山甲已拉取失败时按其他错误结束
                case 5004:
                case 5002:
                case 2048:
                    // When channel is "CSJ" the break below is skipped and control falls into
                    // default. A request that began on the other network therefore ends here
                    // instead of looping back.
                    if (!"CSJ".equals(AdIds.channel)) {
                        // RewardVideoManager.loadAd is run on the activity's UI thread rather than
                        // inside this callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RewardVideoManager.getInstance().loadAd();
                            }
                        });
                        break;
                    }
                default:
                    {
                        ConchJNI.RunJS("GameMain.onReward('" + AdIds.callbackArg + "')");
                        // Backslashes are doubled first, then quotes and newlines are escaped, so
                        // the message stays inside the single-quoted JS string; for example, it's
                        // becomes it\'s.
                        String escaped = msg.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
                        ConchJNI.RunJS("GameMain.onError('" + escaped + "')");
                    }
                    break;
            }
        }
    };
}
