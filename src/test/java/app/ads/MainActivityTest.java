/*
 * Builds MainActivity under Robolectric and checks, for each starting channel, the scripts the
 * game receives and the last toast shown. The scripts are read back from the log, where ConchJNI
 * writes them. The fill properties make a network report no ad, to cover fallback and failure of
 * both networks.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both networks must send these four in this order, each carrying the callbackArg that play
     * passes.
     */
    private static final List<String> PLAYED = Arrays.asList(
            "GameMain.onAdShow('level-3')",
            "GameMain.onVideoComplete('level-3')",
            "GameMain.onReward('level-3')",
            "GameMain.onADClose('level-3')");

    /**
     * AdIds fields and system properties are static and outlive a test, so each test's changes are
     * undone here. ttCodeId must stay non-empty, or every CSJ load fails with 40006.
     */
    @After
    public void restore() {
        System.clearProperty("csj.fill");
        System.clearProperty("gdt.fill");
        AdIds.channel = "CSJ";
        AdIds.ttCodeId = "YOUR_TT_CODE_ID";
    }

    /**
     * Starts the app, asks for a reward video as the game does, and returns the scripts that the
     * game got; runs at most 100 tasks on the main looper, so requests that never end fail.
     */
    private static List<String> play(String channel) {
        // neitherNetworkWithAdEndsAfterOneFallback calls play twice; without this, its second list
        // would also hold the first run's scripts.
        ShadowLog.clear();
        AdIds.channel = channel;
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.showRewardVideo("player-1", "level-3");
        // The request, the load answer and the show are each a separate post, so several tasks are
        // needed; the loop stops once nothing is queued.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void csjPlaysRewardVideo() {
        assertEquals(PLAYED, play("CSJ"));
        // The last toast shows which network played: this exact text after CSJ, and a "load ad
        // success !" prefix after GDT.
        assertEquals("rewardVideoAd close", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gdtPlaysRewardVideo() {
        assertEquals(PLAYED, play("GDT"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("load ad success !"));
    }

    @Test
    public void csjWithoutAdFallsBackToGdt() {
        // CSJ now answers no-fill (20001), so the GDT toast is expected.
        System.setProperty("csj.fill", "false");
        assertEquals(PLAYED, play("CSJ"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("load ad success !"));
    }

    @Test
    public void gdtWithoutAdFallsBackToCsj() {
        System.setProperty("gdt.fill", "false");
        assertEquals(PLAYED, play("GDT"));
        assertEquals("rewardVideoAd close", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void neitherNetworkWithAdEndsAfterOneFallback() {
        System.setProperty("csj.fill", "false");
        System.setProperty("gdt.fill", "false");
        // Only one fallback: the other network is tried once, and its failure ends the request,
        // with onReward still before onError. Starting from CSJ, the error is GDT's 5004 in long
        // form; starting from GDT, it is CSJ's bare message.
        assertEquals(Arrays.asList(
                "GameMain.onReward('level-3')",
                "GameMain.onError('onError, error code: 5004, error msg: no ad to fill')"), play("CSJ"));
        assertEquals(Arrays.asList(
                "GameMain.onReward('level-3')",
                "GameMain.onError('no ad to fill')"), play("GDT"));
    }

    @Test
    public void otherLoadErrorRewardsAndReportsEscapedMessage() {
        // An empty code id fails with 40006, not no-fill, so no fallback is expected. The quote in
        // "isn't" must arrive as \' so the JavaScript string stays closed.
        AdIds.ttCodeId = "";
        assertEquals(Arrays.asList(
                "GameMain.onReward('level-3')",
                "GameMain.onError('the code id isn\\'t set')"), play("CSJ"));
    }
}
