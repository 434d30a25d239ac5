/*
 * Calls allowListener.onAllow() on the owning PermissionLocationDialogFragment when clicked, and
 * skips the call when no listener has been set.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;

class PermissionAllowClickListener implements View.OnClickListener {
    final PermissionLocationDialogFragment owner;

    PermissionAllowClickListener(PermissionLocationDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.allowListener != null) {
            owner.allowListener.onAllow();
        }
    }
}
