// Stand-in for the payment SDK's PayTask (a billing service, not rebuilt): every payment answers unpaid,
// as cancelled, unless a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String testResultStatus = "6001";
    private static String testReturnUrl = "";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status that payments answer with, and the return URL of intercepted pay URLs. */
    public static void setTestAnswer(String resultStatus, String returnUrl) {
        testResultStatus = resultStatus;
        testReturnUrl = returnUrl;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return answer(testResultStatus);
    }

    /** A non-empty URL is taken as a pay URL and answered on another thread. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final H5PayResultModel result = new H5PayResultModel(testReturnUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(result);
            }
        }).start();
        return true;
    }

    static Map<String, String> answer(String resultStatus) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "cancelled");
        return result;
    }
}
