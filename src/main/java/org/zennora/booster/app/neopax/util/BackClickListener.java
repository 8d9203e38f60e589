/*
 * Toolbar navigation handler that passes a tap on the back arrow to the activity's onBackPressed,
 * like a system back press.
 */
package org.zennora.booster.app.neopax.util;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    BackClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
