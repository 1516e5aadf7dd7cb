/*
 * Runs one reward-video request end to end with the log echoed to standard output, so each script
 * the game would get shows as a ConchJNI line. Without the properties, the ids are player-1 and
 * level-1.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (see the README): Robolectric hosts MainActivity, and this class does the
 * engine's part, asking for a reward video with -DuserId and -DcallbackArg and printing the log.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.showRewardVideo(System.getProperty("userId", "player-1"), System.getProperty("callbackArg", "level-1"));
        // idle() also runs tasks posted while it runs, so the whole request finishes before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
