/*
 * Switches a screen between its content and a warning panel that has a message and an optional
 * enable-Wi-Fi button. applyState shows the content only for NETWORKS_AVAILABLE; otherwise it
 * shows the panel, and applyButtonState chooses the text and whether the button appears. Callers
 * drive it through setNoNetworks and checkState, and the constructor starts in the
 * networks-available state.
 */
package org.zennora.booster.app.neopax.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.zennora.booster.app.neopax.R;

// This view can be in following states:
// - some network scans available => holder not visible, content visible
// - wifi disabled => holder visible, content not visible
// - no networks found (wifi enabled, but no networks found) => holder visible, content not visible
// - permission denied => holder visible, content not visible

public class WifiWarningView {
    public WifiWarningView(View root, View content, WifiManagerProvider wifiManagerProvider) {
        layout = (LinearLayout) root.findViewById(R.id.layout_wifi_warning);
        text = (TextView) root.findViewById(R.id.wifiWarning_text);
        button = (Button) root.findViewById(R.id.wifiWarning_button);
        button.setOnClickListener(new WifiEnableListener(this));
        this.content = content;
        this.wifiManagerProvider = wifiManagerProvider;
        applyState(WarningState.NETWORKS_AVAILABLE);
    }

    private final LinearLayout layout;
    private final TextView text;
    /**
     * Package-visible, along with wifiManagerProvider, because WifiEnableListener reads them.
     */
    final Button button;
    private final View content;
    WifiManagerProvider wifiManagerProvider;

    private void applyState(WarningState state) {
        boolean visible = state == WarningState.NETWORKS_AVAILABLE;
        UiUtils.setVisible(content, visible);
        UiUtils.setVisible(layout, !visible);
        if (!visible)
            applyButtonState(state);
    }

    private void applyButtonState(WarningState state) {
        boolean visible = state == WarningState.WIFI_DISABLED;
        UiUtils.setVisible(button, visible);

        if (visible) {
            button.setText(R.string.wifiWarning_wifiOff_btn_enable);
            text.setText(R.string.wifiWarning_wifiOff_text);
        }
        else {
            // NO_NETWORKS and PERMISSION_DENIED both hide the button and differ only in their
            // text.
            text.setText(state == WarningState.PERMISSION_DENIED
                    ? R.string.wifiWarning_permission_denied_text
                    : R.string.wifiWarning_noNetworks_text);
        }
    }

    public void setNoNetworks(boolean noNetworks) {
        applyState(noNetworks ? WarningState.NO_NETWORKS : WarningState.NETWORKS_AVAILABLE);
    }

    /**
     * Permission is checked first, so a missing ACCESS_COARSE_LOCATION grant shows that warning
     * even with Wi-Fi off. When permission is granted and Wi-Fi is on, or when no provider is set,
     * the current state is left unchanged.
     */
    public void checkState(Activity activity) {
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            applyState(WarningState.PERMISSION_DENIED);
        } else if (wifiManagerProvider != null) {
            if (!wifiManagerProvider.getWifiManager().isWifiEnabled())
                applyState(WarningState.WIFI_DISABLED);
        }
    }
}
