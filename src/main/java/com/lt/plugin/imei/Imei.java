/*
 * Supplies device identifiers. collectImei asks for READ_PHONE_STATE, gathers device ids and IMEIs
 * below Android Q, falls back to ANDROID_ID, and joins the results with commas. getOaid fetches
 * the OAID through the com.bun mdid SDK and caches it on the instance, so later calls answer
 * without the SDK. The imei and oaid actions wrap these two for plugin calls. getOaid also
 * implements IdentifierProvider, the interface DyAd asks for the OAID on Q and later.
 */
package com.lt.plugin.imei;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IdentifierProvider;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Imei implements IdentifierProvider {

    /**
     * Set once JLibrary.InitEntry has been attempted, even if it threw, so the attempt is made
     * only once per instance.
     */
    private boolean mSdkInitialized = false;
    /**
     * Cached OAID: null means not yet known. Once set, even to an empty string, every later
     * getOaid answers from it.
     */
    private String mOAID = null;

    public void imei(JSONObject params, ActivityBase base, final PluginCallback callback) {
        collectImei(base, new ResultCallback<String>() {
            @Override
            public void onResult(String ids) {
                // Code 0 even when no id was found; ids is then an empty string.
                PluginResponse.send(0, ids, callback);
            }
        });
    }

    /** 获取oaid */
    public void oaid(JSONObject params, ActivityBase base, final PluginCallback callback) {
        getOaid(base, new ResultCallback<String>() {
            @Override
            public void onResult(String oaid) {
                // Replies with the OAID alone, which may be an empty string.
                PluginResponse.send(oaid, callback);
            }
        });
    }

    /**
     * 手机设备信息
     * 收集 DEVICE_ID、IMEI，取不到时使用 ANDROID_ID
     */
    public void collectImei(final ActivityBase base, final ResultCallback<String> callback) {
        base.requestPermission(new ActivityBase.PermissionResultListener() {
            @SuppressLint("HardwareIds")
            @Override
            public void onResult(boolean isSuccess) {
                List<String> deviceInfos = null;

                // A refused permission leaves deviceInfos null, so the reply is an empty string.
                if (isSuccess) {
                    TelephonyManager telephonyMgr = (TelephonyManager) base.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyMgr != null && ActivityCompat.checkSelfPermission(base, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        deviceInfos = new ArrayList<>(3);
                        // Hardware ids are read only below Q; on Q and later the list stays empty
                        // and falls through to ANDROID_ID.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // One try covers every read, so an exception keeps the ids gathered
                            // before it and skips the remaining reads.
                            try {
                                String deviceId = telephonyMgr.getDeviceId();
                                if (!TextUtils.isEmpty(deviceId))
                                    deviceInfos.add(deviceId);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    deviceId = telephonyMgr.getDeviceId(0);
                                    // The contains checks drop repeats, since the plain and
                                    // per-slot reads can return the same id. For example, slot 0
                                    // returning X after getDeviceId() returned X still leaves just
                                    // [X].
                                    if (!TextUtils.isEmpty(deviceId) && !deviceInfos.contains(deviceId))
                                        deviceInfos.add(deviceId);
                                    deviceId = telephonyMgr.getDeviceId(1);
                                    if (!TextUtils.isEmpty(deviceId) && !deviceInfos.contains(deviceId))
                                        deviceInfos.add(deviceId);
                                    deviceId = telephonyMgr.getDeviceId(2);
                                    if (!TextUtils.isEmpty(deviceId) && !deviceInfos.contains(deviceId))
                                        deviceInfos.add(deviceId);
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    deviceId = telephonyMgr.getImei();
                                    if (!TextUtils.isEmpty(deviceId) && !deviceInfos.contains(deviceId))
                                        deviceInfos.add(deviceId);
                                    deviceId = telephonyMgr.getImei(0);
                                    if (!TextUtils.isEmpty(deviceId) && !deviceInfos.contains(deviceId))
                                        deviceInfos.add(deviceId);
                                    deviceId = telephonyMgr.getImei(1);
                                    if (!TextUtils.isEmpty(deviceId) && !deviceInfos.contains(deviceId))
                                        deviceInfos.add(deviceId);
                                    deviceId = telephonyMgr.getImei(2);
                                    if (!TextUtils.isEmpty(deviceId) && !deviceInfos.contains(deviceId))
                                        deviceInfos.add(deviceId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // ANDROID_ID is used only when no hardware id was collected.
                        if (deviceInfos.size() == 0) {
                            String aid = Settings.System.getString(base.getContentResolver(), Settings.Secure.ANDROID_ID);
                            if (!TextUtils.isEmpty(aid))
                                deviceInfos.add(aid);
                        }
                    }
                }

                // Joins with commas and no spaces, e.g. [A, B] gives "A,B". No separator goes
                // before the first id, because uids is still empty at that point.
                String uids = "";
                if (deviceInfos != null && deviceInfos.size() > 0) {
                    for (String uid : deviceInfos) {
                        uids += (TextUtils.isEmpty(uids) ? "" : ",") + uid;
                    }
                }
                if (callback != null) callback.onResult(uids);
            }
        }, R.string.plugin_imei_f, Manifest.permission.READ_PHONE_STATE);
    }


    @Override
    public void getOaid(Context base, final ResultCallback<String> callback) {
        // Answers from the cache, so the SDK is queried at most until one value is stored.
        if (mOAID != null) {
            if (callback != null) callback.onResult(mOAID);
            return;
        }
        if (!mSdkInitialized) {
            try {
                JLibrary.InitEntry(base.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSdkInitialized = true;
        }
        // The listener stores the result before replying. Unsupported devices and a null OAID both
        // become an empty string, so the cache is never left null once the listener has run.
        int initCode = MdidSdkHelper.InitSdk(base.getApplicationContext(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                mOAID = "";
                if (supported) {
                    if (idSupplier != null)
                        mOAID = idSupplier.getOAID();
                }
                if (mOAID == null) {
                    mOAID = "";
                }
                if (callback != null) callback.onResult(mOAID);
            }
        });
        // Code 1008614 is left to the listener. The mOAID == null check keeps the caller from
        // getting a second reply if the listener already ran inside InitSdk.
        if (initCode > 0 && initCode != 1008614 && mOAID == null) {// 初始化返回错误码且尚未回调时，回调空值
            mOAID = "";
            if (callback != null) callback.onResult(mOAID);
        }
    }

}
