/*
 * Finishes the main activity when the rating dialog is cancelled, such as by the back key, so
 * cancelling the dialog counts as exiting.
 */
package org.zennora.booster.app.neopax;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    DialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
