/*
 * Lets the game's scripts ask for a reward video. onCreate starts both ad SDK helpers and gives
 * each reward-video manager this activity. showRewardVideo records the request's ids, then has the
 * chosen channel's manager load an ad.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TtAdSdkHelper.initialize(this);
        GdtSdkHelper.initialize(this);
        RewardVideoManager.getInstance().setActivity(this);
        GdtRewardVideoManager.getInstance().setActivity(this);
    }

    // 游戏脚本通过引擎调用：请求激励视频
    public static void showRewardVideo(String userId, String callbackArg) {
        AdIds.userId = userId;
        AdIds.callbackArg = callbackArg;
        // The engine may call from any thread, so posting to the main looper makes loadAd always
        // run later, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only the exact channel "CSJ" picks the CSJ manager; any other value, null
                // included, goes to GDT.
                if ("CSJ".equals(AdIds.channel)) {
                    RewardVideoManager.getInstance().loadAd();
                } else {
                    GdtRewardVideoManager.getInstance().loadAd();
                }
            }
        });
    }
}
