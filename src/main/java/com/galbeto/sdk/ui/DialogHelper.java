package com.galbeto.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.dialog.DatePickerDialog;
import com.galbeto.sdk.ui.dialog.DatePickerListener;
import com.galbeto.sdk.ui.dialog.DefaultDialog;
import com.galbeto.sdk.ui.dialog.DialogButton;
import com.galbeto.sdk.ui.dialog.DialogCallback;
import com.galbeto.sdk.ui.dialog.DialogType;
import com.galbeto.sdk.ui.dialog.EditDescriptionDialog;
import com.galbeto.sdk.ui.dialog.EditLocationDialog;
import com.galbeto.sdk.ui.dialog.FlirtbombPhotoUploadDialog;
import com.galbeto.sdk.ui.dialog.FunnelScreennameDialog;
import com.galbeto.sdk.ui.dialog.GenderPickerDialog;
import com.galbeto.sdk.ui.dialog.GenderPickerContract;
import com.galbeto.sdk.ui.dialog.GroupChatBannerDialog;
import com.galbeto.sdk.ui.dialog.InfoConfirmDialog;
import com.galbeto.sdk.ui.dialog.PhotoUploadDialog;
import com.galbeto.sdk.ui.dialog.RemarketingDialog;
import com.galbeto.sdk.ui.dialog.ReportedProfileDialog;
import com.galbeto.sdk.ui.dialog.RestorePasswordDialog;
import com.galbeto.sdk.ui.dialog.ReviewDialog;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Profile;

@SuppressWarnings("UnusedDeclaration")
public class DialogHelper {

    private static DialogHelper instance;

    protected NetworkManager manager;
    protected DatingApplication app;
    protected FragmentActivity activity;

    /**  Progress dialogs currently shown, by tag */
    private Map<String, ProgressDialog> progressDialogs = new HashMap<>();

    /**
     * Create the helper for the given context
     * @param context  application context
     */
    protected DialogHelper(Context context) {
        // The application context is cast to DatingApplication, so this only works inside that
        // application.
        app = ((DatingApplication) context.getApplicationContext());
        manager = app.getNetworkManager();
    }

    /**
     * The first context creates the instance; contexts passed later are ignored.
     */
    public static DialogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DialogHelper(context);
        }
        return instance;
    }

    /** Set the actual activity for corresponding dialogs */
    public void setActivity(FragmentActivity returnHandler) {
        activity = returnHandler;
    }

    /**
     * Show a dialog unless a fragment with the same tag already exists
     * @param dialog  dialog component
     * @param tag     dialog tag
     */
    public final void showDialog(DialogFragment dialog, String tag) {
        // A fragment already registered under the same tag suppresses the new dialog, so each tag
        // is shown at most once at a time.
        if (activity != null
                && activity.getSupportFragmentManager() != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // show() commits the transaction, which throws IllegalStateException after the
            // activity has saved its state. In that case the dialog is dropped and logged instead
            // of crashing the app.
            try {
                dialog.show(ft, tag);
            }
            catch (IllegalStateException e) {
                Logger.error("DialogHelper", "dialog.show() thrown an exception. Dialog is called from onActivityResult?");
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismiss a progress dialog for corresponding tag
     * @param tag  progress dialog tag
     */
    public final void dismissProgress(String tag) {
        // Only a dialog that is showing gets dismissed and forgotten. A stored dialog that is not
        // showing stays in the map until showProgress replaces it.
        ProgressDialog pd = progressDialogs.get(tag);
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            progressDialogs.remove(tag);
        }
    }

    /**
     * Show a simple info dialog with callback
     *
     * @param tag       dialog tag
     * @param contract  dialog computation contract
     * @param message   dialog message
     */
    public final void showContractDialog(String tag, DialogCallback contract, String message) {
        // No title; the dialog gets one positive button and is cancelable.
        showContractDialog(tag, contract, null, message);
    }

    /**
     * Show a simple info dialog with callback
     * @param tag       dialog tag
     * @param contract  dialog computation contract
     * @param title     dialog title
     * @param message   dialog body
     */
    public final void showContractDialog(String tag, DialogCallback contract, String title,
            String message) {
        // When no buttons are given, only the positive button is used.
        showContractDialog(tag, contract, title, message, DialogButton.POSITIVE);
    }

    /**
     * Show a simple info dialog with callback
     * @param tag  dialog tag
     * @param contract  dialog computation contract
     * @param title     dialog title
     * @param message   dialog body
     * @param buttons   buttons to be displayed on dialog
     */
    public void showContractDialog(String tag, DialogCallback contract, String title,
            String message, DialogButton... buttons) {
        // Cancelable defaults to true.
        showContractDialog(tag, contract, title, message, true, buttons);
    }

    /**
     * Show a simple info dialog with callback
     * @param tag  dialog tag
     * @param contract  dialog computation contract
     * @param title     dialog title
     * @param message   dialog body
     * @param cancelable  whether the dialog can be cancelled
     * @param buttons     buttons to be displayed on dialog
     */
    public void showContractDialog(String tag, DialogCallback contract, String title,
            String message, boolean cancelable, DialogButton... buttons) {
        // The contract and cancelability are set before the fragment is added.
        DefaultDialog dialog = createDefaultDialog(title, message, buttons);
        dialog.setContract(contract);
        dialog.setCancelable(cancelable);
        showDialog(dialog, tag);
    }

    /**
     * Show a non-cancelable progress dialog
     * @param tag      dialog tag
     * @param message  progress dialog message
     */
    public void showNonCancelableProgress(String tag, String message) {
        // showProgress can return a dialog that was never shown; setCancelable is applied to it
        // anyway.
        ProgressDialog dialog = showProgress(tag, message);
        dialog.setCancelable(false);
    }

    /**
     * Show a progress dialog for request
     * @param tag      dialog tag
     * @param message  dialog message
     * @return   the progress dialog
     */
    public ProgressDialog showProgress(String tag, String message) {
        // A showing dialog under the same tag is reused, so repeated calls do not stack spinners.
        // A stored dialog that is not showing is discarded and replaced.
        if (progressDialogs.containsKey(tag)) {
            ProgressDialog pd = progressDialogs.get(tag);
            if (pd.isShowing()) {
                return pd;
            }
            progressDialogs.remove(tag);
        }
        // The dialog is always created, but it is shown and tracked only while the activity is
        // present and not finishing. In that case the returned dialog is untracked.
        ProgressDialog dialog = createProgressDialog(message);
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
            progressDialogs.put(tag, dialog);
        }
        return dialog;
    }

    /***
     * Create a progress dialog
     * @param message  progress dialog message
     * @return  progress dialog
     */
    private ProgressDialog createProgressDialog(String message) {
        // Built on the mediator's activity, not on the activity field set by setActivity.
        ProgressDialog dialog = new ProgressDialog(app.getFragmentMediator().getActivity(),
                StyleIds.Dialog_Progress);
        dialog.setMessage(message);
        dialog.setTitle(null);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * Show a date picker
     * @param defaultTime  date in milliseconds
     * @param contract     date picking computation contract.
     */
    public void showDatePicker(long defaultTime, DatePickerListener contract) {
        DatePickerDialog dialog = createDatePicker(defaultTime);
        dialog.setDatePickerContract(contract);
        showDialog(dialog, null);
    }

    /**
     * Show a date picker dialog with range
     * @param defaultTime  date in milliseconds
     * @param contract     date picking computation contract
     * @param yearRange    possible year range
     * @param monthRange   possible month range
     */
    public void showDatePicker(long defaultTime, DatePickerListener contract, int yearRange,
            int monthRange) {
        DatePickerDialog dialog = createDatePicker(defaultTime, yearRange, monthRange);
        dialog.setDatePickerContract(contract);
        showDialog(dialog, null);
    }

    /**
     * Create a date picker
     *
     * @param defaultDate   default date in milliseconds
     * @return  the date picker instance
     */
    private DatePickerDialog createDatePicker(long defaultDate) {
        // The unbounded overload passes 0 for both ranges; DatePickerDialog decides what 0 means.
        return createDatePicker(defaultDate, 0, 0);
    }

    /**
     * Create a date picker with bounds
     * @param defaultDate  default date in milliseconds
     * @param yearRange    possible year range
     * @param monthRange   possible month range
     * @return      the date picker instance
     */
    protected DatePickerDialog createDatePicker(long defaultDate, int yearRange, int monthRange) {
        return DatePickerDialog.newInstance(defaultDate, yearRange, monthRange);
    }

    public void showGenericError() {
        // Untagged, with no contract and one positive button; it is cancelable.
        showContractDialog(null, null, null, app.getString(StringResourceIds.error_occurred_try_again));
    }

    public void showMessage(String message) {
        // The cast fixes the tag's type, so the call resolves to the (tag, contract, message)
        // overload.
        showContractDialog((String) null, null, message);
    }

    public void showNoNetworkDialog(DialogCallback contract) {
        DefaultDialog dialog = new DefaultDialog();
        // Reads its string from the activity field. It is not cancelable, so back and outside
        // touches do not close it.
        dialog.setMessage(activity.getString(StringResourceIds.error_no_network));
        dialog.setContract(contract);
        dialog.setCancelable(false);
        dialog.setButtons(DialogButton.POSITIVE);
        showDialog(dialog, null);
    }

    public void showIncorrectPasswordDialog() {
        showContractDialog(null, null, activity.getString(StringResourceIds.dialog_incorrect_password_title),
                activity.getString(StringResourceIds.dialog_incorrect_password_message));
    }

    /**
     * Show a dialog with resetting password fields
     * @param email  email passed to the dialog
     */
    public void showRestorePasswordDialog(String email) {
        RestorePasswordDialog dialog = new RestorePasswordDialog();
        Bundle arguments = new Bundle();
        // Passed as a fragment argument so the email survives fragment recreation.
        arguments.putString("email", email);
        dialog.setArguments(arguments);
        showDialog(dialog, RestorePasswordDialog.class.getSimpleName());
    }

    public void showPhotoUploadDialog() {
        showDialog(new PhotoUploadDialog(), "photo_upload");
    }

    public void showReviewDialog(DialogType fromKey) {
        ReviewDialog dialog = new ReviewDialog();
        Bundle bundle = new Bundle();
        // The enum ordinal is stored, so reordering DialogType changes the value ReviewDialog
        // reads back.
        bundle.putInt(ReviewDialog.FROM_KEY, fromKey.ordinal());
        dialog.setArguments(bundle);
        showDialog(dialog, "ReviewDialog");
    }

    public void showMaintenanceDialog() {
        // Positive-only and not cancelable; confirming exits the process through ExitContract. The
        // "LocationError" tag is shared with any other dialog that uses it.
        DefaultDialog dialog = createDefaultDialog(null, activity.getString(StringResourceIds.dialog_maintenance), DialogButton.POSITIVE);
        dialog.setPositiveButtonText(activity.getString(StringResourceIds.ok));
        dialog.setContract(new ExitContract(this));
        dialog.setCancelable(false);
        showDialog(dialog, "LocationError");
    }

    /** Shows a remarketing dialog with promo photo
     * @param placement  placement zone.
     * @param url not used
     */
    public void showRemarketingDialog(RemarketingZone placement, String url) {
        showRemarketingDialog(placement, url, false);
    }

    /**
     * Shows a remarketing dialog with promo photo
     * @param placement  placement zone
     * @param url not used
     * @param isCloseButtonHidden whether the dialog closes only after its image is loaded
     *
     */
    public void showRemarketingDialog(RemarketingZone placement, String url, boolean isCloseButtonHidden) {
        // Both checks must pass: the manager must allow the placement, and no remarketing fragment
        // may exist yet. The url argument is not read.
        if (app.getRemarketingManager().canShowZone(placement)
                && activity.getSupportFragmentManager().findFragmentByTag("REMARKETING_DIALOG") == null) {
            RemarketingDialog dialog = new RemarketingDialog();
            dialog.setPlacement(placement);
            showRemarketing(dialog, isCloseButtonHidden);
        }
    }

    /**
     * Shows a remarketing dialog with the given banner list data
     */
    public void showRemarketingBanner(String bannerType) {
        if (activity.getSupportFragmentManager().findFragmentByTag("REMARKETING_DIALOG") == null) {
            RemarketingDialog dialog = new RemarketingDialog();
            dialog.setBannerListData(bannerType);
            showRemarketing(dialog, false);
        }
    }

    /** Show the remarketing dialog. */
    private void showRemarketing(RemarketingDialog dialog, boolean isCloseButtonHidden) {
        // Shown directly rather than through showDialog, so the IllegalStateException guard does
        // not cover this call.
        dialog.show(activity.getSupportFragmentManager(), "REMARKETING_DIALOG");
        dialog.setCloseOnlyAfterImageLoaded(isCloseButtonHidden);
    }

    /**
     * Shows the group chat banner dialog
     */
    public void showGroupChatBanner() {
        showDialog(new GroupChatBannerDialog(), "group_chat_banner");
    }

    /**
     * Creates a default dialog with the given title, message and buttons.
     * For creating custom dialogs
     */
    protected DefaultDialog createDefaultDialog(String title, String message, DialogButton... buttons) {
        DefaultDialog dialog = new DefaultDialog();
        dialog.setButtons(buttons);
        dialog.setMessage(message);
        dialog.setTitle(title);
        return dialog;
    }

    public void showInfoConfirmDialog(Profile profile) {
        showDialog(InfoConfirmDialog.newInstance(profile), "dialog_info_confirm");
    }

    public void showFunnelScreennameDialog() {
        // Uses the same tag as the info confirm dialog, so only one of the two can be shown at a
        // time.
        showDialog(new FunnelScreennameDialog(), "dialog_info_confirm");
    }

    public void showEditLocationDialog() {
        showDialog(new EditLocationDialog(), null);
    }

    /**
     * Shows the dialog of reporting profile
     */
    public final void showReportedProfileDialog(Profile profile,
            ArrayList<Property> properties, String header) {
        // Tagged with its class name, so a second report dialog is not shown while one exists.
        ReportedProfileDialog dialog = new ReportedProfileDialog(profile, properties, header);
        showDialog(dialog, dialog.getClass().getSimpleName());
    }

    public void showEditDescriptionDialog() {
        showDialog(new EditDescriptionDialog(), null);
    }

    public boolean isDialogShowing(String tag) {
        // Any fragment with this tag counts. The cast throws ClassCastException if that fragment
        // is not a DialogFragment.
        DialogFragment prev = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return prev != null;
    }

    public void showDialogWithTitle(String message, DialogCallback contract) {
        DefaultDialog dialog = createDefaultDialog(null, message, DialogButton.POSITIVE);
        dialog.setContract(contract);
        dialog.setCancelable(false);
        showDialog(dialog, null);
    }

    public void showUpdateAppDialog() {
        DefaultDialog dialog = createDefaultDialog(null, app.getString(StringResourceIds.update_app_motivation), DialogButton.NEGATIVE, DialogButton.POSITIVE);
        // Reuses FacebookPermissionContract: confirming opens the market page, and cancelling
        // returns to the home screen.
        dialog.setContract(new FacebookPermissionContract(this, dialog));
        dialog.setCancelable(false);
        showDialog(dialog, null);
    }

    public void showGenderPicker(GenderPickerContract contract) {
        GenderPickerDialog dialog = GenderPickerDialog.newInstance();
        dialog.setGenderSelectionContract(contract);
        showDialog(dialog, null);
    }

    private static final String FACEBOOK_PERMISSION_REQUEST_TAG = "facebook_permissions_request";
    /**
     * Show facebook permissions request explanation
     */
    public void showFacebookPermissionDialog(DialogCallback callback) {
        showContractDialog(FACEBOOK_PERMISSION_REQUEST_TAG, callback, null, app.getString(StringResourceIds.facebook_auth_permission_declined), DialogButton.NEGATIVE, DialogButton.POSITIVE);
    }

    public void dismissFacebookPermissionDialog() {
        dismissProgress(FACEBOOK_PERMISSION_REQUEST_TAG);
    }

    /**
     * No location source is on: says so and offers the device's location settings (a null
     * contract opens them).
     */
    public void showLocationSettingsDialog(DialogCallback contract) {
        showContractDialog(null, contract != null ? contract : new LocationSettingsContract(this),
                app.getString(com.galbeto.sdk.StringIds.notification_geolocation_disabled));
    }

    public void showFlirtbombUpload() {
        // Routed through the UI manager instead of showDialog, with the class name as tag.
        app.getDialogHelper().showDialog(new FlirtbombPhotoUploadDialog(), FlirtbombPhotoUploadDialog.class.getSimpleName());
    }

    /** Show Safe Mode explanation dialog
     */
    public void showSafeModeDialog() {
        final Resources resources = app.getResources();
        String message = resources.getString(StringResourceIds.private_chat_turn_on_safe_mode);
        // Confirming opens the safe mode settings; cancelling posts SafeModeDeclinedEvent.
        showContractDialog(null, new SafeModeContract(this), null, message, DialogButton.POSITIVE, DialogButton.NEGATIVE);
    }

    private static final String TAG_APPLICATION_IS_DOWNLOADING = "app_is_downloading_from_server";

    /**
     * Show dialog with "Application is downloading" message.
     * It will be shown until we call dismissAppDownloadingDialog() method.
     */
    public void showAppDownloadingDialog() {
        // Stays up until dismissAppDownloadingDialog removes it by the same tag. Repeated calls
        // reuse the dialog that is showing.
        showProgress(TAG_APPLICATION_IS_DOWNLOADING, app.getString(StringResourceIds.dialog_app_is_downloading));
    }

    /** Dismiss dialog with "Application is downloading" message */
    public void dismissAppDownloadingDialog() {
        dismissProgress(TAG_APPLICATION_IS_DOWNLOADING);
    }

    /**
     * Show the explanation dialog for WRITE_EXTERNAL_STORAGE
     * @param callback  dialog computation callback
     */
    public void showStoragePermissionDialog(DialogCallback callback) {
        String description = app.getResources().getString(StringResourceIds.dialog_ask_write_external_storage_description);
        showContractDialog(null, callback, null, description, DialogButton.POSITIVE, DialogButton.NEGATIVE);
    }

    public void showAccountsPermissionDialog(DialogCallback callback) {
        String description = app.getResources().getString(StringResourceIds.dialog_ask_get_accounts_gplus_description);
        showContractDialog(null, callback, null, description, DialogButton.POSITIVE, DialogButton.NEGATIVE);
    }
}
