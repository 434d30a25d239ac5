/*
 * Sends a click to the owner's cancelListener.onCancel(). If no cancel listener has been set yet,
 * the click has no effect.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;

class PermissionCancelClickListener implements View.OnClickListener {
    final PermissionLocationDialogFragment owner;

    PermissionCancelClickListener(PermissionLocationDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.cancelListener != null) {
            owner.cancelListener.onCancel();
        }
    }
}
