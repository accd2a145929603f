/*
 * Plugs this app's UI pieces into the SDK base application by overriding its factory hooks. Each
 * create override delegates to a protected helper that returns the concrete local type, so a
 * subclass can override the helper and keep the narrower type.
 */
package com.ralreren;

import com.galbeto.sdk.manager.SideMenuPresenter;
import com.galbeto.sdk.ui.AdapterFactory;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.ViewItemFactory;
import com.ralreren.manager.LeftMenuManager;
import com.ralreren.ui.MatchesFactory;
import com.ralreren.ui.TabletGridFactory;

public class DatingApplication extends com.galbeto.sdk.DatingApplication {


	@Override
	protected AdapterFactory createAdapterFactory() {
		// The helper's name does not match its result: it only builds the MatchesFactory used as
		// the adapter factory.
		return registerAdbReceiver();
	}

    @Override
    protected ViewItemFactory createViewItemFactory() {
        return createTabletGridFactory();
    }

    @Override
    protected FragmentMediator createFragmentMediator() {
        // Returns this app's FragmentMediator subclass, not the SDK class of the same simple name.
        return createPendingIntent();
    }

    protected com.ralreren.ui.FragmentMediator createPendingIntent() {
        return new com.ralreren.ui.FragmentMediator(this);
    }

    @Override
	protected SideMenuPresenter createLeftMenuManager() {
		return new LeftMenuManager(this);
	}

	protected MatchesFactory registerAdbReceiver() {
		return new MatchesFactory(this);
	}

	protected TabletGridFactory createTabletGridFactory() {
		return new TabletGridFactory(this);
	}

}
