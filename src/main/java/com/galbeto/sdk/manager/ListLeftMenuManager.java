/*
 * Builds the left drawer menu as a ListView. addMenuItems decides whether a non-selectable header
 * row is added, and onDrawerLayoutAttached inflates the list and attaches the header, adapter and
 * click listener. Header rows take up list positions, so click positions are shifted down and
 * fragment indices shifted up by the header count; that way list positions and the superclass's
 * item indices stay in step. Counters are refreshed and the adapter redrawn when the menu hides or
 * opens and on session updates, and menu types are reloaded when user data arrives.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.SessionUpdatedEvent;
import com.galbeto.sdk.event.UserDataLoadedEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.adapter.SlideMenuAdapter;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.widget.LeftMenuHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class ListLeftMenuManager extends SideMenuPresenter {
    /**
     * Returned by getItemClickListener, which onDrawerLayoutAttached installs on the list, so
     * overriding the getter replaces this listener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new LeftMenuClickListener(this);

    protected BaseAdapter adapter;
    protected ListView listView;
    /**
     * Set only by addMenuItems and never reset; it must already be true when
     * onDrawerLayoutAttached runs, or no header is added.
     */
    private boolean hasHeader;

    public ListLeftMenuManager(Context context) {
        super(context);
    }

    protected void addHeaderView() {
        // The false flag makes the header non-selectable, and the null data object leaves nothing
        // bound to that row.
        listView.addHeaderView(createHeaderView(), null, false);
    }

    @Override
    protected void initManagers() {
        super.initManagers();
        // Subscribes the two onEvent handlers in this class to the application event bus.
        application.getEventBus().register(this, UserDataLoadedEvent.class, SessionUpdatedEvent.class);
    }

    public void onEvent(UserDataLoadedEvent event) {
        getMenuTypes();
    }

    @Override
    protected void onDrawerLayoutAttached(DrawerLayout drawerLayout) {
        FrameLayout leftMenuContainer = (FrameLayout) drawerLayout.findViewById(ViewIds.left_drawer_container);
        DrawerLayout.LayoutParams leftMenuLayoutParams = (DrawerLayout.LayoutParams) leftMenuContainer.getLayoutParams();
        // Pins the container to the left edge whatever gravity the layout resource declares.
        leftMenuLayoutParams.gravity = Gravity.LEFT;

        // With a non-null root the inflated layout is attached to leftMenuContainer and the
        // container itself is returned, so the list is looked up inside it.
        View menuLayout = ViewGroup.inflate(application, LayoutIds.section_left_menu, leftMenuContainer);
        listView = (ListView) menuLayout.findViewById(ViewIds.left_menu_list);

        // The count check keeps a repeated attach from stacking a second header, and the header
        // goes in before setAdapter because older platform versions reject addHeaderView once an
        // adapter is set.
        if (hasHeader && listView.getHeaderViewsCount() == 0) {
            addHeaderView();
        }

        adapter = createAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(getItemClickListener());
        registerEvents();
    }

    @Override
    public void onMenuHidden() {
        updateCounters();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void addMenuItems(List<String> menuItems) {
        // A "HEADER" entry enables the list header instead of being shown as an item
        for (String menuItem : menuItems) {
            if ("HEADER".equals(menuItem)) {
                hasHeader = true;
                break;
            }
        }

        if (hasHeader) {
            // Works on a copy so the caller's list is left unchanged and an unmodifiable list does
            // not throw; remove(Object) drops only the first "HEADER" entry.
            menuItems = new ArrayList<>(menuItems);
            menuItems.remove("HEADER");
        }
        super.addMenuItems(menuItems);
    }

    protected View createHeaderView() {
        return new LeftMenuHeader(application);
    }

    protected BaseAdapter createAdapter() {
        // Binds the superclass's menuItems, which addMenuItems has already stripped of "HEADER".
        return new SlideMenuAdapter(application, menuItems, LayoutIds.left_menu_banner);
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    protected boolean hasHeaderView() {
        return hasHeader;
    }

    @Override
    protected void onMenuItemSelected(int index) {
        if (hasHeaderView()) {
            // List positions count header rows while the superclass counts menu items: with one
            // header, a click at position 3 becomes item index 2.
            index -= listView.getHeaderViewsCount();
        }

        super.onMenuItemSelected(index);
    }

    @Override
    public void onNotPresentInMenu() {
        if (listView != null) {
            // Checking position -1, which no row has, takes the checked mark off the menu rows.
            listView.setItemChecked(-1, true);
        }
    }

    @Override
    protected void selectMenuPosition(int position) {
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
    }

    @Override
    protected void notifyMenuChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int indexOfFragment(BaseContentFragment fragment) {
        // Without a drawer layout there is no list position to report, so -1 is returned before
        // listView is touched.
        if (drawerLayout == null) {
            return -1;
        }
        // Inverse of onMenuItemSelected: item index 0 with one header becomes list position 1.
        return super.indexOfFragment(fragment) + listView.getHeaderViewsCount();
    }

    public void onEvent(SessionUpdatedEvent event) {
        updateCounters();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openMenu() {
        // Counters are updated before the drawer opens so the rows show fresh values, and the
        // tracking event is sent even when no drawer is attached.
        updateCounters();
        setMenuOpen(true);

        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }

        application.getTrackingManager().trackEvent(GATracking.Category.LEFT_MENU,
                GATracking.Action.SWIPE,
                GATracking.Label.MENU_OPEN);
    }

    @Override
    public void refreshMenu() {
        // Only clears the open flag and closes the drawer; unlike openMenu it neither updates
        // counters nor sends a tracking event.
        setMenuOpen(false);

        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }
}
