// Stand-in for the GDT ad SDK's reward video (the network can't be had here). Answers come
// asynchronously on the main looper; the system property gdt.fill=false stands for a network
// that has no ad to give (error 5004). Showing the ad plays it through at once.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private static final long LIFETIME_MS = 30 * 60 * 1000;
    private static final int VIDEO_DURATION_MS = 15 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cached;
    private boolean shown;
    private long expireTimestamp;

    /**
     * volumeOn is ignored in this stub; the GDT SDK uses it to play the video with or without
     * sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub; the GDT SDK passes these options on so its server can verify the
     * reward.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        cached = false;
        shown = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GDTAdSdk.isInitialized()) {
                    listener.onError(new AdError(2003, "the SDK isn't initialized"));
                } else if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(4001, "the position id isn't set"));
                } else if ("false".equals(System.getProperty("gdt.fill"))) {
                    listener.onError(new AdError(5004, "no ad to fill"));
                } else {
                    expireTimestamp = SystemClock.elapsedRealtime() + LIFETIME_MS;
                    listener.onADLoad();
                    cached = true;
                    listener.onVideoCached();
                }
            }
        });
    }

    public VideoAdValidity checkValidity() {
        if (shown) {
            return VideoAdValidity.SHOWED;
        } else if (SystemClock.elapsedRealtime() > expireTimestamp) {
            return VideoAdValidity.OVERDUE;
        } else if (!cached) {
            return VideoAdValidity.NONE_CACHE;
        }
        return VideoAdValidity.VALID;
    }

    public void showAD(Activity activity) {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", UUID.randomUUID().toString());
                listener.onReward(reward);
                listener.onADClose();
            }
        });
    }

    /** On the SystemClock.elapsedRealtime() clock. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /** 0: a video ad. */
    public int getRewardAdType() {
        return 0;
    }

    public String getECPMLevel() {
        return null;
    }

    /** -1: no price is known for this ad. */
    public int getECPM() {
        return -1;
    }

    /**
     * A fixed 15 s in this stub; the GDT SDK reports the loaded video's own length.
     */
    public int getVideoDuration() {
        return VIDEO_DURATION_MS;
    }
}
