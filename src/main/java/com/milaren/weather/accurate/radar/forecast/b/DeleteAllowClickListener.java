/*
 * Forwards a click to the owning DeleteLocationDialogFragment's allowListener and does nothing
 * when no listener is set.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;

class DeleteAllowClickListener implements View.OnClickListener {
    final DeleteLocationDialogFragment owner;

    DeleteAllowClickListener(DeleteLocationDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.allowListener != null) {
            owner.allowListener.onAllow();
        }
    }
}
