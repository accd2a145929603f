/*
 * Drives the side navigation menu. It builds SlideMenuItem entries from type strings a subclass
 * lists, reacts to event-bus events about drawer state, live-cams availability and banner
 * dismissal, and turns clicks into an analytics event plus fragment navigation. selectedType and
 * previousType record the current and prior menu entry, and closing the left drawer re-navigates
 * to selectedType when the two differ. Subclasses own the view itself through the abstract hooks
 * for opening, refreshing, highlighting a position and reacting to list changes. The constructor
 * requires a Context whose application object is a DatingApplication.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.event.BannerDismissEvent;
import com.galbeto.sdk.event.CountHolder;
import com.galbeto.sdk.event.DrawerState;
import com.galbeto.sdk.event.LiveCamsUpdateEvent;
import com.galbeto.sdk.event.MenuCloseEvent;
import com.galbeto.sdk.event.MenuItemReselectedEvent;
import com.galbeto.sdk.event.SideMenuEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.SlideMenuItem;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public abstract class SideMenuPresenter
{
    /**
     * Null until attachDrawerLayout sets it.
     */
    protected DrawerLayout drawerLayout;
    protected DatingApplication application;
    protected List<SlideMenuItem> menuItems = new ArrayList<>();
    protected TrackingManager trackingManager;
    protected FragmentMediator mediator;
    /**
     * Upper limit for the posted total badge count; capCounter turns 150 into 99 and leaves 42 as
     * is.
     */
    protected final int maxBadgeCount = 99;
    /**
     * Type of the menu entry for the current fragment, "NOT_PRESENT_IN_MENU" when the fragment has
     * no entry, and null before any selection.
     */
    protected String selectedType;
    /**
     * selectedType as it stood just before the last selection change; restorePreviousSelection
     * compares the two.
     */
    protected String previousType;
    private boolean menuOpen;

    protected SideMenuPresenter(Context context)
    {
        // application must be set first, because initManagers and createMenuItemFromResources both
        // read it. getMenuTypes and createMenuItem then run during this constructor, before
        // subclass field initializers.
        application = (DatingApplication) context.getApplicationContext();
        initManagers();
        addMenuItems(getMenuTypes());
    }

    public final void attachDrawerLayout(DrawerLayout drawerLayout)
    {
        this.drawerLayout = drawerLayout;
        // Clearing previousType stops the next drawer close from re-navigating because of a
        // selection made before this layout was attached.
        previousType = null;
        onDrawerLayoutAttached(drawerLayout);
        // Inserts or removes the live-cams entry to match the current user once the subclass has
        // bound the layout.
        updateLiveCamsItem();
    }

    public void onEvent(DrawerState event)
    {
        View drawerView = event.getView();
        if (drawerView != null)
        {
            DrawerLayout.LayoutParams drawerLayoutParams = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
            // Only a drawer with LEFT gravity changes menu state; events without a view or for
            // other drawers are ignored. The cast requires the view's params to be
            // DrawerLayout.LayoutParams.
            if (drawerLayoutParams.gravity == Gravity.LEFT)
            {
                updateMenuState(event.isAnyDrawerOpen());
            }
        }
    }

    protected void updateMenuState(boolean isAnyDrawerOpen)
    {
        // When all drawers are closed, the previous selection is restored before menuOpen turns
        // false.
        if (!isAnyDrawerOpen)
        {
            restorePreviousSelection();
        }
        setMenuOpen(isAnyDrawerOpen);
    }

    protected void addMenuItems(List<String> menuTypes)
    {
        for (String type : menuTypes)
        {
            menuItems.add(createMenuItem(type));
        }
    }

    protected void initManagers()
    {
        trackingManager = application.getTrackingManager();
        mediator = application.getFragmentMediator();
        // Hands the app event bus this presenter with DrawerState and an array of three more event
        // classes; DrawerState, LiveCamsUpdateEvent and BannerDismissEvent each have an onEvent
        // overload here.
        application.getEventBus().register(
                this,
                DrawerState.class,
                new Class[]
                        {
                                SideMenuEvent.class,
                                LiveCamsUpdateEvent.class,
                                BannerDismissEvent.class
                        });
    }

    protected SlideMenuItem createMenuItem(String type)
    {
        // Unknown types return null. "BANNER" gets a null title and icon 0, and every other listed
        // type reads its title string from application resources.
        SlideMenuItem menuItem = null;
        switch (type)
        {
            case "SEARCH":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.navigation_search,
                        AppDrawables.side_menu_home_selector);
            }
            break;
            case "COMMUNICATIONS":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.side_navigation_communications,
                        AppDrawables.side_menu_chat_selector);
            }
            break;
            case "ACTIVITIES":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.side_navigation_activities,
                        AppDrawables.side_menu_activities_selector);
            }
            break;
            case "FAVORITES":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.navigation_favorites,
                        AppDrawables.side_menu_favorites_selector);
            }
            break;
            case "PROFILE":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.side_navigation_profile,
                        AppDrawables.side_menu_profile_selector);
            }
            break;
            case "SETTINGS":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.side_navigation_settings,
                        AppDrawables.side_menu_settings_selector);
            }
            break;
            case "MATCHES":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.side_navigation_matches,
                        AppDrawables.side_menu_matches_selector);
            }
            break;
            case "LIKE_OR_NOT":
            {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.side_navigation_like_or_not,
                        AppDrawables.side_menu_like_or_not_selector);
            }
            break;
            case "BANNER":
            {
                menuItem = new SlideMenuItem(type, null, 0);
            }
            break;
           case "LIVE_CAMS": {
                menuItem = createMenuItemFromResources(type,
                        StringResourceIds.navigation_live_cams,
                        AppDrawables.side_menu_live_cams_selector);
            }
            break;
        }
        return menuItem;
    }

    public void onMenuItemClicked(String type)
    {
        // Each listed type sends one LEFT_MENU click event and then shows its screen. "BANNER" and
        // unknown types do nothing, and a null type makes the switch throw NullPointerException.
        switch (type)
        {
            case "SEARCH":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.HOME);
                mediator.showSearchFragment();
            }
            break;
            case "COMMUNICATIONS":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.COMMUNICATIONS);
                mediator.showCommunications();
            }
            break;
            case "ACTIVITIES":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.ACTIVITY);
                mediator.showActivities();
            }
            break;
            case "FAVORITES":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.FRIENDS);
                mediator.showFavorites();
            }
            break;
            case "PROFILE":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.SELF_PROFILE);
                mediator.showOwnProfile();
            }
            break;
            case "SETTINGS":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.SETTINGS);
                mediator.showSettingsFragment();
            }
            break;
            case "MATCHES":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.MATCHES);
                mediator.showMatches();
            }
            break;
            case "LIKE_OR_NOT":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.LIKE_OR_NOT);
                mediator.showLikeOrNot();
            }
            break;
            case "LIVE_CAMS":
            {
                trackingManager.trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.CLICK, GATracking.Label.LIVE_CAMS);
                mediator.showLiveCams();
            }
        }
    }

    protected SlideMenuItem createMenuItemFromResources(String type, int titleResId, int iconResId)
    {
        return new SlideMenuItem(type, application.getString(titleResId), iconResId);
    }

    public void onEvent(LiveCamsUpdateEvent event)
    {
        updateLiveCamsItem();
    }

    protected void updateLiveCamsItem()
    {
        if (isLiveCamsAvailable())
        {
            // LIVE_CAMS goes right after SEARCH. Without a SEARCH entry, indexOf gives -1, and -1
            // + 1 puts LIVE_CAMS at position 0.
            int index = menuItems.indexOf(findMenuItemByType("SEARCH"));
            // insertMenuItem ignores the call when a LIVE_CAMS entry already exists, so repeated
            // update events do not duplicate it.
            insertMenuItem("LIVE_CAMS", index + 1);
        }
        else
        {
            removeMenuItem("LIVE_CAMS");
        }
    }

    protected boolean isLiveCamsAvailable()
    {
        return application.getUserManager().getCurrentUser().isLivecamAvailable();
    }

    public SlideMenuItem findMenuItem(BaseContentFragment contentFragment)
    {
        // Returns the first entry whose type equals the fragment's left-menu id, or null.
        // indexOfFragment does the same match but returns its position, or -1.
        for (SlideMenuItem menuItem : menuItems)
        {
            if (contentFragment.getLeftMenuItemId().equals(menuItem.getType()))
            {
                return menuItem;
            }
        }

        return null;
    }

    public void onFragmentSelected(BaseContentFragment fragment)
    {
        // previousType is saved before selectedType changes, so a later drawer close can compare
        // the two.
        saveCurrentType();

        SlideMenuItem item = findMenuItem(fragment);
        if (item != null)
        {
            selectedType = item.getType();
            selectMenuPosition(indexOfFragment(fragment));
        }
        else
        {
            // The subclass hook runs before selectedType takes the marker value, so it still sees
            // the old type.
            onNotPresentInMenu();
            selectedType = "NOT_PRESENT_IN_MENU";
        }
    }

    /**
     * Add menu slide_drawer with type of type at given <code>index</index> position.
     *
     * @param type
     * @param index
     */
    private void insertMenuItem(String type, int index)
    {
        // The subclass is notified only when an item is actually added. index must lie in 0..size,
        // or List.add throws IndexOutOfBoundsException.
        if (findMenuItemByType(type) == null)
        {
            SlideMenuItem menuItem = createMenuItem(type);
            menuItems.add(index, menuItem);
            notifyMenuChanged();
        }
    }

    /**
     * Remove menu slide_drawer with type of given <code>type</code>.
     *
     * @param type
     */
    private void removeMenuItem(String type)
    {
        SlideMenuItem menuItemToRemove = findMenuItemByType(type);
        if (menuItemToRemove != null)
        {
            menuItems.remove(menuItemToRemove);
        }
        // Notifies even when no matching entry existed, so every availability update ends in
        // notifyMenuChanged.
        notifyMenuChanged();
    }

    public int indexOfFragment(BaseContentFragment contentFragment)
    {
        for (int i = 0; i < menuItems.size(); i++)
        {
            SlideMenuItem item = menuItems.get(i);

            if (item.getType().equals(contentFragment.getLeftMenuItemId()))
            {
                return i;
            }
        }

        return -1;
    }

    protected SlideMenuItem findMenuItemByType(String type)
    {
        for (SlideMenuItem menuItem : menuItems)
        {
            if (type.equals(menuItem.getType()))
            {
                return menuItem;
            }
        }

        return null;
    }

    protected void restorePreviousSelection()
    {
        // Re-navigates through onMenuItemClicked, which also sends an analytics click. That
        // happens only when both types are set and are not the same String object, compared with
        // != and not equals.
        if (selectedType != null
                && previousType != selectedType
                && previousType != null)
        {
            onMenuItemClicked(selectedType);
        }
    }

    protected void onMenuItemSelected(int position)
    {
        // position must index menuItems, or get throws IndexOutOfBoundsException.
        String newType = menuItems.get(position).getType();
        saveCurrentType();
        // Compares by reference. Picking the entry that is already selected posts
        // MenuItemReselectedEvent instead of selecting again; both paths save previousType first
        // and refresh the menu.
        if (selectedType == newType)
        {
            postNavigationEvent();
            refreshMenu();
        }
        else
        {
            selectedType = newType;
            selectMenuPosition(position);
            refreshMenu();
        }
    }

    protected void postNavigationEvent()
    {
        application.getEventBus().post(new MenuItemReselectedEvent());
    }

    public abstract void openMenu();

    public abstract void refreshMenu();

    public abstract void onNotPresentInMenu();

    protected abstract void onDrawerLayoutAttached(DrawerLayout drawerLayout);

    protected abstract void selectMenuPosition(int position);

    protected abstract List<String> getMenuTypes();

    protected abstract void notifyMenuChanged();

    protected void updateCounters()
    {
        Profile profile = application.getUserManager().getCurrentUser();
        // Without a current user nothing is counted, notified or posted.
        if (profile == null)
        {
            return;
        }

        int totalMessages = 0;

        Profile.ActivityCounters activityCounters = profile.getActivityCounters();
        // The communications counter changes only when activity counters exist; otherwise it keeps
        // its old value and contributes nothing to the total.
        if (activityCounters != null)
        {
            int nonReadedMessagesCounter = activityCounters.mail;
            totalMessages += nonReadedMessagesCounter;
            getCommunicationsItem().setCounter(nonReadedMessagesCounter);
        }

        int newActivitiesCounter = application.getNotificationManager().getUnreadNotifications().size();
        // Requires an ACTIVITIES entry in the menu, because findMenuItemByType returns null
        // without one.
        findMenuItemByType("ACTIVITIES").setCounter(newActivitiesCounter);

        totalMessages += newActivitiesCounter;
        // Only the posted total is capped; per-item counters are not. For example, 120 mails and 5
        // notifications set counters 120 and 5 and post 99.
        application.getEventBus().postSticky(new CountHolder(capCounter(totalMessages)));

        notifyMenuChanged();
    }

    protected SlideMenuItem getCommunicationsItem()
    {
        return findMenuItemByType("COMMUNICATIONS");
    }

    protected int capCounter(int count)
    {
        return count > maxBadgeCount ? maxBadgeCount : count;
    }

    public boolean isMenuOpen()
    {
        return menuOpen;
    }

    protected void setMenuOpen(boolean menuOpen)
    {
        this.menuOpen = menuOpen;
    }

    protected void registerEvents()
    {
        // Removes any existing MenuCloseEvent registration for this presenter before registering
        // it again.
        application.getEventBus().unregister(this, new Class[]{MenuCloseEvent.class});
        application.getEventBus().register(this, MenuCloseEvent.class, new Class[0]);
    }

    public void onEvent(MenuCloseEvent event)
    {
        if (shouldHandleCloseEvent())
        {
            onMenuHidden();
        }
    }

    protected boolean shouldHandleCloseEvent()
    {
        // Returns false here, so MenuCloseEvent never reaches onMenuHidden unless a subclass
        // overrides this.
        return false;
    }

    public abstract void onMenuHidden();

    public void onToggleMenu()
    {
        // An open menu gets refreshMenu and a closed one gets openMenu. menuOpen itself changes
        // only through DrawerState events or setMenuOpen.
        if (isMenuOpen())
        {
            refreshMenu();
        }
        else
        {
            openMenu();
        }
    }

    public void onEvent(BannerDismissEvent event)
    {
        refreshMenu();
    }

    private void saveCurrentType()
    {
        // Callers run this before they assign a new selectedType.
        previousType = selectedType;
    }
}
