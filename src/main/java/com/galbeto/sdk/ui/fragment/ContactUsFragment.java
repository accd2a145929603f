/*
 * Shows a contact form whose section and subject spinners are filled from categories the server
 * returns, and sends the typed message with the ids that match the chosen titles. On each start it
 * registers for both server actions and requests the categories, posting a progress event over
 * each call; onStop and onDetach unregister it. When the category data arrives,
 * initStringResources builds the parallel title lists and initUI then binds them, so initUI needs
 * those lists to exist. Selected positions are saved across re-creation and reapplied in place of
 * the server's preselected category.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.model.GATracking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.actions.ContactUsGetAction;
import tn.phoenix.api.actions.ContactUsSendAction;
import tn.phoenix.api.models.data.ContactUsCategoryData;
import tn.phoenix.api.models.data.ContactUsData;
import tn.phoenix.api.models.data.ContactUsSendStatus;
import tn.phoenix.api.models.data.ContactUsSubjectData;

public class ContactUsFragment extends BaseContentFragment {

    public static final String TAG = ContactUsFragment.class.getSimpleName();

    /**
     * Bundle keys for the two spinner positions; onSaveInstanceState writes them and onCreate
     * reads them back.
     */
    private final String KEY_STATE_SELECTED_SECTION = "KEY_STATE_SELECTED_SECTION";
    private final String KEY_STATE_SELECTED_SUBJECT = "KEY_STATE_SELECTED_SUBJECT";

    protected Spinner section;

    protected Spinner subject;

    /**
     * Section titles in the category map's iteration order; a section spinner position indexes
     * into this list.
     */
    protected List<String> sections;

    /**
     * Subject titles for each section, index-aligned with sections; a section without subjects
     * gets an empty list here.
     */
    protected List<List<String>> subjects;

    private EditText feedBackText;

    private Button feedSendButton;

    /**
     * Server response kept after a successful ContactUsGetAction; sendFeedBack searches its maps
     * to turn the selected titles back into ids.
     */
    private ContactUsData contactUsData;

    protected TrackingManager trackingManager;
    private NetworkManager networkManager;

    /**
     * Set only when the fragment is re-created from saved state. initUI then restores the saved
     * section, and the section listener the saved subject once it has set the subject adapter,
     * instead of applying the server's preselected category.
     */
    boolean wasRestored;
    int savedSectionPosition;
    int savedSubjectPosition;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt yields 0 for an absent key, so if state was saved before the categories
        // loaded, both positions restore to 0.
        if (savedInstanceState != null) {
            wasRestored = savedInstanceState != null;
            savedSectionPosition = savedInstanceState.getInt(KEY_STATE_SELECTED_SECTION);
            savedSubjectPosition = savedInstanceState.getInt(KEY_STATE_SELECTED_SUBJECT);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        trackingManager = getApplication().getTrackingManager();
        networkManager = getApplication().getNetworkManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_contact_us, container, false);
    }

    @Override
    public String getTitle() {
        return getString(StringResourceIds.side_navigation_feedback);
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    /**
     * Field initializers run before any lifecycle callback, so both listeners exist before initUI
     * attaches them.
     */
    private AdapterView.OnItemSelectedListener sectionSelectedListener = new ContactSubjectSelectionListener(this);

    private View.OnClickListener sendClickListener = new SendFeedbackClickListener(this);

    /**
     * Handles the categories response by hiding progress. On success it rebuilds the title lists
     * before initUI, which reads sections. On failure it shows the generic error dialog and the
     * spinners stay unset.
     */
    public void onServerAction(ContactUsGetAction action) {
        setInProgress(false);
        if (action.isSuccess()) {
            contactUsData = action.getResponse().getData();
            initStringResources();
            initUI();
        } else {
            getApplication().getDialogHelper().showGenericError();
        }
    }

    public void onServerAction(ContactUsSendAction action) {
        setInProgress(false);
        // A successful call counts as sent only when the returned status is SEND; any other status
        // shows the same generic error as a failed call.
        if (action.isSuccess() && action.getResponse().getData().getStatus() == ContactUsSendStatus.Status.SEND) {
            Toast.makeText(getActivity(), StringResourceIds.settings_contact_us_send_success, Toast.LENGTH_SHORT).show();
            // Only the message body is cleared; the spinner selections stay as they were.
            clear();
            getApplication().getFragmentMediator().onFeedbackSent();
        } else {
            getApplication().getDialogHelper().showGenericError();
        }
    }

    protected void clear() {
        feedBackText.setText("");
    }

    private void setInProgress(boolean isInProgress) {
        // Progress is not toggled here but posted as a ProgressController event on the application
        // bus.
        ProgressController progress = isInProgress ? ProgressController.showProgressEnabled() : ProgressController.hideProgress();
        getApplication().getEventBus().post(progress);
    }

    @Override
    public void onStart() {
        super.onStart();
        getFragmentMediator().onContentFragmentStart();
        trackingManager.trackScreen(GATracking.Pages.FEEDBACK_PAGE);
        // The request runs on every start, so returning to the fragment reloads the categories and
        // rebuilds the spinners.
        onFragmentStart();
    }

    protected void onFragmentStart() {
        // Registration comes before executeAction so the response can reach the onServerAction
        // overloads.
        networkManager.registerServerAction(this, ContactUsGetAction.class, ContactUsSendAction.class);
        networkManager.executeAction(new ContactUsGetAction());
        setInProgress(true);
    }

    @Override
    public void onStop() {
        onFragmentStop();
        super.onStop();
    }

    protected void onFragmentStop() {
        // Unregisters this fragment from both action types; it is called from onStop and again
        // from onDetach.
        networkManager.unregisterAllServerActions(this);
    }

    /**
     * Initialize ui, set data and listeners
     */
    protected void initUI() {
        section = (Spinner) getView().findViewById(ViewIds.contact_us_section);
        section.setPrompt(getString(StringResourceIds.settings_contact_us_section_prompt));

        section.setOnItemSelectedListener(sectionSelectedListener);
        // The adapter wraps the sections list built by initStringResources; the subject spinner
        // gets no adapter in this method.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sections);
        adapter.setDropDownViewResource(LayoutIds.item_spinner_drop_down);
        section.setAdapter(adapter);
        subject = (Spinner) getView().findViewById(ViewIds.contact_us_subject);
        subject.setPrompt(getString(StringResourceIds.settings_contact_us_subject_prompt));

        initFeedBackText();

        feedSendButton = (Button) getView().findViewById(ViewIds.send_feedback);
        feedSendButton.setOnClickListener(sendClickListener);

        section.setClickable(true);
        subject.setClickable(true);

        // On a restore the saved positions replace the server's preselection; otherwise
        // trySelectCategoryItem applies the category id the server marks as selected.
        if (wasRestored) {
            section.setSelection(savedSectionPosition);
            subject.setSelection(savedSubjectPosition);
        } else {
            trySelectCategoryItem();
        }
    }

    protected void initFeedBackText() {
        feedBackText = (EditText) getView().findViewById(ViewIds.contact_us_edit_block);
    }

    /**
     * Maps the server's selected category id to its title, then to a spinner position via
     * sections.indexOf. It leaves the selection alone when the id is null or not in the category
     * map.
     */
    protected void trySelectCategoryItem() {
        if (contactUsData.getSelectedCategoryId() != null) {
            ContactUsCategoryData selectedCategory = contactUsData.getCategories().get(contactUsData.getSelectedCategoryId());
            if (selectedCategory != null) {
                int position = sections.indexOf(selectedCategory.getTitle());
                // Position 0 is skipped because the spinner already shows its first item by
                // default.
                if (position != 0) {
                    section.setSelection(position);
                }
            }
        }
    }

    /**
     * Checks that the body is not empty, resolves the ids from the selected titles, and sends
     * them; an empty body only shows a toast.
     */
    protected void sendFeedBack() {

        String text = getFeedBackText();
        if (!TextUtils.isEmpty(text)) {
            trackingManager.trackEvent(GATracking.Category.FEEDBACK, GATracking.Action.CLICK, GATracking.Label.CONTACT_US_ITEM);
            String sectionTitle = section.getSelectedItem().toString();
            Object selectedSubject = subject.getSelectedItem();
            // The subject spinner can have no selection, e.g. for a section with an empty subject
            // list. subjectTitle is then null and never equals a subject title, so subjectId stays
            // empty.
            String subjectTitle = selectedSubject != null ? selectedSubject.toString() : null;

            // Both ids start empty and are sent as empty strings when no title matches.
            String sectionId = "";
            String subjectId = "";
            // Matching is by title, so if two categories share a title, the first one in map
            // iteration order supplies the id.
            for (Map.Entry<String, ContactUsCategoryData> categoryEntry : contactUsData.getCategories().entrySet()) {

                if (categoryEntry.getValue().getTitle().equals(sectionTitle)) {
                    sectionId = categoryEntry.getKey();

                    if (categoryEntry.getValue().getSubjects() != null) {
                        for (Map.Entry<String, ContactUsSubjectData> subjectEntry : categoryEntry.getValue().getSubjects().entrySet()) {

                            if (subjectEntry.getValue().getTitle().equals(subjectTitle)) {
                                subjectId = subjectEntry.getKey();
                                break;
                            }
                        }
                    }
                    // Stops after the first category whose title matches, whether or not a subject
                    // id was found.
                    break;
                }
            }

            networkManager.executeAction(new ContactUsSendAction(sectionId, subjectId, text));
            // Progress is shown after the request is queued and hidden again in
            // onServerAction(ContactUsSendAction).
            setInProgress(true);
        } else {
            Toast.makeText(getActivity(), StringResourceIds.settings_contact_us_empty_body, Toast.LENGTH_LONG).show();
        }
    }

    protected String getFeedBackText() {
        return feedBackText.getText().toString();
    }

    /**
     * Rebuilds both lists in the map's iteration order, and the section spinner positions follow
     * that order. A category without subjects adds a section and an empty subject list, so
     * subjects stays aligned with sections.
     */
    protected void initStringResources() {

        sections = new ArrayList<String>();
        subjects = new ArrayList<List<String>>();
        for (ContactUsCategoryData category : contactUsData.getCategories().values()) {

            sections.add(category.getTitle());
            if (category.getSubjects() != null && category.getSubjects().size() > 0) {
                List<String> categorySubjects = new ArrayList<String>();
                for (ContactUsSubjectData subject : category.getSubjects().values()) {
                    categorySubjects.add(subject.getTitle());
                }
                subjects.add(categorySubjects);
            } else {
                subjects.add(new ArrayList<String>());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both lists are set only after the categories arrive, and initUI runs right after them,
        // so the spinners exist whenever this check passes. Before that, no positions are saved.
        if (sections != null && subjects != null) {
            outState.putInt(KEY_STATE_SELECTED_SECTION, section.getSelectedItemPosition());
            outState.putInt(KEY_STATE_SELECTED_SUBJECT, subject.getSelectedItemPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTagForFragment() {
        return TAG;
    }

    @Override
    public void onDetach() {
        // Unregisters again on detach so the action registrations are released.
        onFragmentStop();
        super.onDetach();
        getFragmentMediator().onContentFragmentDetach();
    }
}
