/*
 * Binds the title and text views of a NetworkInfoAdapter.ViewHolder by id, failing with the quoted
 * field name when either view is absent. unbind sets both fields back to null.
 */
package org.zennora.booster.app.neopax.adapters;

import butterknife.ButterKnife;

import org.zennora.booster.app.neopax.R;

public class NetworkInfoAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<NetworkInfoAdapter.ViewHolder> {
    @Override
    public void bind(ButterKnife.Finder finder, final NetworkInfoAdapter.ViewHolder target, Object source) {
        target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
        target.mTxText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mTxText'"), R.id.text, "field 'mTxText'");
    }

    @Override
    public void unbind(NetworkInfoAdapter.ViewHolder target) {
        target.mTxTitle = null;
        target.mTxText = null;
    }
}
