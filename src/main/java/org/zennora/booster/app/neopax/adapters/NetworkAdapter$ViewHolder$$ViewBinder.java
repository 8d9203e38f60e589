/*
 * Wires the seven view fields of a NetworkAdapter.ViewHolder to views in its item layout, and
 * clears them again. bind looks each view up by id in source, casts it to the field's type and
 * stores it. unbind sets the same fields back to null, so the holder no longer refers to those
 * views.
 */
package org.zennora.booster.app.neopax.adapters;

import butterknife.ButterKnife;

import org.zennora.booster.app.neopax.R;

public class NetworkAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<NetworkAdapter.ViewHolder> {
    @Override
    public void bind(ButterKnife.Finder finder, final NetworkAdapter.ViewHolder target, Object source) {
        // findRequiredView fails with the quoted field description when source has no view with
        // that id, so every id used here must exist in the layout being bound.
        target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
        target.mTxText1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'mTxText1'"), R.id.text1, "field 'mTxText1'");
        target.mTxText2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'mTxText2'"), R.id.text2, "field 'mTxText2'");
        target.mTxText3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'mTxText3'"), R.id.text3, "field 'mTxText3'");
        target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
        target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
        target.mImgConnected = finder.castView(finder.findRequiredView(source, R.id.img_connected, "field 'mImgConnected'"), R.id.img_connected, "field 'mImgConnected'");
    }

    @Override
    public void unbind(NetworkAdapter.ViewHolder target) {
        target.mTxTitle = null;
        target.mTxText1 = null;
        target.mTxText2 = null;
        target.mTxText3 = null;
        target.mTxWifiStrength = null;
        target.mDonut = null;
        target.mImgConnected = null;
    }
}
