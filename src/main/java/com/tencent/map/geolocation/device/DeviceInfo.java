/*
 * Reads device identifiers and network state, and caches the identifiers in static fields.
 * getImei, getSubscriberId and getMacAddress query the platform only while their field is empty or
 * still equals the fixed initial string, then reuse the stored result. Any failure resets the
 * field to that string, so the next call tries again. On API 29 and later, getImei reads the
 * Android ID instead and the subscriber id is not read at all. getNetworkType, getModel and
 * getManufacturer are worked out afresh on each call.
 */
package com.tencent.map.geolocation.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;

public final class DeviceInfo {

    /**
     * All three caches start as the same fixed string, which the getters treat as not fetched yet.
     */
    private static String imei = "01234567890ABCDEF";
    private static String subscriberId = "01234567890ABCDEF";
    private static String macAddress = "01234567890ABCDEF";

    public static final class NetworkType {
        public static final int UNKNOWN = 1;
        public static final int MOBILE = 2;
        public static final int WIFI = 3;

        private static final int[] VALUES = {UNKNOWN, MOBILE, WIFI};

        protected NetworkType() {
            super();
        }
    }

    /**
     * True for API 29 and up, since P is API 28 and the test is strictly greater.
     */
    private static boolean isQOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A null from the platform also counts as empty, so a device that returns no IMEI is
        // queried again on every call and null is returned.
        if (TextUtils.isEmpty(imei) || "01234567890ABCDEF".equals(imei)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Branches run newest first: API 29+ uses the Android ID, API 26 to 28 uses
                // getImei, and older releases use getDeviceId.
                if (isQOrLater()) {
                    imei = getAndroidId(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            } catch (Throwable e) {
                imei = "01234567890ABCDEF";
            }
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        if (TextUtils.isEmpty(subscriberId) || "01234567890ABCDEF".equals(subscriberId)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // On API 29+ the field is set back to the initial string, so every call repeats
                // this branch and returns that string.
                if (isQOrLater()) {
                    subscriberId = "01234567890ABCDEF";
                } else {
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (Throwable e) {
                subscriberId = "01234567890ABCDEF";
            }
        }
        return subscriberId;
    }

    private static String getAndroidId(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return "01234567890ABCDEF";
        }
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {
        int networkType = NetworkType.UNKNOWN;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            // No connectivity service, no active network, or a network that is not connected all
            // give UNKNOWN.
            if (networkInfo == null || !networkInfo.isConnected()) {
                networkType = NetworkType.UNKNOWN;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // From API 16 the choice rests on metering, not transport: a metered Wi-Fi hotspot
                // reports MOBILE and an unmetered cellular link reports WIFI.
                if (connectivityManager.isActiveNetworkMetered()) {
                    networkType = NetworkType.MOBILE;
                } else {
                    networkType = NetworkType.WIFI;
                }
            } else if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                networkType = NetworkType.WIFI;
            } else {
                networkType = NetworkType.MOBILE;
            }
        } catch (Throwable e) {
        }
        return networkType;
    }

    public static String getMacAddress() {
        if (TextUtils.isEmpty(macAddress) || "01234567890ABCDEF".equals(macAddress)) {
            try {
                Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
                // The loop does not stop at a match, so if several interfaces are named wlan0 the
                // last one with a hardware address wins; if none match, the field keeps its
                // previous value.
                while (nifs != null && nifs.hasMoreElements()) {
                    NetworkInterface nif = nifs.nextElement();
                    if (nif != null) {
                        if (nif.getName().equalsIgnoreCase("wlan0")) {
                            byte[] macBytes = nif.getHardwareAddress();
                            if (macBytes != null && macBytes.length != 0) {
                                StringBuilder mac = new StringBuilder();
                                for (byte b : macBytes) {
                                    // Each byte becomes two uppercase hex digits plus a colon; for
                                    // example bytes 0x00, 0x1A, 0xFF give "00:1A:FF:", and the
                                    // trailing colon is removed below.
                                    mac.append(String.format("%02X:", b));
                                }
                                if (mac.length() > 0) {
                                    mac.deleteCharAt(mac.length() - 1);
                                }
                                macAddress = mac.toString();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                macAddress = "01234567890ABCDEF";
            }
        }
        return macAddress;
    }

    public static String getModel() {
        try {
            // Underscores are stripped, so "Pixel_5" becomes "Pixel5"; any exception, such as a
            // null model, gives an empty string.
            return Build.MODEL.replaceAll("[_]", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getManufacturer() {
        try {
            return Build.MANUFACTURER.replaceAll("[_]", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

}
