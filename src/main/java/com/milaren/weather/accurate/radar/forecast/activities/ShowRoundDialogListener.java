package com.milaren.weather.accurate.radar.forecast.activities;

/**
 * The menu entries of ShowRoundDialogFragment, handled by its host activity.
 */
public interface ShowRoundDialogListener {
    void onGraphClicked();

    void onLocationClicked();

    void onSettingsClicked();

    void onAboutClicked();

    void onShareClicked();

    void onRefreshClicked();

    void onPrivacyClicked();
}
