/*
 * Shows an Android Toast with the given text; show uses Toast.LENGTH_SHORT and showWithDuration
 * takes any duration.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    public static void show(Context context, String msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
