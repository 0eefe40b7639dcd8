// Stand-in for the QR library's camera view (the library is not served; there is no camera here). It keeps
// the state its screen sets and reports no scan by itself: results reach its delegate from outside.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    /** The delegate: camera torch state, a scan result, a camera error. */
    public interface a {
        void ʻ(boolean open);

        void ʻ(String result);

        void ʻ();
    }

    protected a delegate;
    protected BarcodeType barcodeType;
    protected boolean cameraOn;
    protected boolean spotting;
    protected boolean torchOn;
    protected boolean destroyed;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(a delegate) {
        this.delegate = delegate;
    }

    /** The kinds of code to look for, with the decoder's hints. */
    public void ʻ(BarcodeType type, Map<DecodeHintType, Object> hints) {
        barcodeType = type;
    }

    public void ʾ() {
        cameraOn = true;
    }

    public void ˊ() {
        cameraOn = true;
        spotting = true;
    }

    public void ʿ() {
        spotting = false;
    }

    public void ˉ() {
        cameraOn = false;
        spotting = false;
    }

    public void ˋ() {
        torchOn = true;
    }

    public void ˎ() {
        torchOn = false;
    }

    public void ˏ() {
        ˉ();
        delegate = null;
        destroyed = true;
    }

}
