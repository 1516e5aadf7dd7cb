/*
 * Static settings both ad managers read; channel sets the fallback direction, and callbackArg is
 * passed into every game callback.
 */
package app.ads;

public class AdIds {
    public static String channel = "CSJ";
    public static String callbackArg;   // 回调时返回的参数
    public static String userId;
    public static String gdtAppId = "YOUR_GDT_APP_ID";
    public static String gdtPosId = "YOUR_GDT_POS_ID";
    public static String ttAppId = "YOUR_TT_APP_ID";
    public static String ttCodeId = "YOUR_TT_CODE_ID";

}
