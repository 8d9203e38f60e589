/*
 * Checks and requests runtime permissions, first showing an explanation dialog when the system
 * says one is due. The returned value reflects only the state at the time of the call; a grant
 * made through the request arrives later in the activity's permission result callback under the
 * given request code.
 */
package org.zennora.booster.app.neopax.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import org.zennora.booster.app.neopax.R;

public class PermissionHelper {

    public static boolean checkLocationPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION,
                137, R.string.dlg_permLocation_title, R.string.dlg_permLocation_text);
    }

    public static boolean hasPermission(Activity context, String permission) {
        // Below Android M, permissions are granted at install time, so this always returns true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * When the permission is missing, a request starts either at once or from the dialog's OK
     * button, and false is returned. Closing the dialog without pressing OK sends no request.
     */
    public static boolean checkPermission(Activity context, String permission, int requestCode,
                                          int titleResId, int messageResId) {
        boolean granted = hasPermission(context, permission);
        if (!granted) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                // explain the permission before requesting it
                new MaterialDialog.Builder(context)
                        .theme(Theme.LIGHT)
                        .title(titleResId)
                        .content(messageResId)
                        .positiveText(R.string.dlg_ok)
                        .onPositive(new PermissionRequestListener(context, permission, requestCode))
                        .show();
            }
            else {
                // request the permission directly
                requestPermission(context, permission, requestCode);
            }
        }
        return granted;
    }


    static void requestPermission(Activity context, String permission, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{ permission }, requestCode);
    }

}
