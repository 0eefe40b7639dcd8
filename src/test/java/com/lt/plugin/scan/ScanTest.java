/*
 * Drives Scan.scan and its QrActivity through a host ActivityBase. startScan grants the camera,
 * calls scan with the results list as callback and an album picker that answers from albumAnswers,
 * catches the intent started for a result, and builds a QrActivity from it. returnToHost feeds the
 * screen's result back to the host, which is how text reaches results. Other tests cover a denied
 * camera, removing feature 8 from PluginResponse.FEATURES, and decoding bitmaps, with @After
 * putting 8 back.
 */
package com.lt.plugin.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final ActivityBase host = Robolectric.buildActivity(ActivityBase.class).setup().get();
    private final List<String> results = new ArrayList<>();
    private final List<String> albumAnswers = new ArrayList<>();
    private final Scan scan = new Scan();
    /**
     * Set by startScan; returnToHost needs it to match the result to the request.
     */
    private Intent started;

    @After
    public void scanningSupported() {
        // FEATURES is static, so the removal in deniedCameraOrMissingFeatureStartsNoScan would
        // leak into later tests without this.
        PluginResponse.FEATURES.add(8);
    }

    /** Starts a scan as the host does, with an album picker that answers from albumAnswers. */
    private ActivityController<QrActivity> startScan() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Each album pick takes the next queued answer; remove(0) throws when the queue is empty,
        // so a test queues one answer per album click.
        scan.scan(host, results::add, (screen, picked) -> picked.onResult(albumAnswers.remove(0)));
        started = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(QrActivity.class, started).setup();
    }

    private void returnToHost(QrActivity screen) {
        // Delivers the screen's result code and intent to the host as the return from the started
        // activity, which completes the path to results.
        shadowOf(host).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static Bitmap qrCode(String text) throws Exception {
        // 120 × 120 modules drawn pixel for pixel, black for set modules and white otherwise, so
        // decode has a clean code to read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void scannedTextReachesTheCallback() {
        QrActivity screen = startScan().get();
        // A successful scan finishes the screen, and its text reaches results unchanged.
        screen.onScanQRCodeSuccess("https://shop.test/item/7");
        assertTrue(screen.isFinishing());
        returnToHost(screen);
        assertEquals(List.of("https://shop.test/item/7"), results);
    }

    @Test
    public void albumPickRetriesOnEmptyAndReturnsItsText() {
        QrActivity screen = startScan().get();
        // The first click gets "", shows scan_qr_failed and keeps the screen open; the second gets
        // "from-album", and only that reaches results.
        albumAnswers.add("");
        albumAnswers.add("from-album");
        screen.findViewById(R.id.qr_album).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.scan_qr_failed), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.qr_album).performClick();
        returnToHost(screen);
        assertEquals(List.of("from-album"), results);
    }

    @Test
    public void torchButtonTogglesAndBackReportsEmpty() {
        QrActivity screen = startScan().get();
        // Each click swaps the button's drawable between the on and off resources.
        screen.findViewById(R.id.btn_light).performClick();
        assertEquals(R.drawable.scan_ic_light_on, shadowOf(((android.widget.ImageButton)
                screen.findViewById(R.id.btn_light)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.btn_light).performClick();
        assertEquals(R.drawable.scan_ic_light_off, shadowOf(((android.widget.ImageButton)
                screen.findViewById(R.id.btn_light)).getDrawable()).getCreatedFromResId());
        // Back finishes the screen and reports an empty string.
        screen.findViewById(R.id.nav_back).performClick();
        assertTrue(screen.isFinishing());
        returnToHost(screen);
        assertEquals(List.of(""), results);
    }

    @Test
    public void deniedCameraOrMissingFeatureStartsNoScan() {
        // No camera permission is granted yet, so scan asks; denying shows the rationale_ask_again
        // toast.
        scan.scan(host, results::add, null);
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(host.getString(R.string.rationale_ask_again), ShadowToast.getTextOfLatestToast());

        // Without feature 8, even with the camera granted, scan starts no activity with an
        // explicit component, decode of null gives "", and nothing reaches results.
        PluginResponse.FEATURES.remove(8);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.scan(host, results::add, null);
        assertEquals("", scan.decode(host, null));
        // Drains every started activity, allowing only intents without a component.
        for (Intent intent; (intent = shadowOf(host).getNextStartedActivity()) != null; ) {
            assertNull(intent.getComponent());
        }
        assertTrue(results.isEmpty());
    }

    @Test
    public void decodeReadsTheCodeInABitmap() throws Exception {
        assertEquals("order-42", scan.decode(host, qrCode("order-42")));
        // A blank 50 × 50 bitmap holds no code, so decode returns null.
        assertNull(scan.decode(host, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
    }
}
