/*
 * A general dialog with an optional title, an optional message and up to three buttons, all
 * configured through setters before it is shown. setButtons marks buttons by enum ordinal, and
 * onCreateView hides an unset title or message and reveals only the marked buttons. Each shown
 * button gets a listener that receives this dialog and reaches the caller through the
 * DialogCallback set with setContract. The instance is retained across configuration changes, so
 * the setter values, which are plain fields and not saved state, outlive a rotation.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;

public class DefaultDialog extends DialogFragment {

    /**
     * Holds one flag per DialogButton constant, indexed by ordinal, so the array grows with the
     * enum.
     */
    protected boolean[] buttonsToShow = new boolean[DialogButton.values().length];
    private String title;
    private String message;
    private String negativeButtonText;
    private String positiveButtonText;
    DialogCallback dialogContract;

    /**
     * Flags are only ever set, never cleared, so duplicate or repeated calls just add buttons, and
     * a call with no arguments changes nothing.
     */
    public void setButtons(DialogButton... dialogButtons) {
        for (DialogButton dialogButton : dialogButtons) {
            buttonsToShow[dialogButton.ordinal()] = true;
        }
    }

    private boolean hasButtons() {
        for (boolean shown : buttonsToShow) {
            if (shown) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, StyleIds.Dialog);
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the dialog is restored with no button flags set, it is treated as one that cannot
        // be answered and dismisses itself; the view is still inflated and returned below.
        if (savedInstanceState != null && !hasButtons()) {
            dismiss();
        }
        View dialogView = inflater.inflate(LayoutIds.dialog_default, container, false);

        TextView textViewTitle = (TextView) dialogView.findViewById(ViewIds.dialog_title);
        if (title != null) {
            textViewTitle.setText(title);
            textViewTitle.setVisibility(View.VISIBLE);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }

        TextView textViewMessage = (TextView) dialogView.findViewById(ViewIds.dialog_message);
        if (message != null) {
            textViewMessage.setText(message);
            textViewMessage.setVisibility(View.VISIBLE);
        } else {
            textViewMessage.setVisibility(View.GONE);
        }
        // Buttons are handled in enum order, and a flag only makes its button visible and attaches
        // its listener; buttons not marked keep whatever visibility the layout gives them.
        for (int i = 0; i < buttonsToShow.length; i++) {
            if (buttonsToShow[i]) {
                DialogButton button = DialogButton.values()[i];
                Button buttonView;
                switch (button) {
                    case POSITIVE:
                        buttonView = (Button) dialogView.findViewById(ViewIds.dialog_positive_button);
                        // Without custom text the button keeps its label from the layout; the
                        // neutral button below always does.
                        if (positiveButtonText != null) {
                            buttonView.setText(positiveButtonText);
                        }
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setOnClickListener(new DefaultDialogPositiveListener(this));
                        break;
                    case NEGATIVE:
                        buttonView = (Button) dialogView.findViewById(ViewIds.dialog_negative_button);
                        if (negativeButtonText != null) {
                            buttonView.setText(negativeButtonText);
                        }
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setOnClickListener(new DefaultDialogNegativeListener(this));
                        break;
                    case NEUTRAL:
                        buttonView = (Button) dialogView.findViewById(ViewIds.dialog_neutral_button);
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setOnClickListener(new DefaultDialogNeutralListener(this));
                        break;
                }
            }
        }
        return dialogView;
    }

    public void setContract(DialogCallback dialogContract) {
        this.dialogContract = dialogContract;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }
}
