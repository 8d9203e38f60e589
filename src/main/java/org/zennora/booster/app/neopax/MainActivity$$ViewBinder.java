/*
 * Looks up the drawer layout and navigation view by id in the given source and assigns them to the
 * activity's fields; unbind sets both fields back to null.
 */
package org.zennora.booster.app.neopax;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  @Override public void bind(ButterKnife.Finder finder, MainActivity target, Object source) {
    View view;
    // findRequiredView fails during bind, naming the quoted field, when the id is absent, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavView'");
    target.mNavView = finder.castView(view, R.id.navigation_view, "field 'mNavView'");
  }

  @Override public void unbind(MainActivity target) {
    target.mDrawer = null;
    target.mNavView = null;
  }
}
