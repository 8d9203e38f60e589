/*
 * Cancel-button callback for the boost progress dialog; it ends the boost as a failure through
 * finishBoost, which also drops the pending success timeout.
 */
package org.zennora.booster.app.neopax.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelClickCallback implements MaterialDialog.SingleButtonCallback {
  final BoosterFragment fragment;

  CancelClickCallback(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
    fragment.finishBoost(false);
  }
}
