/*
 * Starts Alipay payments in two ways: pay runs the blocking payV2 call on a new thread and hands
 * the result map to PayHandler, which reports back on the thread that called pay, and
 * interceptPayUrl lets the SDK take over a payment URL and forwards its return URL on the UI
 * thread.
 */
package com.lt.plugin.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.lt.plugin.PayPlugin;
import com.lt.plugin.ResultCallback;

import java.util.Map;

public class PAlipay implements PayPlugin {

    @Override
    public void pay(final Activity activity, final String orderInfo, final ResultCallback<String> callback) {
        // new Handler() binds to the calling thread's Looper, so pay must be called on a thread
        // that has one, such as the main thread, and the callback then runs there.
        Handler handler = new PayHandler(callback);
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // what = 1 is the only code PayHandler acts on.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(task).start();
    }

    @Override
    public boolean interceptPayUrl(final Activity activity, final String payUrl, final ResultCallback<String> callback) {
        // The boolean returned is the SDK's own answer, passed through unchanged; the callback
        // fires later and only for a non-empty return URL.
        PayTask alipay = new PayTask(activity);
        return alipay.payInterceptorWithUrl(payUrl, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                final String url = result.getReturnUrl();
                if (!TextUtils.isEmpty(url) && callback != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(url);
                        }
                    });
                }
            }
        });
    }

    private static class PayHandler extends Handler {
        private final ResultCallback<String> callback;

        PayHandler(ResultCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                // Status "9000" reports success as onResult(null); any other status, or none,
                // sends the map's toString, e.g. "{resultStatus=1}", so callers tell success apart
                // by a null argument.
                if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(result.toString());
                    }
                }
            }
        }
    }
}
