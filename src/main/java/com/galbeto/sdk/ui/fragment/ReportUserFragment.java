/*
 * Lets the user choose a reason for reporting another profile and submits it. onActivityCreated
 * restores a saved user and runs init at once if logged in; otherwise init waits for a
 * UserInfoReceivedEvent. init reads the reported profile, the reasons and a preselected reason id
 * from the arguments. It then binds the header views and reasons adapter, adds a single footer
 * with a hidden free-text field, and wires the click and checkbox listeners. Picking a reason
 * checks its row and enables the button, and for ITEM_OTHER_ID it also shows the footer field.
 * ReportUserAction results arrive between onResume and onPause.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.AuthFailedEvent;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.adapter.ItemActionListener;
import com.galbeto.sdk.ui.adapter.ReportReasonsAdapter;
import com.galbeto.sdk.ui.widget.SquareUserPhotoSection;

import java.util.ArrayList;

import tn.phoenix.api.actions.reportUser.ReportUserAction;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Profile;

public class ReportUserFragment extends BaseContentFragment {


    /**
     * Public, static and not final, so other code can reassign this tag at runtime.
     */
    public static String USER_PROFILE_FRAGMENT_TAG = "report_profile_fragment_tag";
    private final String EXTRAS_KEY_USER = "extras_user";
    public static String CURRENT_REASON_ID = "current_reason_id";
    /**
     * Compared with each reason's id to decide when the free-text footer is shown.
     */
    protected final String ITEM_OTHER_ID = "7";

    /**
     * Reason to preselect, read from the CURRENT_REASON_ID argument; null means nothing is
     * preselected.
     */
    String currentReasonId;

    /**
     * init sets this to the same profile as user, and it supplies the name, age and location text.
     */
    protected Profile vCard;
    protected Profile user;


    private DatingApplication application;
    NetworkManager networkManager;

    protected ListView reasonsListView;
    protected Button reportButton;

    protected ArrayList<Property> reportReasons;

    protected ReportReasonsAdapter adapter;

    protected TextView explanationText;

    private TextView otherReasonView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here directly, not through injectViewById.
        return inflater.inflate(LayoutIds.fragment_report_user, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        networkManager = application.getNetworkManager();

        ((MainActivity) getActivity()).setCurrentContentFragment(this);
        processSavedState(savedInstanceState);
        // Without a login, init is deferred until a UserInfoReceivedEvent arrives.
        if (networkManager.isLoggedIn()) {
            init();
        }
    }

    private void processSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null
                && savedInstanceState.containsKey(EXTRAS_KEY_USER)) {
            // The user is read back under the same key that onSaveInstanceState writes.
            user = savedInstanceState.getParcelable(EXTRAS_KEY_USER);
        }
    }

    protected void processExtras() {
        Bundle extras = getArguments();
        // Arguments are keyed by class names. The passed profile is replaced by the user manager's
        // copy with the same id when one exists.
        user = extras.getParcelable(Profile.class.getName());
        Profile localUser = getApplication().getUserManager().getProfileById(user.getId());
        if (localUser != null) {
            user = localUser;
        }
        reportReasons = extras.getParcelableArrayList(Property.class.getName());
        // Reasons and the preselected id come from the same arguments bundle.
        currentReasonId = extras.getString(CURRENT_REASON_ID);
    }


    protected void init() {
        processExtras();
        vCard = user;
        reportButton = (Button) getView().findViewById(ViewIds.button_continue);
        explanationText = (TextView) getView().findViewById(ViewIds.report_reasons_prompt);
        reasonsListView = (ListView) getView().findViewById(ViewIds.reason_list);
        SquareUserPhotoSection userPhotoSection = (SquareUserPhotoSection) getView().findViewById(ViewIds.user_avatar);
        TextView userName = (TextView) getView().findViewById(ViewIds.user_screenname);
        TextView userLocation = (TextView) getView().findViewById(ViewIds.user_location);
        String explanationTextIn = getString(StringResourceIds.report_user_explanation);
        // init can run twice, from onActivityCreated and from a UserInfoReceivedEvent; this check keeps the
        // list at a single footer.
        if (reasonsListView.getFooterViewsCount() == 0) {
            initFooterView();
        }
        adapter = (ReportReasonsAdapter) createInfoAdapter();
        reasonsListView.setAdapter(adapter);
        reportButton.setOnClickListener(getContinueButtonClickListener());
        reasonsListView.setOnItemClickListener(getReasonItemClickListener());

        userPhotoSection.setUser(user);
        // The header reads as login, then age, for example "anna, 28"; location is city and
        // country joined the same way.
        userName.setText(vCard.getLogin() + ", " + vCard.getAge());
        userLocation.setText(vCard.getGeo().getCity() + ", " + vCard.getGeo().getCountry());
        // The explanation resource is a format string that receives the reported user's login.
        explanationText.setText(String.format(explanationTextIn, user.getLogin()));

        if (currentReasonId != null) {
            // Runs after the adapter is set, so the preselected row can be checked in the list.
            selectReason(currentReasonId);
        }

        adapter.setItemActionListener(onItemCheckBoxCheckedListener);
        fragmentMediator.hideBottomMenuContainer();
    }


    ItemActionListener onItemCheckBoxCheckedListener = new ReportReasonSelectListener(this);

    protected void initFooterView() {
        View footer = LayoutInflater.from(getActivity()).inflate(LayoutIds.footer_report_user, null);
        otherReasonView = (TextView) footer.findViewById(ViewIds.report_other_edit_text);
        otherReasonView.setVisibility(View.GONE);
        reasonsListView.addFooterView(footer);
    }

    private void selectReason(String reasonId) {
        // Linear search over the reasons; indexOf returns the first equal item. An id with no
        // match selects nothing, so the button stays as it was.
        int position = -1;
        for (Property property : reportReasons) {
            if (property.getId().equals(reasonId)) {
                position = reportReasons.indexOf(property);
                break;
            }
        }
        if (position != -1) {
            selectReasonItemByPosition(position);
        }
    }

    private View.OnClickListener continueClickListener = new ReportUserSubmitClickListener(this);

    protected View.OnClickListener getContinueButtonClickListener() {
        return continueClickListener;
    }

    protected int getSelectedItemId() {
        // Returns the checked list position, not a reason id; ListView gives INVALID_POSITION when
        // nothing is checked.
        return reasonsListView.getCheckedItemPosition();
    }

    protected String getOtherViewText() {
        return otherReasonView.getText().toString();
    }

    public void onServerAction(ReportUserAction action) {
        // The fragment pops before the result dialog, so the dialog shows over the previous
        // screen.
        tryFinish();
        if(action.isSuccess()) {
            getDialogHelper().showContractDialog(null, null, getResources().getString(StringResourceIds.report_user_dialog_success_title),
                    getResources().getString(StringResourceIds.report_user_dialog_success_text));
        }else{
            getDialogHelper().showGenericError();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new ReportReasonItemClickListener(this);

    protected AdapterView.OnItemClickListener getReasonItemClickListener() {
        return itemClickListener;
    }

    protected void selectReasonItemByPosition(int position) {
        // Choosing any reason enables the report button.
        reportButton.setEnabled(true);
        reasonsListView.setItemChecked(position, true);

        boolean isOtherReason = ITEM_OTHER_ID.equals(reportReasons.get(position).getId());
        int visibility = isOtherReason ? View.VISIBLE: View.GONE;
        getOtherReasonView().setVisibility(visibility);
        if (isOtherReason) {
            // The footer follows the reason rows, so adapter.getCount() is its position; with 6
            // reasons, rows 0 to 5 are reasons and 6 is the footer.
            reasonsListView.smoothScrollToPosition(adapter.getCount());
            getOtherReasonView().requestFocus();
        }
    }

    protected View getOtherReasonView() {
        return otherReasonView;
    }

    /**
     *  Creates the adapter for the report reasons.
     */
    protected BaseAdapter createInfoAdapter() {
        return new ReportReasonsAdapter(getActivity(), reportReasons);
    }

    @Override
    public String getTagForFragment() {
        return USER_PROFILE_FRAGMENT_TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Results are received only while resumed; unregistering in onPause stops delivery to a
        // paused fragment.
        networkManager.registerServerAction(this, ReportUserAction.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        networkManager.unregisterServerAction(this, ReportUserAction.class);
    }

    @Override
    public void onEvent(AuthFailedEvent event) {
        getDialogHelper().showGenericError();
    }

    private void tryFinish() {
        hideActionBarProgress();
        // Hides the action-bar progress, then removes this fragment from the back stack.
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public String getTitle() {
        return getString(StringResourceIds.report);
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        super.onEvent(event);
        // Runs the deferred init once the user info arrives; this is the second path into init.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current user so processSavedState can restore it after recreation.
        outState.putParcelable(EXTRAS_KEY_USER, user);
    }

    @Override
    public String getLeftMenuItemId() {
        return "NOT_PRESENT_IN_MENU";
    }
}
