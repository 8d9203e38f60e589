/*
 * OK-button callback for the explanation dialog; it sends the stored permission request for the
 * activity.
 */
package org.zennora.booster.app.neopax.util;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionRequestListener implements MaterialDialog.SingleButtonCallback {
    final Activity activity;
    final String permission;
    final int requestCode;

    PermissionRequestListener(Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The request code is passed on unchanged so the activity can match the result to the
        // original check.
        PermissionHelper.requestPermission(activity, permission, requestCode);
    }
}
