/*
 * Edits the current user's screen name. The field is prefilled with the user's login, and
 * updateChangeButton enables the button only while the entered text differs from it.
 * onScreenNameUpdate strips HTML and sends a funnel request. onServerAction then handles the
 * FunnelAction result. When funnel data comes back, it stores the name, posts the profile-change
 * events, shows a toast and reloads the profile. When it does not, it resends the funnel with the
 * new name. On failure it shows a network, exception or server message. The UI is built in
 * onActivityCreated if canInitUI allows it, otherwise once onUserTextsReceived fires.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.CurrentProfileChangedEvent;
import com.galbeto.sdk.event.ProfileChangedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.ui.fragment.BaseUserDataFragment;
import com.galbeto.sdk.util.AppUtils;

import java.net.SocketException;
import java.net.UnknownHostException;

import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.funnel.FunnelData;

public class ChangeScreenNameFragment extends BaseUserDataFragment {

    public static final String TAG = "ChangeScreenNameFragment";
    private static final String ERROR_MESSAGE = "already in use";

    private Button changeScreenName;
    private EditText screenName;

    /**
     * Created with a reference to this fragment and attached to the name field in
     * initScreenNameField.
     */
    private final TextWatcher screenNameChangeListener = new ScreenNameTextWatcher(this);
    protected DatingApplication application;
    private View.OnClickListener buttonClickListener = new ScreenNameClickListener(this);

	public static ChangeScreenNameFragment newInstance() {
		return new ChangeScreenNameFragment();
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();

        // When the base class does not allow it yet, initUI is deferred to onUserTextsReceived.
        if (canInitUI()) {
            initUI();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_change_screenname, container, false);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only FunnelAction results are registered; onStop undoes this with
        // unregisterServerActions.
        application.getNetworkManager().registerServerAction(this, FunnelAction.class);
    }

    private void initUI() {
        changeScreenName = (Button) getView().findViewById(ViewIds.change_screen_name_btn);
        changeScreenName.setOnClickListener(buttonClickListener);

        initScreenNameField();
    }

    protected void initScreenNameField() {
        this.screenName = (EditText) getView().findViewById(ViewIds.change_screen_name_field);
        this.screenName.addTextChangedListener(screenNameChangeListener);
        // setText runs after the watcher is added, so the watcher also sees the initial login
        // text.
        this.screenName.setText(getCurrentScreenName());
    }

    final void updateChangeButton() {
        String name = getEnteredScreenName();
        // For example, with the current login "abc", entering "abc" disables the button and "abcd"
        // enables it.
        boolean nameChanged = !name.equals(getCurrentScreenName());
        changeScreenName.setEnabled(nameChanged);
    }

	private String getCurrentScreenName() {
        return application.getUserManager().getCurrentUser().getLogin();
    }

    protected String getEnteredScreenName() {
        return screenName.getText().toString();
    }

    @Override
    protected void onUserTextsReceived() {
        initUI();
    }

    public void onScreenNameUpdate(String name){
        // Progress is hidden again on success with funnel data, on failure, and in onStop.
        application.getEventBus().post(ProgressController.showProgressDisabled());
        application.getNetworkManager().sendFunnel(AppUtils.stripHtml(name));
    }

    public void onServerAction(final FunnelAction action) {
        ServerResponse<FunnelData> response = action.getResponse();
        if(response != null && response.getStatus() == ServerResponse.Status.SUCCESS) {
            // The action tag is read as the name that was sent.
            String newScreenName = (String) action.getTag();

            // When funnel data is missing the progress stays shown, because the resent action
            // comes back through this same method.
            if(action.getFunnelData() != null) {
                application.getEventBus().post(ProgressController.hideProgress());
                application.getPreferencesManager().setScreenName(newScreenName);
                application.getUserManager().getCurrentUser().setLogin(newScreenName);
                application.getEventBus().post(new ProfileChangedEvent());
                application.getEventBus().post(new CurrentProfileChangedEvent());

                showMessage(String.format(getString(StringResourceIds.settings_profile_screenname_success), newScreenName));
                application.getNetworkManager().loadProfile(false);
                // After setLogin, the field equals the new login, so this call disables the
                // button.
                updateChangeButton();
            }else{
                // resend the funnel data with the new screen name
                FunnelData funnelData = action.getResponse().getData();
                // The returned funnel data is reused with the screen name replaced, and the new
                // action is tagged so its result reads the same name at the tag cast.
                funnelData.getUserAttributes().setScreenname(newScreenName);
                FunnelAction funnelAction = new FunnelAction(funnelData);
                funnelAction.setTag(newScreenName);

                application.getNetworkManager().executeAction(funnelAction);
            }

        }else {
            application.getEventBus().post(ProgressController.hideProgress());
            if (action.getException() != null) {
              // Unknown-host and socket exceptions show the no-network dialog; other exceptions
              // show their message, and one with an empty message shows nothing.
              if (action.getException() instanceof UnknownHostException
                    || action.getException() instanceof SocketException) {
                  application.getDialogHelper().showNoNetworkDialog(null);
              }else if(!TextUtils.isEmpty(action.getException().getMessage())) {
                  application.getDialogHelper().showMessage(action.getException().getMessage());
              }
            } else {
              processServerException(action);
            }
        }
    }

  /**
   * Protected so subclasses can change server-error handling; an empty or null first meta message
   * falls back to the generic retry text.
   */
  protected void processServerException(final FunnelAction action) {
    String errorMsg = action.getResponse().getMeta().getFirstMessage();
    if(TextUtils.isEmpty(errorMsg))
      errorMsg = getActivity().getString(StringResourceIds.error_occurred_try_again);

    application.getDialogHelper().showMessage(errorMsg);
  }

    private void showMessage(String msg) {
        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
    }
     
	@Override
	public void onStop() {
        // Progress is hidden before unregistering, so a request still in flight does not leave it
        // shown after stop.
        application.getEventBus().post(ProgressController.hideProgress());
		application.getNetworkManager().unregisterServerActions(this);
		super.onStop();
	}

}
