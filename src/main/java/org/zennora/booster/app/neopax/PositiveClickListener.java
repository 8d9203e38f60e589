/*
 * Handles the rating dialog's positive button: it records in preferences that the dialog was
 * confirmed, then starts the rating action. Unlike the other dialog outcomes, it leaves the
 * activity open.
 */
package org.zennora.booster.app.neopax;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.zennora.booster.app.neopax.util.AppInfoHelper;
import org.zennora.booster.app.neopax.util.AppPreferences;

class PositiveClickListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    PositiveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        AppPreferences.markRateDialogConfirmed(activity);
        AppInfoHelper.rateApp(activity);
    }
}
