/*
 * Supplies this app's adapters to the SDK. It returns the login animation as the no-op animated
 * view, this app's private-chat list adapter, and a matches adapter chosen by screen size.
 */
package com.ralreren.ui;

import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.AdapterFactory;
import com.galbeto.sdk.ui.widget2.AnimatedView;
import com.galbeto.sdk.util.DisplayUtils;
import com.ralreren.ui.animation.LoginAnimator;
import com.ralreren.ui.adapter.MatchesListAdapter;
import com.ralreren.ui.adapter.MatchesProfileAdapter;

import java.util.Collections;

public class MatchesFactory extends  AdapterFactory{

    public MatchesFactory(DatingApplication application) {
        super(application);
    }

    @Override
    public AnimatedView createNoOpAdapter() {
        // The no-op hook returns the login animation view rather than an adapter.
        return new LoginAnimator();
    }

    @Override
    public BaseAdapter createMatchesAdapter() {
        // Tablets get a profile adapter started with an empty list; phones get a list adapter
        // built from the application alone.
        if(DisplayUtils.isTablet(app)){
            return new MatchesProfileAdapter(app, Collections.EMPTY_LIST);
        }else{
            return new MatchesListAdapter(app);
        }
    }

    @Override
    public com.galbeto.sdk.ui.communications.PrivateChatListAdapter createPrivateChatAdapter() {
        return new com.ralreren.ui.communications.PrivateChatListAdapter(app);
    }

}
