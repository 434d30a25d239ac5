/*
 * Shows a menu of seven text entries from the fragment_show_round_dialog layout and passes each
 * tap to the host activity. onAttach casts the attaching context to ShowRoundDialogListener and
 * keeps it in seven listener fields, one per entry. onViewCreated then finds each entry by id and
 * wires its click to the matching callback. Attach always comes before view creation, so the
 * listener fields are set before any click can arrive.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milaren.weather.accurate.radar.forecast.R;

public class ShowRoundDialogFragment extends  ThemedBottomSheetFragment {

    TextView graphView,locationView,settingsView,aboutView,shareView,refreshView,privacyView;

    /**
     * All seven hold the same object, the attached context; they differ only by which callback
     * each click lambda calls on them.
     */
    private ShowRoundDialogListener graphListener,locationListener,settingsListener,aboutListener,shareListener,refreshListener,privacyListener;


    /**
     * Sets no arguments, so the menu carries no Bundle state of its own.
     */
    public static ShowRoundDialogFragment newInstance() {
        return new ShowRoundDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException here if the host does not implement ShowRoundDialogListener,
        // so a wrong host fails on attach instead of on the first tap.
        graphListener = (ShowRoundDialogListener) context;
        settingsListener = (ShowRoundDialogListener) context;
        aboutListener = (ShowRoundDialogListener) context;
        shareListener = (ShowRoundDialogListener) context;
        locationListener = (ShowRoundDialogListener) context;
        refreshListener = (ShowRoundDialogListener) context;
        privacyListener = (ShowRoundDialogListener) context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_show_round_dialog,container,false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // These lookups go through getView(), not the view argument. If any id is not found, the
        // matching setOnClickListener below throws NullPointerException.
        graphView = getView().findViewById(R.id.graph);
        locationView = getView().findViewById(R.id.locationup);
        settingsView = getView().findViewById(R.id.settings);
        aboutView = getView().findViewById(R.id.about);
        shareView = getView().findViewById(R.id.share);
        refreshView = getView().findViewById(R.id.refresh);
        privacyView = getView().findViewById(R.id.privacyPoilicy);

        // Each click calls exactly one callback and nothing here dismisses the menu; closing is
        // left to whatever the listener does.
        graphView.setOnClickListener(view1 -> graphListener.onGraphClicked());

        locationView.setOnClickListener(view1 -> locationListener.onLocationClicked());

        settingsView.setOnClickListener(view1 -> settingsListener.onSettingsClicked());

        aboutView.setOnClickListener(view1 -> aboutListener.onAboutClicked());

        shareView.setOnClickListener(view1 -> shareListener.onShareClicked());

        refreshView.setOnClickListener(view1 -> refreshListener.onRefreshClicked());

        privacyView.setOnClickListener(view1 -> privacyListener.onPrivacyClicked());

        // The superclass call comes after all listeners are wired.
        super.onViewCreated(view, savedInstanceState);
    }
}
