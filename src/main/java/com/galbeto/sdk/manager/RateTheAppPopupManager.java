/*
 * Decides when to show rate-the-app prompts from counters kept in AppPreferences. Prompts stop for
 * good once a RateTheAppEvent records acceptance, and they never appear when the build flag read
 * in the constructor is set.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.RateTheAppEvent;

import de.greenrobot.event.EventBus;

public class RateTheAppPopupManager {
    private final int minSessionsForFirstPrompt = 4;
    private final int minSessionsForSecondPrompt = 10;
    private DatingApplication application;

    private EventBus eventBus;
    private AppPreferences settings;
    private boolean isAmazonBuild;

    public RateTheAppPopupManager(Context context) {
        application = (DatingApplication) context.getApplicationContext();

        eventBus = application.getEventBus();
        settings = application.getPreferencesManager();
        isAmazonBuild = application.getResources().getBoolean(BoolResources.is_amazon_build);

        eventBus.register(this, RateTheAppEvent.class);
    }

    public void onEvent(RateTheAppEvent event) {
        this.settings.markRateAppAccepted();
    }

    public boolean shouldShowFirstPrompt() {
        int sessions = this.settings.getLoginIndex();
        // Shown on each multiple of 4: a login index of 8 gives 8 % 4 == 0 and qualifies, 6 does
        // not, and an index of 0 also passes.
        return isRatingEnabled() && !this.settings.isRateAppAccepted() && sessions % minSessionsForFirstPrompt == 0;
    }

    public boolean shouldShowSecondPrompt() {
        int sessions = this.settings.getSentToNotHotMessagesCount();
        // Same rule against a message counter with step 10: counts of 10, 20 or 0 qualify, 15 does
        // not.
        return isRatingEnabled() && !this.settings.isRateAppAccepted() && sessions % minSessionsForSecondPrompt == 0;
    }

    public boolean isRatingEnabled() {
        return !isAmazonBuild;
    }
}
