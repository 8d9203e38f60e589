/*
 * Forwards navigation drawer taps to the main activity's menu handler and closes the drawer only
 * when that handler returns true. The tap itself is always consumed.
 */
package org.zennora.booster.app.neopax;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    DrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int actionId = menuItem.getItemId();
        if (activity.handleMenuAction(actionId)) {
            activity.mDrawer.closeDrawers();
        }
        return true; // return true to consume
    }
}
