// Stand-in for Tencent Matrix (not served): the device facts put into each issue.
package com.tencent.matrix.util;

import android.app.Application;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static JSONObject getDeviceInfo(JSONObject json, Application app) {
        try {
            json.put("machine", Build.MODEL);
            json.put("api", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            MatrixLog.e("Matrix.DeviceUtil", "[JSONException for stack, error: %s", e);
        }
        return json;
    }
}
