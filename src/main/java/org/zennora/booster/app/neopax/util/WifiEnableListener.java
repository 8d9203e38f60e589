/*
 * Click handler for the warning button. It asks the provider's WifiManager to turn Wi-Fi on, then
 * relabels the button as enabling, even when no provider is set.
 */
package org.zennora.booster.app.neopax.util;

import android.view.View;

import org.zennora.booster.app.neopax.R;

class WifiEnableListener implements View.OnClickListener {

    WifiEnableListener(WifiWarningView holder) {
        this.holder = holder;
    }

    final WifiWarningView holder;

    @Override
    public void onClick(View v) {
        if (holder.wifiManagerProvider != null)
            holder.wifiManagerProvider.getWifiManager().setWifiEnabled(true);
        holder.button.setText(R.string.wifiWarning_wifiOff_btn_enabling);
    }

}
