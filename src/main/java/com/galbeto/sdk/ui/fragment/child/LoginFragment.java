/*
 * Login screen shown as a child of an AuthFragment. onActivityCreated first builds its own UI,
 * then casts the parent fragment to AuthFragment, calls the parent's initUI and sets the parent's
 * password-drawable click listener, so the cast throws if the parent is of another type. initUI
 * sets up the optional forgot-password link, back button and title. showRestorePassword tracks the
 * click and asks the parent to show the restore-password screen. After a user-info event the
 * keyboard is hidden.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.fragment.AuthFragment;
import com.galbeto.sdk.ui.fragment.BaseSocialFragment;

public class LoginFragment extends BaseSocialFragment {

	/**
	 * Null until onActivityCreated assigns it; showRestorePassword depends on it.
	 */
	AuthFragment authFragment;
	
	protected TextView forgotPasswordView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutIds.fragment_login, container, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
		authFragment = (AuthFragment) getParentFragment();
		authFragment.initUI();
		authFragment.setPasswordDrawableClickListener(new LoginTermsListener(this));
	}

	@Override
	public void initUI() {
		super.initUI();
		initForgotPasswordView();
		initializeBackButton();
        this.initTitle();
	}

    private void initTitle(){
        TextView title = (TextView)getView().findViewById(ViewIds.action_bar_title);
        // The title view is optional in the layout.
        if(title != null) {
            title.setText(StringResourceIds.sign_in);
        }
    }

	protected void initForgotPasswordView() {
		this.forgotPasswordView = (TextView) getView().findViewById(ViewIds.login_forgot_password);

		if (forgotPasswordView != null) {
			// A boolean resource decides whether the link is underlined.
			if (this.getResources().getBoolean(BoolResources.Login_ForgotPassword_Underlined)) {
				// Adds the underline flag while keeping the existing paint flags.
				forgotPasswordView.setPaintFlags(forgotPasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}

			forgotPasswordView.setOnClickListener(getForgotPasswordClickListener());
		}
	}

	protected void initializeBackButton() {
		View backButton = getView().findViewById(ViewIds.btn_reg_back);
		if(backButton != null){
			backButton.setOnClickListener(backBtnClickListener);
		}
	}

	/**
	 * Protected so subclasses can supply a different forgot-password handler.
	 */
	protected View.OnClickListener getForgotPasswordClickListener() {
		return forgotPasswordClickListener;
	}

    /**
     * Both listeners are field initializers, set during construction before initUI attaches them.
     */
    private View.OnClickListener forgotPasswordClickListener = new LoginRestorePasswordClickListener(this);
	private View.OnClickListener backBtnClickListener = new LoginBackClickListener(this);

	@Override
	public void onEvent(UserInfoReceivedEvent event) {
		// The base class handles the event first.
		super.onEvent(event);
		hideKeyboard();
	}

    protected void showRestorePassword() {
		trackClickAction(GATracking.Label.RESTORE_PASSWORD);
		authFragment.showRestorePasswordFragment();
	}

  /**
   * Every click tracked here uses the LOGIN category and CLICK action; only the label varies.
   */
  final void trackClickAction(GATracking.Label label) {
    application.getTrackingManager().trackEvent(GATracking.Category.LOGIN, GATracking.Action.CLICK, label);
  }

}
