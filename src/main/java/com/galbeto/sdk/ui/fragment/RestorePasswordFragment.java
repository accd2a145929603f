/*
 * Shows a password-restore screen and reports the server's reply to a password reminder request as
 * a toast. Views are bound in onActivityCreated, once the inflated layout is available through
 * getView(). Between onStart and onStop the fragment is registered with the application's
 * NetworkManager for PasswordReminderAction results, which arrive in onServerAction. The
 * ContentDisplayable methods do nothing, and the fragment always reports its content as shown.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.NetworkManager;

import tn.phoenix.api.actions.PasswordReminderAction;

public class RestorePasswordFragment extends Fragment
		implements ContentDisplayable {

	protected Button btnRestore;
	protected EditText etEmail;
	protected DatingApplication application;
	private NetworkManager networkManager;
	/**
	 * Both listeners are built when the field is initialised with a reference to this fragment,
	 * and initUI attaches them to the buttons.
	 */
	private View.OnClickListener onRestoreClickListener = new RestorePasswordSubmitClickListener(this);
	private View.OnClickListener onBackClickListener = new RestorePasswordBackClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(
				LayoutIds.fragment_retrieve_password, container,
				false);

		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();

	}

	@Override
	public void onStart() {
		super.onStart();
		// networkManager is only assigned here, so it is set from onStart onward; onStop relies on
		// this to unregister.
		application = (DatingApplication) getActivity().getApplication();
		networkManager = application.getNetworkManager();

		// Pairs with unregisterAllServerActions in onStop, so replies are only delivered while the
		// fragment is started.
		networkManager
				.registerServerAction(this, PasswordReminderAction.class, new Class[0]);
	}

	protected void initUI() {

		initEmailInput();

		btnRestore = (Button) getView().findViewById(ViewIds.btnRestore);
		btnRestore.setOnClickListener(onRestoreClickListener);

		initBackButton();

		initTitle();
	}

    private void initTitle() {
        final TextView title = (TextView) getView().findViewById(ViewIds.action_bar_title);
        // The title and back views are looked up with null checks, so a layout that lacks them
        // still works; the restore button and email field have no such check.
        if (title != null) {
            title.setText(StringResourceIds.sign_in);
        }
    }

    protected void initBackButton() {
        final View backBtn = getView().findViewById(ViewIds.btn_reg_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(onBackClickListener);
        }
    }

	protected void initEmailInput() {
		etEmail = (EditText) getView().findViewById(ViewIds.etEmail);
	}

	void showMessage(int id) {
		showMessage(getString(id));
	}

	private void showMessage(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Chooses the toast text in order: the response data message on success, otherwise the
	 * exception message if there is one, otherwise the first meta message. For example, a failed
	 * call with no exception shows getMeta().getFirstMessage().
	 */
	public void onServerAction(PasswordReminderAction event) {

		String text = "";

		if (event.isSuccess()) {
			text = event.getResponse().getData().getMessage();
		} else if (event.getException() != null) {
			text = event.getException().getMessage();
		} else {
			text = event.getResponse().getMeta().getFirstMessage();
		}

		showMessage(text);
	}

	@Override
	public void showContent() {
	}

	@Override
	public void hideContent() {
	}

	@Override
	public boolean isContentShown() {
		return true;
	}



	@Override
	public void onStop() {
		networkManager.unregisterAllServerActions(this);
		super.onStop();
	}

}
