package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.RegistrationHolder;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.util.Logger;

import java.util.Calendar;

import tn.phoenix.api.models.data.profile.Gender;

/**
 * Debug commands sent with adb, for example
 * {@code adb shell am broadcast -a com.galbeto.sdk.SHOW_SCREEN --es screen settings}:
 * <ul>
 * <li>CHANGE_IP_ADDRESS (extra "ip"): the IP address the server is told the requests come from;</li>
 * <li>SHOW_SCREEN (extra "screen": search, activities, favorites, communications, matches,
 * like_or_not, own_profile, settings, contact_us, live_cams);</li>
 * <li>SHOW_USER (extra "user_id"): opens that user's profile when it is cached;</li>
 * <li>FILL_FAKE_DATA: opens the registration form filled with made-up data (extras "email",
 * "password", "location" replace the made-up values).</li>
 * </ul>
 */
public class ADBReceiver extends BroadcastReceiver {

    private static final String TAG = "ADBReceiver";
    private static final String PREFIX = "com.galbeto.sdk.";

    private final DatingApplication application;

    public ADBReceiver(DatingApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug(TAG, "command " + action);
        if ((PREFIX + "CHANGE_IP_ADDRESS").equals(action)) {
            application.getNetworkManager().setIpAddressCookie(intent.getStringExtra("ip"));
        } else if ((PREFIX + "SHOW_SCREEN").equals(action)) {
            showScreen(intent.getStringExtra("screen"));
        } else if ((PREFIX + "SHOW_USER").equals(action)) {
            NotificationData data = new NotificationData(NotificationType.SHOW_USER);
            data.setSenderId(intent.getStringExtra("user_id"));
            application.getFragmentMediator().handleNotification(data, false);
        } else if ((PREFIX + "FILL_FAKE_DATA").equals(action)) {
            application.getEventBus().post(new RegistrationHolder(createFakeRegistration(intent)));
        }
    }

    private void showScreen(String screen) {
        FragmentMediator mediator = application.getFragmentMediator();
        if ("search".equals(screen)) {
            mediator.showSearchFragment();
        } else if ("activities".equals(screen)) {
            mediator.showActivities();
        } else if ("favorites".equals(screen)) {
            mediator.showFavorites();
        } else if ("communications".equals(screen)) {
            mediator.showCommunications();
        } else if ("matches".equals(screen)) {
            mediator.showMatches();
        } else if ("like_or_not".equals(screen)) {
            mediator.showLikeOrNot();
        } else if ("own_profile".equals(screen)) {
            mediator.showOwnProfile();
        } else if ("settings".equals(screen)) {
            mediator.showSettingsFragment();
        } else if ("contact_us".equals(screen)) {
            mediator.showContactUs();
        } else if ("live_cams".equals(screen)) {
            mediator.showLiveCams();
        } else {
            Logger.error(TAG, "unknown screen " + screen);
        }
    }

    private RegistrationData createFakeRegistration(Intent intent) {
        long now = System.currentTimeMillis();
        String email = intent.getStringExtra("email");
        if (TextUtils.isEmpty(email)) {
            email = "test" + now + "@example.com";
        }
        String password = intent.getStringExtra("password");
        if (TextUtils.isEmpty(password)) {
            password = "test" + (100000 + now % 100000);
        }
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -25);
        RegistrationData data = new RegistrationData(email, null, null, password, birthday.getTimeInMillis(), Gender.MALE,
                Gender.FEMALE, intent.getStringExtra("location"));
        // the registration sends the login, as the form's e-mail-or-phone field fills it
        data.setLogin(email);
        return data;
    }
}
