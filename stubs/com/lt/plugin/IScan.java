// Stand-in for the app host's QR scanning interface.
package com.lt.plugin;

import android.content.Context;
import android.graphics.Bitmap;

public interface IScan {
    void scan(ActivityBase activity, ResultCallback<String> callback,
              PermissionCallback<ActivityBase, ResultCallback<String>> albumPicker);

    String decode(Context context, Bitmap bitmap);
}
