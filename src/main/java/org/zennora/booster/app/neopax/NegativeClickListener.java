/*
 * Handles the rating dialog's negative button by finishing the main activity, without recording
 * anything in preferences as the positive button does.
 */
package org.zennora.booster.app.neopax;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NegativeClickListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    NegativeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.finish(); // no rating, just exit
    }
}
