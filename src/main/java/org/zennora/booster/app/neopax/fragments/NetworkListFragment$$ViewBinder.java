/*
 * Binds the fragment's RecyclerView field to R.id.recycler_view, failing with the field
 * description if it is absent, and nulls it on unbind.
 */
package org.zennora.booster.app.neopax.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.zennora.booster.app.neopax.R;

public class NetworkListFragment$$ViewBinder implements ButterKnife.ViewBinder<NetworkListFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final NetworkListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(NetworkListFragment target) {
    target.mRecyclerView = null;
  }
}
