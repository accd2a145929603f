/*
 * Dialog for picking a canned flirtcast message from a spinner and sending it. newInstance stores
 * the activities flag in the arguments. onActivityCreated reads the flag back, caches the
 * application and its managers, registers for SendFlirtcastAction replies, and fills the spinner
 * from the flirtcast manager's messages. A tap on send reaches sendFlirtcast, which runs
 * FlirtcastSendRunnable on the UI thread. The SendFlirtcastAction reply dismisses the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.FlirtCastManager;
import com.galbeto.sdk.manager.NetworkManager;

import java.util.List;

import tn.phoenix.api.actions.SendFlirtcastAction;

public class SendFlirtcastDialog extends DialogFragment {

    /**
     * This list backs both the spinner adapter and FlirtcastMessageSelectedListener, so spinner
     * positions index into it.
     */
    List<String> messages;
    DatingApplication application;
    private FlirtCastManager flirtcastManager;
    private TextView dialogTitle;
    private Button sendFlirtCastButton;
    Spinner flirtcastMessagesSpinner;
    /**
     * Read from the arguments in onActivityCreated and passed unchanged with every send.
     */
    boolean isFlirtBombFromActivities;
    NetworkManager networkManager;

    /**
     * Stores the flag under the key that onActivityCreated reads back; a fragment created without
     * it treats the flag as false.
     */
    public static SendFlirtcastDialog newInstance(boolean isFlirtBombFromActivities) {
        Bundle args = new Bundle();
        args.putBoolean("is_flirtbomb_from_activities", isFlirtBombFromActivities);
        SendFlirtcastDialog dialog = new SendFlirtcastDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(LayoutIds.dialog_send_flirtbomb, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFlirtBombFromActivities = getArguments().getBoolean("is_flirtbomb_from_activities", false);
        application = (DatingApplication) getActivity().getApplication();
        flirtcastManager = application.getFlirtCastManager();
        networkManager = application.getNetworkManager();
        // onServerAction and onDestroyView unregister this fragment again.
        networkManager.registerServerAction(this, SendFlirtcastAction.class);
        // This may be null, in which case initUI skips all wiring.
        messages = flirtcastManager.getMessages();
        initUI();
    }

    private void initUI() {
        // With null messages the spinner gets no adapter and the send button no listener, so
        // nothing can be sent.
        if (messages != null) {
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, messages);
            adapter.setDropDownViewResource(LayoutIds.list_item_text);
            dialogTitle = (TextView) getView().findViewById(ViewIds.flirtcast_title_text);
            sendFlirtCastButton = (Button) getView().findViewById(ViewIds.flirtcast_send);
            dialogTitle.setVisibility(View.GONE);
            // The button label is the flirtbomb string, upper-cased in the default locale.
            sendFlirtCastButton.setText(getString(StringResourceIds.flirtbomb).toUpperCase());
            flirtcastMessagesSpinner = (Spinner) getView().findViewById(ViewIds.flirtcast_messages_spinner);
            flirtcastMessagesSpinner.setAdapter(adapter);
            flirtcastMessagesSpinner.setOnItemSelectedListener(new FlirtcastMessageSelectedListener(this));
            sendFlirtCastButton.setOnClickListener(new FlirtcastSendClickListener(this));
        }
    }

    public void sendFlirtcast() {
        // The runnable reads the spinner, so it is queued on the UI thread; when called from the
        // UI thread it runs at once.
        this.getActivity().runOnUiThread(new FlirtcastSendRunnable(this));
    }

    @SuppressWarnings("unused")
    public void onServerAction(SendFlirtcastAction sendFlirtcastAction) {
        // This drops every registration the fragment holds, not only the SendFlirtcastAction one.
        application.getNetworkManager().unregisterAllServerActions(this);
        // The dialog is dismissed whatever the reply's outcome.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.DialogNoTitle);
    }

    @Override
    public void onDestroyView() {
        // application is null if the view is destroyed before onActivityCreated ran, and nothing
        // was registered in that case.
        if (application != null) {
            application.getNetworkManager().unregisterAllServerActions(this);
        }
        super.onDestroyView();
    }

    public void showToast(final String text) {
        // Posting to the main looper lets showToast be called from any thread.
        new Handler(Looper.getMainLooper()).post(new FlirtcastToastRunnable(this, text));
    }
}
