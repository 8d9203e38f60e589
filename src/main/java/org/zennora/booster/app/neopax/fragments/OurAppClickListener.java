/*
 * Click handler for one promoted-app entry: opens the store page for its package, then logs an
 * "App opened" Answers event carrying that package name.
 */
package org.zennora.booster.app.neopax.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.zennora.booster.app.neopax.util.AppInfoHelper;

class OurAppClickListener implements View.OnClickListener {
  final OurAppsFragment fragment;
  final OurAppInfo appInfo;

  OurAppClickListener(OurAppsFragment fragment, OurAppInfo appInfo) {
    this.fragment = fragment;
    this.appInfo = appInfo;
  }

  @Override public void onClick(View v) {
    AppInfoHelper.openStore(fragment.getActivity(), appInfo.packageName);
    // Logging runs after openStore returns, so an exception there skips the event.
    Answers.getInstance().logCustom(new CustomEvent("App opened").putCustomAttribute("pcg",
        appInfo.packageName));
  }
}
