/*
 * Shows a group-chat promotion dialog with an HTML-formatted message and two buttons. Skip only
 * closes the dialog. Buy asks the active user manager to open the group-chat banner, records that
 * the payment page was opened, then closes the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.model.GATracking;

public class GroupChatBannerDialog extends DialogFragment {

    public GroupChatBannerDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    private void initStyle() {
        // Uses the shared dialog theme without a title bar; this must happen in onCreate so it is
        // applied before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_group_chat_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(final View view) {
        ((TextView) view.findViewById(ViewIds.dialog_message)).setText(getTopSpannedText());

        final Button negativeButton = (Button) view.findViewById(ViewIds.dialog_negative_button);
        // The negative button is made visible here, while the positive button keeps whatever
        // visibility the layout gives it.
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(StringResourceIds.group_chat_banner_skip);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final Button positiveButton = (Button) view.findViewById(ViewIds.dialog_positive_button);
        positiveButton.setText(StringResourceIds.groupchat_banner_buy);
        // Keeps the button's current typeface family and only adds bold.
        positiveButton.setTypeface(positiveButton.getTypeface(), Typeface.BOLD);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentPage();
            }
        });

    }

    /**
     * Opens the banner, records the tracking event, then dismisses; getActivity() must be
     * non-null, so this only works while the fragment is attached.
     */
    final void showPaymentPage() {
        DatingApplication datingApplication = (DatingApplication) getActivity().getApplication();
        datingApplication.getActiveUserManager().openBanner(BannerType.GROUP_CHAT);
        datingApplication.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_GROUP_CHAT);
        dismiss();
    }

    private Spanned getTopSpannedText() {
        // The message string resource is parsed as HTML, so its markup is rendered as styled text.
        return Html.fromHtml(getString(StringResourceIds.groupchat_banner_text_top));
    }
}
