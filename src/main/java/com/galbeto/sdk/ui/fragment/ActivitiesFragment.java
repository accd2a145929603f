/*
 * Shows the notification center screen. It inflates its layout and embeds an activities list
 * fragment, supplied by the fragment mediator, into a container. It gives the base content
 * fragment its title, tag, action-bar layout and menu id. While started it listens for
 * DirectionHolder events on the application event bus and opens the left menu on RIGHT.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DirectionHolder;

public class ActivitiesFragment extends BaseContentFragment {
	
	private final String ACTIVITIES_FRAGMENT_TAG = "ActivitiesFragment";
	/**
	 * Tag reported to the base class, separate from the tag used to find the embedded list
	 * fragment.
	 */
	public static final String TAG = "NotificationCenterFragment";

	private Fragment activitiesListFragment;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 
		injectViewById(LayoutIds.fragment_activities);
		 
		// Looking the child up by tag first reuses a list fragment the fragment manager already
		// holds, so recreation does not add a second copy.
		activitiesListFragment = fragmentManager.findFragmentByTag(ACTIVITIES_FRAGMENT_TAG);
		if (activitiesListFragment == null) {
			activitiesListFragment = createActivitiesListFragment();
			fragmentManager.beginTransaction().replace(ViewIds.activities_list_container, activitiesListFragment, ACTIVITIES_FRAGMENT_TAG).commit();
		}			
	}
	
	/**
	 * Overridable factory. By default it asks the application's fragment mediator for the list
	 * fragment.
	 */
	protected Fragment createActivitiesListFragment() {
		return this.getApplication().getFragmentMediator().createActivitiesListFragment();
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
	public void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop means events arrive only while the
		// fragment is started.
		getApplication().getEventBus().register(this, DirectionHolder.class);
	}
    
    @Override
    public void onStop() {
    	super.onStop();
    	getApplication().getEventBus().unregister(this);
    }
    
	@Override
	public String getTagForFragment() {
		return TAG;
	}
	
	@Override
	public String getTitle() {
		return getString(StringResourceIds.navigation_notification_center);
	}
	
	@Override
	public int getActionBarTitleView() {
		return LayoutIds.action_bar_title_without_menu;
	}
	
	/**
	 * Only RIGHT has an effect. Every other direction is ignored.
	 */
	public void onEvent(DirectionHolder event) {
		switch (event.getDirection()) {
		case RIGHT:
			openLeftMenu();
			break;
		default:
			break;

		}
	}
	
	@Override
	public String getLeftMenuItemId() {
		return "ACTIVITIES";
	};
}
