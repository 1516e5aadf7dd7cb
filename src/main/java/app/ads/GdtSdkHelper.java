/*
 * Initializes GDTAdSdk with AdIds.gdtAppId on the first call only; the static flag makes every
 * later initialize call do nothing.
 */
package app.ads;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

public class GdtSdkHelper {
    private static boolean initialized = false;

    private GdtSdkHelper() {}

    private static void initSdk(Context context) {
        if (!initialized) {
            GDTAdSdk.init(context, AdIds.gdtAppId);
            initialized = true;
        }
    }

    public static void initialize(Context context) {
        initSdk(context);
    }
}
