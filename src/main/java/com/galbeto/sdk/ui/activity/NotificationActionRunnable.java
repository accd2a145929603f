/*
 * Runs an in-app notification action taken from the intent's "notification_action" extra.
 * MainActivity stores it as its pending runnable and runs it once, when the activity is resumed
 * and the session is alive. Each recognised action opens a screen through the fragment mediator or
 * requests a profile; profile actions read the id from the extra keyed by the Profile class name.
 * An action matching no branch does nothing.
 */
package com.galbeto.sdk.ui.activity;

import android.content.Intent;

import com.galbeto.sdk.model.MailMessage;

import tn.phoenix.api.models.data.profile.Profile;

class NotificationActionRunnable implements Runnable {

    final MainActivity activity;
    final Intent intent;

    NotificationActionRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getStringExtra("notification_action");
        // Like, wink, visitor and photo-uploaded actions share one path: request the profile by id
        // if it is missing.
        if (action.equals("action_like")) {
            String profileId = intent.getStringExtra(Profile.class.getName());
            activity.application.getFragmentMediator().requestProfileIfMissing(profileId);
        } else if (action.equals("action_mail")) {
            // Without a MailMessage extra, the private chats open. With one, the chat opens
            // directly if the sender's profile is cached; otherwise only a load by id is started
            // and no chat opens here.
            MailMessage mailMessage = intent.getParcelableExtra(MailMessage.class.getName());
            if (mailMessage == null) {
                activity.application.getFragmentMediator().showPrivateChats();
            } else {
                String senderId = mailMessage.getSenderId();
                Profile profile = activity.application.getUserManager().getProfileById(senderId);
                if (profile != null) {
                    activity.application.getFragmentMediator().showChatWithProfile(profile);
                } else {
                    activity.application.getNetworkManager().loadProfileById(senderId, "NotificationActionRunnable.run");
                }
            }
        } else if (action.equals("action_wink")) {
            String profileId = intent.getStringExtra(Profile.class.getName());
            activity.application.getFragmentMediator().requestProfileIfMissing(profileId);
        } else if (action.equals("action_visitor")) {
            String profileId = intent.getStringExtra(Profile.class.getName());
            activity.application.getFragmentMediator().requestProfileIfMissing(profileId);
        } else if (action.equals("action_activities")) {
            activity.application.getFragmentMediator().showActivities();
        } else if (action.equals("action_ask_for_photo")) {
            String profileId = intent.getStringExtra(Profile.class.getName());
            Profile profile = activity.application.getUserManager().getProfileById(profileId);
            Profile currentProfile = activity.application.getUserManager().getCurrentUser();
            // A user with no profile or no photos is asked to upload one first; otherwise the
            // requester's profile is shown if cached, else requested.
            if (currentProfile == null || currentProfile.getPhotoCount() == 0) {
                activity.application.getFragmentMediator().showUploadPhotoDialog();
            } else if (profile != null) {
                activity.application.getFragmentMediator().showProfile(profile);
            } else {
                activity.application.getNetworkManager().loadProfileById(profileId, "NotificationActionRunnable.run");
            }
        } else if (action.equals("action_ask_for_photo_uploaded")) {
            String profileId = intent.getStringExtra(Profile.class.getName());
            activity.application.getFragmentMediator().requestProfileIfMissing(profileId);
        }
    }
}
