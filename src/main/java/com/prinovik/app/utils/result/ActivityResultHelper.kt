package com.prinovik.app.utils.result

import android.app.Activity
import android.content.Intent
import com.dalvenix.core.log.Logger
import pub.devrel.easypermissions.EasyPermissions

/**
 * Results that reach an activity which is no fragment host: permission results go to the
 * activity's EasyPermissions callbacks and @AfterPermissionGranted methods.
 */
class ActivityResultHelper {
    companion object {
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            Logger.d("ActivityResultHelper", "%s: result %s of request %s", activity.javaClass.simpleName, resultCode, requestCode)
        }

        fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, activity)
        }
    }
}
