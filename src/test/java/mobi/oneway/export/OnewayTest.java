/*
 * Drives the Oneway ad SDK under Robolectric through feed, rewarded and splash ads and compares
 * the exact order of callbacks each one reports. Every test first passes initAndWait, which inits
 * the SDK and waits until a pool task sees rewarded platforms registered. The private Recorder
 * turns each callback into a string in one shared list. Loads answer asynchronously, so tests poll
 * the list with waitFor or idle the main looper before asserting. The last test swaps
 * PlatformManager's static platform lists and restores them in a finally block.
 */
package mobi.oneway.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mobi.oneway.export.ads.FeedAd;
import mobi.oneway.export.ads.OnewaySdk;
import mobi.oneway.export.ads.RewardedAd;
import mobi.oneway.export.ads.SplashAd2;
import mobi.oneway.export.callback.AdErrorListener;
import mobi.oneway.export.callback.RewardedAdListener;
import mobi.oneway.export.callback.listener.AdLoadListener;
import mobi.oneway.export.callback.listener.FeedAdInteractionListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.FeedAdItem;
import mobi.oneway.export.loader.AdController;
import mobi.oneway.export.loader.FeedLoader;
import mobi.oneway.export.platform.AdPlatform;
import mobi.oneway.export.platform.PlatformManager;
import mobi.oneway.export.task.TaskPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OnewayTest {

    /**
     * A new activity is built for each test in initAndWait.
     */
    private Activity activity;
    private final Recorder recorder = new Recorder();

    /** Each test starts once a task queued right after init has found the platforms registered. */
    @Before
    public void initAndWait() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnewaySdk.init(activity, "game-1");
        final CountDownLatch ran = new CountDownLatch(1);
        // The task runs once; if the rewarded platforms are still null when it runs, nothing
        // counts the latch down and the five-second await returns false, failing the setup.
        TaskPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (PlatformManager.getPlatforms(AdType.rewarded) != null) {
                    ran.countDown();
                }
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void repeatInitIsIgnoredAndLoggedInDebugMode() throws Exception {
        // With debug off the repeat init logs nothing, and with it on the next repeat logs one
        // line, so the count of exactly 1 comes from that second call alone.
        OnewaySdk.setDebugMode(false);
        OnewaySdk.init(activity, "game-2");
        OnewaySdk.setDebugMode(true);
        OnewaySdk.init(activity, "game-2");
        assertEquals(1, ShadowLog.getLogsForTag("OnewaySdk").size());
    }

    @Test
    public void feedAdLoadsAndReportsExposureAndClick() throws Exception {
        new FeedAd(activity, "feed-1").loadFeed(recorder);
        // waitFor only stops polling; it never fails on its own, so a load that never answers
        // shows up on the next line as a failed lookup in items.
        waitFor(1);
        FeedAdItem item = recorder.items.get(0);
        assertTrue(item.getImageUrls().get(0).endsWith("/feed-1.png"));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        item.bindAdToView(container, recorder);
        // Runs the main-looper work due within the next 100 ms, so any delayed exposure report is
        // recorded before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // For clicked to be recorded, bindAdToView must have attached a click handler to this very
        // container.
        container.performClick();
        assertEquals("[load 1, exposured, clicked]", recorder.events.toString());
    }

    @Test
    public void rewardedAdMadeRightAfterInitLoadsAndShows() throws Exception {
        RewardedAd ad = new RewardedAd(activity, "reward-1", recorder);
        ad.loadAd();
        waitFor(1);
        // The assertion follows show with no wait, so show, finish and close must all be reported
        // before show returns.
        ad.show(activity, "level-end");
        assertEquals("[ready, show reward-1, finish reward-1, close reward-1 COMPLETED]", recorder.events.toString());
    }

    @Test
    public void splashShownInTimeGetsNoTimeoutButOneStillQueuedDoes() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        new SplashAd2("splash-1").show(activity, container, recorder, 3000);
        // Polls for at most 500 × 10 ms = 5 s, idling the main looper each time so that posted
        // work can add the ad view.
        for (int i = 0; i < 500 && container.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Moves the clock past the 3000 ms timeout; the one child and the empty list show that a
        // splash already shown reports no timeout error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, container.getChildCount());
        assertTrue(recorder.events.isEmpty());

        final CountDownLatch busy = new CountDownLatch(1);
        // Keeps a pool thread blocked on the latch; the test relies on splash-2's queued work
        // being unable to run before its timeout passes.
        TaskPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        FrameLayout queued = new FrameLayout(activity);
        new SplashAd2("splash-2").show(activity, queued, recorder, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Counting down before the assertions frees the pool thread even when an assertion fails.
        busy.countDown();
        // The timeout passed while the work was still queued, so the only callback is SHOW_ERROR
        // and no view was added.
        assertEquals("[error SHOW_ERROR]", recorder.events.toString());
        assertEquals(0, queued.getChildCount());
    }

    @Test
    public void loadersReportMissingPlatformsAndAcceptANullScene() throws Exception {
        List<AdPlatform> platforms = PlatformManager.getPlatforms(AdType.rewarded);
        AdController controller = new AdController(AdType.rewarded, "reward-2");
        try {
            // A null list gives INITIALIZE_FAILED on show and LOAD_ERROR on loadAd, while an empty
            // list gives CAMPAIGN_NO_FILL for show and for the feed loader.
            PlatformManager.setPlatforms(AdType.rewarded, null);
            controller.show(activity, recorder);
            controller.loadAd();
            PlatformManager.setPlatforms(AdType.rewarded, new ArrayList<AdPlatform>());
            controller.show(activity, recorder);
            PlatformManager.setPlatforms(AdType.feed, new ArrayList<AdPlatform>());
            new FeedLoader(activity, "feed-2").loadFeed(recorder);
        } finally {
            PlatformManager.setPlatforms(AdType.rewarded, platforms);
            PlatformManager.setPlatforms(AdType.feed, platforms);
        }
        // The expected list has nothing between the last no-fill error and ready, so this show,
        // made before any load, reports nothing.
        controller.show(activity, recorder);
        controller.loadAd();
        // A null scene is accepted and still plays through show, finish and close COMPLETED. With
        // no wait before the assertion, ready must already be recorded by then.
        controller.showScene(activity, null);
        assertEquals("[error INITIALIZE_FAILED, error LOAD_ERROR, error CAMPAIGN_NO_FILL, error CAMPAIGN_NO_FILL, ready, "
                + "show reward-2, finish reward-2, close reward-2 COMPLETED]", recorder.events.toString());
    }

    /**
     * Waits until the list holds at least the given number of events or about 5 s have passed (500
     * × 10 ms), whichever comes first.
     */
    private void waitFor(int events) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.events.size() < events; i++) {
            Thread.sleep(10);
        }
    }

    /** Records every callback it gets, in order. */
    private static class Recorder implements RewardedAdListener, AdLoadListener, AdErrorListener, FeedAdInteractionListener {
        /**
         * The list is synchronized because callbacks may be added from pool threads while the test
         * thread reads its size.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Set by onAdLoad and null until a feed load answers.
         */
        List<FeedAdItem> items;

        /**
         * The three error callbacks share one format, so an error reads the same whichever
         * listener interface reports it.
         */
        public void onSdkError(OnewaySdkError error, String msg) { events.add("error " + error); }
        public void onError(OnewaySdkError error, String msg) { events.add("error " + error); }
        public void onAdError(OnewaySdkError error, String msg) { events.add("error " + error); }
        public void onAdReady() { events.add("ready"); }
        public void onAdShow(String placementId) { events.add("show " + placementId); }
        public void onAdClick(String placementId) { events.add("click " + placementId); }
        public void onAdClose(String placementId, OnewayAdCloseType type) { events.add("close " + placementId + " " + type); }
        /**
         * Only the placement is recorded; the close type appears in the close entry instead.
         */
        public void onAdFinish(String placementId, OnewayAdCloseType type, String unitId) { events.add("finish " + placementId); }
        public void onAdLoad(List<FeedAdItem> campaigns) { items = campaigns; events.add("load " + campaigns.size()); }
        public void onExposured(FeedAdItem item) { events.add("exposured"); }
        public void onClicked(FeedAdItem item) { events.add("clicked"); }
    }
}
