// Stand-in for the LayaAir engine's ConchJNI (the engine can't be had here):
// instead of running the script in the game, it writes it to the log under the tag "ConchJNI".
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    private ConchJNI() {
    }

    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
