/*
 * A dialog about a profile the user reported earlier. It shows the profile's photo, name, age and
 * location, plus a message naming the previous report reason, and offers to cancel the report. The
 * profile, the reasons and the reason id come only from the three-argument constructor, so an
 * instance without a profile skips init and dismisses itself. Cancelling shows action-bar progress
 * and asks the network manager to cancel the report. A ReportUserAction result hides the progress,
 * closes the dialog, and shows a confirmation or a generic error.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.widget.SquareUserPhotoSection;

import java.util.ArrayList;

import tn.phoenix.api.actions.reportUser.ReportUserAction;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Profile;

public class ReportedProfileDialog extends DialogFragment {

    ArrayList<Property> reportReasons;
    String currentReasonId;
    BaseActivity activity;
    Profile user;

    DatingApplication application;

    public ReportedProfileDialog() {
    }

    /**
     * The values live only in fields, not in arguments, so a fragment recreated through the empty
     * constructor has a null user.
     */
    public ReportedProfileDialog(Profile profile, ArrayList<Property> reportReasons, String reasonId) {
        user = profile;
        currentReasonId = reasonId;
        this.reportReasons = reportReasons;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity =  (BaseActivity) getActivity();
        // Without a profile the dialog closes; onViewCreated has already skipped init in that
        // case.
        if (user == null) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.DialogNoTitle);
        application = (DatingApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_reported_profile, container, false);
    }

    protected void init() {
        SquareUserPhotoSection userPhotoSection = (SquareUserPhotoSection) getView().findViewById(ViewIds.user_avatar);
        TextView userScreenname = (TextView) getView().findViewById(ViewIds.user_screenname);
        TextView userLocation = (TextView) getView().findViewById(ViewIds.user_location);

        userPhotoSection.setUser(user);
        // Formatted as login, a comma and the age, for example "user1, 29".
        userScreenname.setText(user.getLogin() + ", " + user.getAge());
        userLocation.setText(user.getGeo().getCity() + ", " + user.getGeo().getCountry());

        ((TextView) getView().findViewById(ViewIds.dialog_message)).setText(String.format(getString(StringResourceIds.report_user_dialog_reported_previous_reason), getReasonName(currentReasonId)));

        getView().findViewById(ViewIds.dialog_positive_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // activity is assigned in onActivityCreated, which runs before any click can reach
                // this listener.
                activity.showActionBarProgress();
                application.getNetworkManager().cancelReportUser(user.getId());
            }
        });

        getView().findViewById(ViewIds.dialog_negative_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards init, which reads the user's fields directly.
        if (user != null) {
            init();
        }
    }



    // ============================================
    // ACTIONS
    // ============================================

    public void onServerAction(ReportUserAction reportUserAction) {
        // Dismisses before showing the follow-up dialog, so this dialog closes on success and on
        // failure alike.
        activity.hideActionBarProgress();
        dismiss();

        if (reportUserAction.isSuccess()) {
            application.getDialogHelper().showContractDialog(null, null, getResources().getString(StringResourceIds.report_user_dialog_cancelled_text));
        } else {
            application.getDialogHelper().showGenericError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause.
        application.getNetworkManager().registerServerAction(this, ReportUserAction.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        application.getNetworkManager().unregisterServerAction(this, ReportUserAction.class);

    }

    /**
     * Searches the reasons in order by id and converts the matching title from HTML to plain text;
     * returns null when no reason matches.
     */
    public String getReasonName(String currentId) {
        for (int i = 0; i < reportReasons.size(); i++) {
            if (reportReasons.get(i).getId().equals(currentId)) {
                String text = Html.fromHtml(reportReasons.get(i).getTitle()).toString();
                return text;
            }
        }
        return null;
    }

}
