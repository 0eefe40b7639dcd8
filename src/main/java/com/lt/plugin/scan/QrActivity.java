/*
 * A full-screen camera scanner that decodes every barcode type and returns the text to the caller
 * through setResult under the extra k_result. The camera and spotting start in onResume and stop
 * in onPause, and the flashlight is reapplied there from lightOn so its state survives a pause.
 * The album button hands off to the static Scan.pendingCallback, which Scan sets before launching
 * this activity. A non-empty result from the album finishes the activity in the same way as a
 * camera scan.
 */
package com.lt.plugin.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.ResultCallback;

public class QrActivity extends ActivityBase implements View.OnClickListener, QRCodeView.Delegate {

  private ZXingView zxingView;
  private ImageButton lightButton;
  /**
   * Remembers the user's torch choice across pause and resume, because the camera is stopped on
   * pause.
   */
  private boolean lightOn = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.AppTheme_FullScreen);
    setContentView(R.layout.scan_activity_qr);
    zxingView = findViewById(R.id.zxingview);
    zxingView.setDelegate(this);
    // BarcodeType.ALL with a null hint map lets the view accept every format it supports, not only
    // QR codes.
    zxingView.setType(BarcodeType.ALL, null);
    findViewById(R.id.nav_back).setOnClickListener(this);
    findViewById(R.id.qr_album).setOnClickListener(this);
    lightButton = findViewById(R.id.btn_light);
    lightButton.setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    zxingView.startCamera();
    zxingView.startSpotAndShowRect();
    if (lightOn) {
      zxingView.openFlashlight();
    }
  }

  @Override
  protected void onPause() {
    zxingView.stopSpot();
    zxingView.stopCamera();
    if (lightOn) {
      zxingView.closeFlashlight();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    zxingView.onDestroy();
    super.onDestroy();
  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    if (vibrator != null) {
      vibrator.vibrate(100L);
    }
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {
  }

  @Override
  public void onScanQRCodeSuccess(String result) {
    finishWithResult(result);
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    Toast.makeText(this, R.string.scan_qr_error, Toast.LENGTH_LONG).show();
  }

  private void finishWithResult(String result) {
    // Vibrates only for a non-empty result. A null result is sent as an empty string, so the
    // caller always finds a k_result extra.
    if (!TextUtils.isEmpty(result)) {
      vibrate();
    }
    Intent intent = new Intent();
    intent.putExtra("k_result", result == null ? "" : result);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.nav_back) {
      finish();
    } else if (v.getId() == R.id.qr_album) {
      // Without a callback stored by Scan, the album button does nothing.
      if (Scan.pendingCallback == null) {
        return;
      }
      Scan.pendingCallback.onResult(this, new ResultCallback<String>() {
        @Override
        public void onResult(String result) {
          // An empty or null pick shows a failure toast and keeps the scanner open.
          if (TextUtils.isEmpty(result)) {
            JsonUtils.toast(QrActivity.this, R.string.scan_qr_failed);
          } else {
            finishWithResult(result);
          }
        }
      });
    } else if (v.getId() == R.id.btn_light) {
      if (lightOn) {
        lightButton.setImageResource(R.drawable.scan_ic_light_off);
        zxingView.closeFlashlight();
      } else {
        lightButton.setImageResource(R.drawable.scan_ic_light_on);
        zxingView.openFlashlight();
      }
      // Flipped after the icon and torch are updated, so the next tap does the reverse and
      // onResume reapplies the new state.
      lightOn = !lightOn;
    }
  }
}
