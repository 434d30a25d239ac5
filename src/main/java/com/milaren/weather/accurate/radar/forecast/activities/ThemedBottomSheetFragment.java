package com.milaren.weather.accurate.radar.forecast.activities;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milaren.weather.accurate.radar.forecast.R;

import java.util.HashMap;

/**
 * Bottom sheet styled with BottomSheetDialogTheme; onCreateDialog uses the same style that
 * getTheme() returns.
 */
public class ThemedBottomSheetFragment extends BottomSheetDialogFragment {
    private HashMap viewCache;

    /**
     * onDestroyView() calls super first, then drops cached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    /**
     * Does nothing when the cache was never created.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

}
