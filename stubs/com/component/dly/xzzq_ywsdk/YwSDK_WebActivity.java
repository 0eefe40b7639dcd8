// Stand-in for YwSDK's page (an ad service, not rebuilt), a Kotlin class whose companion is called as
// YwSDK_WebActivity.Companion.open(...): a plain activity that names the app and user it was set up for.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class YwSDK_WebActivity extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public void open(Context context) {
            context.startActivity(new Intent(context, YwSDK_WebActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(YwSDK.appId + " / " + YwSDK.mediaUserId);
        setContentView(text);
    }
}
