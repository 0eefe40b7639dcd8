// Stand-in for the QR library's camera view (the version Maven Central serves, 1.1.9, lacks setType and the
// brightness callback that QrActivity calls; there is no camera here). It keeps
// the state its screen sets and reports no scan by itself: results reach its delegate from outside.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    /** The delegate: the camera's ambient brightness, a scan result, a camera error. */
    public interface Delegate {
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    protected BarcodeType barcodeType;
    protected boolean cameraOn;
    protected boolean spotting;
    protected boolean torchOn;
    protected boolean destroyed;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The kinds of code to look for, with the decoder's hints. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> hints) {
        barcodeType = type;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void startSpotAndShowRect() {
        cameraOn = true;
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
    }

    public void openFlashlight() {
        torchOn = true;
    }

    public void closeFlashlight() {
        torchOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        destroyed = true;
    }

}
