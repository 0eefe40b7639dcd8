// Stand-in for the payment SDK's AuthTask (a sign-in service, not rebuilt): every sign-in answers not signed
// in, as cancelled, unless a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    private static String testResultStatus = "6001";

    public AuthTask(Activity activity) {
    }

    /** For tests only: the status that sign-ins answer with. */
    public static void setTestAnswer(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.answer(testResultStatus);
    }
}
