/*
 * Shows three promoted-app entries. onCreateView inflates the layout and passes each entry's
 * container to bindOurApp. bindOurApp builds an OurAppInfo from the container's id, fills the
 * icon, name and description views, and attaches an OurAppClickListener that opens the store.
 */
package org.zennora.booster.app.neopax.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.zennora.booster.app.neopax.R;

public class OurAppsFragment extends Fragment {

  public static OurAppsFragment newInstance() {
    return new OurAppsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_our_apps, container, false);
    bindOurApp(rootView.findViewById(R.id.our_app_cleaner_layout));
    bindOurApp(rootView.findViewById(R.id.our_app_scanner_layout));
    bindOurApp(rootView.findViewById(R.id.our_app_hacker_layout));
    return rootView;
  }

  private void bindOurApp(View root) {
    // The container's own id selects the app, so layout ids missing from OurAppInfo's cases show
    // the cleaner data.
    final OurAppInfo appInfo = new OurAppInfo(this, root.getId());
    ((ImageView) root.findViewById(R.id.our_app_icon)).setImageResource(appInfo.iconRes);
    ((TextView) root.findViewById(R.id.our_app_name)).setText(appInfo.nameRes);
    ((TextView) root.findViewById(R.id.our_app_desc)).setText(appInfo.descRes);
    root.setOnClickListener(new OurAppClickListener(this, appInfo));
  }
}
