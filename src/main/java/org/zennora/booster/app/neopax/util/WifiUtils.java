/*
 * Static helpers that turn ScanResult fields into display values: a security label from the
 * capabilities string, a signal percentage from an RSSI in dBm, and a channel number from a
 * frequency in MHz. The three are independent and keep no state.
 */
package org.zennora.booster.app.neopax.util;

public class WifiUtils {

    public static String securityFromCapabilities(String capabilities) {
        String type = "Open";
        if (capabilities == null)
            return securityDisplayName(type);
        // Scans from the end of SECURITY_TYPES, so EAP wins over PSK and PSK over WEP. For
        // example, "[WPA2-PSK-CCMP][ESS]" gives PSK, and a string containing none of the three
        // stays Open, as does null.
        for (int i = SECURITY_TYPES.length - 1; i >= 0; --i)
            if (capabilities.contains(SECURITY_TYPES[i])) {
                type = SECURITY_TYPES[i];
                break;
            }
        return securityDisplayName(type);
    }

    /**
     * Any key other than the four listed yields "Unknown"; securityFromCapabilities only ever
     * passes one of the four.
     */
    public static String securityDisplayName(String typeKey) {
        String display;
        switch (typeKey) {
            case "Open":
                display = "Open";
                break;
            case "WEP":
                display = "WEP";
                break;
            case "PSK":
                display = "WPA/WPA2 PSK";
                break;
            case "EAP":
                display = "Enterprise(802.1x)";
                break;
            default:
                display = "Unknown";
        }
        return display;
    }

    /**
     * Order matters: later entries take priority in securityFromCapabilities.
     */
    private static final String[] SECURITY_TYPES = new String[] {"WEP", "PSK", "EAP"};

    public static int rssiToPercent(int rssi) {
        // Example: -100 dBm gives 0, -70 gives 50, and -30 gives 116, which is then passed to
        // UiUtils.clamp with bounds 0 and 100.
        float percent = (rssi + 100) * 1.66666666666666666667f;
        return UiUtils.clamp((int)percent, 0, 100);
    }

    /**
     * Returns the channel for an exact frequency in MHz, and 0 for any other value, which callers
     * treat as no channel. Both 5660 and 3660 map to 132, so the number alone does not tell the
     * band.
     */
    public static int frequencyToChannel(int freq) {
        switch (freq) {
            // 2.4 GHz
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;

            // 3.6 GHz
            case 3660:
                return 132;
            case 3665:
                return 133;
            case 3670:
                return 134;
            case 3680:
                return 136;
            case 3685:
                return 137;
            case 3690:
                return 138;

            // 5 GHz
            case 5180:
                return 36;
            case 5200:
                return 40;
            case 5220:
                return 44;
            case 5240:
                return 48;
            case 5260:
                return 52;
            case 5280:
                return 56;
            case 5300:
                return 60;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5520:
                return 104;
            case 5540:
                return 108;
            case 5560:
                return 112;
            case 5580:
                return 116;
            case 5600:
                return 120;
            case 5620:
                return 124;
            case 5640:
                return 128;
            case 5660:
                return 132;
            case 5680:
                return 136;
            case 5700:
                return 140;
            case 5745:
                return 149;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5805:
                return 161;
            case 5825:
                return 165;
        }
        return 0;
    }
}
