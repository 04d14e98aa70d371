/*
 * Shows a confirm dialog that explains why permissions are needed and requests them from the
 * Activity when the user confirms.
 */
package com.prinovik.app.utils;

import android.app.Activity;
import android.os.Build;

import com.prinovik.app.widgets.dialog.CommonDialog;
import com.prinovik.app.widgets.dialog.DialogConfirmListener;

public class PermissionDialogUtils {

    /**
     * Shared by every caller, so only one of these dialogs can be up at a time.
     */
    private static CommonDialog dialog;

    public static void showPermissionDialog(final Activity activity, String reason, final int requestCode, final String... permissions) {
        // A second call while the dialog is showing is ignored, along with its reason and
        // permissions.
        if (dialog != null && dialog.isShowing()) return;

        dialog = new CommonDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("温馨提示");
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton("确定");
        dialog.setMessage(reason);
        dialog.setConfirmListener(new DialogConfirmListener() {
            @Override
            public void onConfirm() {
                // Runtime permission requests exist only from API 23. On older devices confirming
                // just dismisses the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(permissions, requestCode);
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
