/*
 * Builds an about dialog from the aboutlayout view, sets a version label and wires two links and a
 * close button. The dialog is shown inside onCreateDialog before its views are looked up, and the
 * same shown instance is returned.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.activities.PrivacyPolicyActivity;
import com.milaren.weather.accurate.radar.forecast.activities.SoftwareLicences;

public class AboutDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder    aboutDialogBuilder = new AlertDialog.Builder (getActivity());
        aboutDialogBuilder.setView(R.layout.aboutlayout);

        AlertDialog   aboutDialog = aboutDialogBuilder.create();
        // show() runs the dialog's onCreate, which installs the custom view; without it the
        // findViewById calls below return null and the setText and setOnClickListener calls throw.
        aboutDialog.show();

        TextView appversion= aboutDialog.findViewById(R.id.appversion);
        TextView softwarelicenses= aboutDialog.findViewById(R.id.softwarelicences);
        TextView powered= aboutDialog.findViewById(R.id.powerdbydarksky);

        // Fixed text, not read from the installed package.
        appversion.setText("1.0.0.0");

        softwarelicenses.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), SoftwareLicences.class);
            startActivity(i);
        });

        powered.setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), PrivacyPolicyActivity.class);
            // The link travels under the "address" extra key, so the receiving activity has to
            // read that same key.
            i.putExtra("address","https://darksky.net/poweredby/");
            startActivity(i);
        });




        Button close = aboutDialog.findViewById(R.id.pixelbutton);

        close.setOnClickListener(view -> {

            // Closes only this dialog; the hosting activity stays as it is.
            aboutDialog.dismiss();

        });




        return aboutDialog;

    }
}
