/*
 * States that WifiWarningView switches between to choose what its warning shows.
 */
package org.zennora.booster.app.neopax.util;

enum WarningState {
    NETWORKS_AVAILABLE, NO_NETWORKS, WIFI_DISABLED, PERMISSION_DENIED
}
