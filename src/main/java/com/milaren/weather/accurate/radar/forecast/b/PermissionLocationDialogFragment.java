/*
 * Displays the fragment_dialog_permission_location layout in a dialog and hands the user's choice
 * to two optional callbacks. onCreateView gives the allow card and the cancel area helper click
 * listeners. Those helpers read allowListener and cancelListener only when clicked, so the setters
 * may be called at any time before the tap. The fragment never closes itself here, so dismissing
 * is up to whoever implements the callbacks.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milaren.weather.accurate.radar.forecast.R;

public class PermissionLocationDialogFragment extends DialogFragment {
    public interface PermissionAllowListener {
        void onAllow();
    }
    public void setAllowListener(PermissionAllowListener allowListener) {
        this.allowListener = allowListener;
    }
    /**
     * Package-private so PermissionAllowClickListener can reach it; null makes the allow tap a
     * no-op.
     */
    PermissionAllowListener allowListener;

    public interface PermissionCancelListener {

        void onCancel();
    }
    public void setCancelListener(PermissionCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    /**
     * Read by PermissionCancelClickListener at click time; while null, tapping the cancel area
     * does nothing.
     */
    PermissionCancelListener cancelListener;

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog is created, so this runs in onStart.
        // requireDialog() throws IllegalStateException when the fragment is not shown as a dialog.
        requireDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    CardView allowCard;
    ConstraintLayout cancelLayout;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_permission_location, container, false);
        allowCard = view.findViewById(R.id.allow_card);


        // The helper keeps a reference to this fragment rather than to the listener, so a listener
        // assigned after this line still receives the click.
        allowCard.setOnClickListener(new PermissionAllowClickListener(this));

        cancelLayout = view.findViewById(R.id.cancel_constraint);

        cancelLayout.setOnClickListener(new PermissionCancelClickListener(this));

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the plain DialogFragment dialog, whose content is the view from onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }
}
