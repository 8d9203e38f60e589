// Stand-in for Crashlytics (a crash reporting service that can't be had here): it writes the messages
// to the Android log.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
