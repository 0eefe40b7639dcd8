// Stand-in for the app host's ActivityBase: the activity the host hands to every plug-in call.
package com.lt.plugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

public class ActivityBase extends FragmentActivity {

    public interface PermissionResultListener {
        void onResult(boolean granted);
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final SparseArray<PermissionCallback<Boolean, Boolean>> permissionRequests = new SparseArray<>();
    private int nextRequestCode = 1;
    private ActivityResultListener activityResultListener;

    /** Asks for the permissions; on a denial that is not to be asked again, the rationale is shown. */
    public void requestPermission(final PermissionResultListener listener, final int rationale, String... permissions) {
        requestPermission(new PermissionCallback<Boolean, Boolean>() {
            @Override
            public void onResult(Boolean granted, Boolean noMoreAsk) {
                if (!granted && noMoreAsk) {
                    JsonUtils.toast(ActivityBase.this, rationale);
                }
                listener.onResult(granted);
            }
        }, permissions);
    }

    /** Answers at once when every permission is held, else after the user has answered the request. */
    public void requestPermission(PermissionCallback<Boolean, Boolean> callback, String[] permissions) {
        boolean held = true;
        for (String permission : permissions) {
            held &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.onResult(true, false);
            return;
        }
        int requestCode = nextRequestCode++;
        permissionRequests.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback<Boolean, Boolean> callback = permissionRequests.get(requestCode);
        if (callback == null) {
            return;
        }
        permissionRequests.remove(requestCode);
        boolean granted = grantResults.length > 0;
        boolean noMoreAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                noMoreAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        callback.onResult(granted, noMoreAsk);
    }

    /** Keeps one listener for activity results; null removes it. */
    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
