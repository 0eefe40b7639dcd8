/*
 * Implements the host's IScan service. scan asks for the camera permission and, once it is
 * granted, starts QrActivity for a result, while decode reads a QR code from a bitmap
 * synchronously. Both methods first check PluginResponse.isSupported(8) and show a toast instead
 * of working when it is false. A static pendingCallback is shared with QrActivity for its album
 * button and is cleared when the scan result comes back.
 */
package com.lt.plugin.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.IScan;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PermissionCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.ResultCallback;

public class Scan implements IScan {

  /**
   * The request code that links onActivityResult back to the launch in launchScanner.
   */
  private static int requestCode = 801;

  static PermissionCallback<ActivityBase, ResultCallback<String>> pendingCallback;

  @Override
  public void scan(
      final ActivityBase activity,
      final ResultCallback<String> callback,
      final PermissionCallback<ActivityBase, ResultCallback<String>> pendingCallback
  ) {
    if (!PluginResponse.isSupported(8)) {
      JsonUtils.toast(activity, "", "scan");
      return;
    }
    activity.requestPermission(
        new ActivityBase.PermissionResultListener() {
          @Override
          public void onResult(boolean granted) {
            // If the permission is denied, the callback is never called.
            if (granted) {
              launchScanner(activity, callback, pendingCallback);
            }
          }
        },
        R.string.rationale_ask_again,
        Manifest.permission.CAMERA
    );
  }

  @Override
  public String decode(Context context, Bitmap bitmap) {
    if (!PluginResponse.isSupported(8)) {
      JsonUtils.toast(context, "", "scan");
      // When unsupported, decode returns an empty string rather than null.
      return "";
    }
    return QRCodeDecoder.syncDecodeQRCode(bitmap);
  }

  private void launchScanner(
      final ActivityBase activity,
      final ResultCallback<String> callback,
      final PermissionCallback<ActivityBase, ResultCallback<String>> pendingCallback
  ) {
    activity.addActivityResultListener(
        new ActivityBase.ActivityResultListener() {
          @Override
          public void onActivityResult(int requestCodeIn, int resultCode, Intent data) {
            if (requestCodeIn != requestCode) {
              return;
            }

            // Runs only for its own request code. It then clears the listener slot and the shared
            // album callback before replying, so QrActivity is not left with a stale callback.
            activity.addActivityResultListener(null);
            Scan.this.pendingCallback = null;

            if (callback != null) {
              String result = "";
              // A cancelled scan, for example from nav_back, or missing data gives an empty
              // string, but the callback is still called.
              if (resultCode == Activity.RESULT_OK && data != null) {
                result = data.getStringExtra("k_result");
              }
              callback.onResult(result);
            }
          }
        }
    );
    // Stored before startActivityForResult so that QrActivity's album button can reach it as soon
    // as the activity opens.
    Scan.this.pendingCallback = pendingCallback;
    Intent intent = new Intent(activity, QrActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }
}
