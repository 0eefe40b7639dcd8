/*
 * Checks PAlipay against a PayTask whose answer each test sets with setTestAnswer, gathering every
 * result the callback gets into a list. A test starts a payment or a pay-URL interception, then
 * pumps the main looper until a result arrives or about five seconds pass. The @After step puts
 * the answer back to status 6001 with an empty return URL, so an answer set by one test does not
 * carry into the next.
 */
package com.lt.plugin.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lt.plugin.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PAlipayTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();
    private final ResultCallback<String> callback = results::add;

    @After
    public void unpaid() {
        PayTask.setTestAnswer("6001", "");
    }

    /**
     * Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in all; it
     * returns as soon as one result is in, and otherwise the next results.get(0) fails.
     */
    private void waitForResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void unpaidOrderReportsTheResultText() throws Exception {
        new PAlipay().pay(activity, "order", callback);
        waitForResult();
        // The result text doubles as the assertion message, so a failure shows what was actually
        // reported.
        assertTrue(results.get(0), results.get(0).contains("resultStatus=6001"));
    }

    @Test
    public void paidOrderReportsNull() throws Exception {
        PayTask.setTestAnswer("9000", "");
        new PAlipay().pay(activity, "order", callback);
        waitForResult();
        // With status 9000 exactly one result arrives and it is null, not the result text.
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void payUrlIsInterceptedAndItsReturnUrlReported() throws Exception {
        PayTask.setTestAnswer("9000", "https://shop.test/done");
        // True means the URL was taken over; the return URL from the answer is what the callback
        // then gets.
        assertTrue(new PAlipay().interceptPayUrl(activity, "https://pay.test/h5", callback));
        waitForResult();
        assertEquals("https://shop.test/done", results.get(0));
    }

    @Test
    public void emptyReturnUrlReportsNothingAndEmptyUrlIsNotIntercepted() throws Exception {
        // No answer is set here, so this relies on the answer's empty return URL: the URL is still
        // taken over, but nothing is reported, while an empty URL is refused with false.
        assertTrue(new PAlipay().interceptPayUrl(activity, "https://pay.test/h5", callback));
        assertFalse(new PAlipay().interceptPayUrl(activity, "", callback));
        // Sleeping before the idle gives any background work time to post a result, so the empty
        // check is not passed just because nothing had run yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
    }
}
