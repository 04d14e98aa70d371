/*
 * Builds a UUID-shaped device fingerprint from build properties and the hardware serial, saves it
 * in the default SharedPreferences under "fingerprint" with a synchronous commit, and returns it.
 */
package com.prinovik.app.utils;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.UUID;

public class DeviceUtils {
    private static final String TAG = "g";

    public static String getDeviceFingerprint(Context context) {
        // "35" followed by five digits, each the length modulo 10 of one Build string.
        String deviceNumber = "35"
                + Build.BOARD.length() % 10
                + Build.BRAND.length() % 10
                + Build.DISPLAY.length() % 10
                + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10;
        String fingerprint = null;
        try {
            // SERIAL is read through reflection. If any step in the try block throws, the catch
            // uses the hash of the literal "serial" in place of the real serial.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            // Each int hash is widened to one long half of the UUID.
            fingerprint = new UUID(deviceNumber.hashCode(), serial.hashCode()).toString();
            //保存到本地
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("fingerprint", fingerprint).commit();
            return fingerprint;
        } catch (Exception e) {
            Log.d(TAG, "生成的设备指纹：" + fingerprint);
            //保存到本地
            String fallback = new UUID(deviceNumber.hashCode(), "serial".hashCode()).toString();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("fingerprint", fallback).commit();
            return fallback;
        }
    }
}
