/*
 * Shows the results of the last user search as map markers, in pages of 16, and handles marker
 * clicks, the self-location button and the flirt bomb target, sending and explosion effect.
 * setData either keeps the users in pendingUsers while the map is not ready, or replaces
 * lastSearch, clears the markers and moves the camera to the first page. showUserMarkers then adds
 * that page's markers one at a time through the main-thread handler. The markers map, lastSearch
 * and the mapInitialized flag are shared by these paths. onActivityCreated must run first, since
 * it creates the managers, the handler and the button references the other methods use. Camera
 * moves are skipped until mapInitialized is true.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimenIds;
import com.galbeto.sdk.IntegerIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ColorIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DataChangedEvent;
import com.galbeto.sdk.event.EventUtils;
import com.galbeto.sdk.event.FocusRequestEvent;
import com.galbeto.sdk.event.HeaderRefreshEvent;
import com.galbeto.sdk.event.UsersUpdatedEvent;
import com.galbeto.sdk.event.flirtbomb.FlirtBombSentEvent;
import com.galbeto.sdk.manager.FlirtCastManager;
import com.galbeto.sdk.manager.GeoSearchManager;
import com.galbeto.sdk.manager.LocationManager;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.ListEndListener;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.dialog.UserListDialog;
import com.galbeto.sdk.ui.fragment.ScrollableDataView;
import com.galbeto.sdk.ui.geosearch.GeoMarker;
import com.galbeto.sdk.ui.geosearch.GeoSearchSupportMapFragment;
import com.galbeto.sdk.ui.geosearch.MapActivityCreatedListener;
import com.galbeto.sdk.ui.widget.ExplosionView;
import com.galbeto.sdk.ui.widget.SendFlirtBombButton;
import com.galbeto.sdk.util.PermissionHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

public class GeoSearchMapFragment extends Fragment implements ScrollableDataView<User>, GoogleMap.OnMarkerClickListener {

    /**
     * Degrees added on each side when every focused user has the same location. For a user at (10,
     * 20) the box becomes (9.99, 19.99) to (10.01, 20.01), so the camera does not get a zero-size
     * bounds.
     */
    private static final double SAME_LOCATION_DELTA = 0.01;
    public static String TAG = GeoSearchMapFragment.class.getSimpleName();
    /**
     * Approximately 50 meters expressed in degrees
     */
    private final double CLICKED_USER_APPROXIMATION_METERS = 0.0004496608029006832;

    /**
     * Offset of approximately 500 meters
     */
    private final double USER_FOCUSED_BOUNDS_RADIUS_DEGREES = 0.004496608029006832;

    //100 nautical miles in meters
    private final int ONE_HUNDRED_MILES_IN_METERS = 185200;

    /**
     * Total time in milliseconds over which showUserMarkers spreads the additions for one page.
     */
    private final int MAX_ADD_USER_TO_MAP_DURATIION = 1000;
    private final int SHOW_USERS_AFTER_MAP_MOVEMENT_DELAY = 500;
    private final String EXTRAS_ITEMS = "items";
    /**
     * Page size for lastSearch. getUserListByPage slices the search into blocks of this many
     * users.
     */
    private final int MAX_VISIBLE_ITEMS_COUNT = 16;
    protected DatingApplication application;
    /**
     * Users last shown in the nearby-users list. They are saved in onSaveInstanceState and read
     * back by restoreState.
     */
    protected ArrayList<User> lastShownUsers = new ArrayList<User>();
    protected GeoSearchManager geoSearchManager;
    protected UserManager userManager;
    protected android.view.View.OnClickListener buttonClickListener = new ButtonClickListener(this);
    protected View showMoreButton;
    protected ImageButton selfLocation;
    protected GoogleMap map;
    protected SendFlirtBombButton sendFlirtBombButton;
    private LocationManager locationManager;
    private FlirtCastManager flirtCastManager;
    private Context context;
    private FrameLayout flExplosionRoot;
    private SupportMapFragment googleMapFragment;
    /**
     * Access-ordered map from user to marker, so each get or put moves that entry to the end of
     * the iteration order. Methods that call get while walking the users therefore iterate over a
     * copy of the key set.
     */
    private LinkedHashMap<User, GeoMarker> markers = new LinkedHashMap<User, GeoMarker>(40, 0.75f, true);
    private boolean isTargetEnabled;
    private Circle targetCircle, targetCircleCenter;
    private ExplosionView explosionView;
    LatLng lastTarget;
    Handler handler;
    /**
     * Full result list of the current search. It is replaced only by setData with two or more
     * users, and is sliced into pages by getUserListByPage.
     */
    List<User> lastSearch = new ArrayList<User>();
    ListEndListener<User> listCallback;
    float lastZoom = 0;
    boolean needSaveLastZoom = false;
    private View quickView;
    /**
     * Users pending to be shown on map
     */
    List<User> pendingUsers = new ArrayList<User>();
    /**
     * Displaying subpage of search results
     */
    int currentSubPage;
    private MapActivityCreatedListener onActivityCreatedListener = new InputLayoutListener(this);

    /**
     * Gate for all camera work. focusOnUsers and the zoom-level animateTo return without effect
     * while this is false, and setData keeps incoming users in pendingUsers instead of drawing
     * them.
     */
    boolean mapInitialized;
    /**
     * Whether user markers should be shown after the map movement ends
     */
    boolean showUsersAfterMapMovement;

    GoogleMap.CancelableCallback animateToCallback = new AnimateToCallback(this);

    /**
     * The arguments bundle is empty. Creating it still lets callers add arguments before the
     * fragment is attached.
     */
    public static GeoSearchMapFragment newInstance() {
        GeoSearchMapFragment fragment = new GeoSearchMapFragment();
        Bundle args = new Bundle(1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View view = inflater.inflate(LayoutIds.fragment_geo_search, parent, false);
        initMap(true);
        return view;
    }


    /**
     * Only lastShownUsers is kept across recreation. lastSearch and the markers are rebuilt from
     * the next setData.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(EXTRAS_ITEMS, lastShownUsers);
        super.onSaveInstanceState(outState);

    }

    /**
     * Leaves the current list in place when there is no saved state or the key is absent, as on a
     * first creation.
     */
    protected void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null && savedInstanceState.containsKey(EXTRAS_ITEMS)) {
            lastShownUsers = savedInstanceState.getParcelableArrayList(EXTRAS_ITEMS);
        }
    }

    private int getMapPadding() {
        return getActivity().getResources().getDimensionPixelOffset(DimenIds.GeoSearch_Padding_Map);
    }

    /**
     * Adds marker for specified user to map.
     *
     * @param user
     *         User to be added
     *
     * @return GeoMarker that was created if map wasn't contain user
     */
    final GeoMarker addNewMarker(User user) {
        // Returns null when the user already has an entry in markers or has an invalid location,
        // so calling this again for a mapped user adds nothing.
        LatLng location = user.getVCard().getLocation();
        GeoMarker marker = null;
        if (!(markers.keySet().contains(user)) && geoSearchManager.isValidLatLng(location)) {
            marker = createMarker(user);
            markers.put(user, marker);
            marker = markers.get(user);
        }
        return marker;
    }

    /**
     * @param user
     *         Geomarker will be created for provided user
     *
     * @return Generated marker
     */
    protected GeoMarker createMarker(User user) {
        return new GeoMarker(map, user);
    }

    /**
     * Stops listening for permission results while paused and stops any running explosion
     * animation.
     */
    @Override
    public void onPause() {
        super.onPause();
        application.getEventBus().unregister(this, new Class[]{FocusRequestEvent.class});
        if(explosionView != null) {
            explosionView.stop();
        }
    }

    /**
     * FocusRequestEvent is registered only between onResume and onPause, so a permission result
     * delivered while paused does not reach this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        application.getEventBus().register(this, FocusRequestEvent.class);
        if(quickView != null) {
            quickView.post(new ResumeRunnable(this));
        }
    }

    /**
     * Registers for search, user, flirt bomb and header events for the started period, and resizes
     * the footer to the current bottom menu height.
     */
    @Override
    public void onStart() {
        super.onStart();
        application.getEventBus().register(this, DataChangedEvent.class, UsersUpdatedEvent.class, FlirtBombSentEvent.class,
                          HeaderRefreshEvent.class);
        updateFooterLayout();
    }

    @Override
    public void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Removes every pending post on the handler. This includes the staged marker additions
        // from showUserMarkers, so a page interrupted by onStop is left partly drawn.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posting HeaderRefreshEvent leads to initHeader, because this fragment registers for that
     * event in onStart. Nothing is posted before the indicator view has been found or after the
     * fragment is detached.
     */
    final void clearIndicator() {
        if (quickView != null && getActivity() != null) {
            DatingApplication application = (DatingApplication) getActivity().getApplication();
            application.getEventBus().post(new HeaderRefreshEvent());
        }
    }

    public void onEvent(UsersUpdatedEvent event) {
        showMoreButton.setEnabled(true);
    }

    private GeoSearchSupportMapFragment createMapFragment() {
        GeoSearchSupportMapFragment mapFragment = GeoSearchSupportMapFragment.newInstance();
        mapFragment.setActivityCreatedListener(onActivityCreatedListener);
        return mapFragment;
    }

    /**
     * Restarts the search with the stored search data. A start event is posted before the search
     * begins, and the host activity is cast to BaseActivity to show progress.
     */
    public void onEvent(DataChangedEvent event) {
        ((BaseActivity) getActivity()).showActionBarProgress(true);
        SearchData searchData = application.getPreferencesManager().getSearchData();
        application.getEventBus().post(EventUtils.createSearchStartEvent());
        application.getSearchManager().startSearch(searchData);
    }

    private void initManagers() {
        userManager = application.getUserManager();
        geoSearchManager = application.getGeoSearchManager();
        flirtCastManager = application.getFlirtCastManager();
        locationManager = application.getGeoLocationManager();
        // Bound to the main looper, so the marker runnables posted by showUserMarkers run on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The order matters here. application must be set before initManagers, and the managers must
     * exist before initUI, which reads flirtCastManager. The parent fragment is cast to
     * ListEndListener, so this fragment must be nested in one that implements it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreState(savedInstanceState);
        context = getActivity();
        application = (DatingApplication) getActivity().getApplicationContext();
        listCallback = (ListEndListener) getParentFragment();
        initManagers();
        initUI();
        // Adds the map fragment only while this instance has none, so a repeated onActivityCreated
        // on the same instance does not add a second map.
        if (googleMapFragment == null) {
            googleMapFragment = createMapFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(ViewIds.map_root, googleMapFragment);
            transaction.commit();
        }

        // Only the left and right paddings are replaced. Each button keeps its own top and bottom
        // padding.
        int paddings = getResources().getDimensionPixelOffset(DimenIds.map_buttons_paddings);
        sendFlirtBombButton.setPadding(paddings, sendFlirtBombButton.getPaddingTop(), paddings,
                                       sendFlirtBombButton.getPaddingBottom());
        showMoreButton.setPadding(paddings, showMoreButton.getPaddingTop(), paddings, showMoreButton.getPaddingBottom());
        selfLocation.setPadding(paddings, selfLocation.getPaddingTop(), paddings, selfLocation.getPaddingBottom());
        quickView = getActivity().findViewById(ViewIds.indicator);
    }

    /**
     * Set height of header equal to search indicator height
     */
    private void initHeader() {
        // The indicator height comes from getMeasuredHeight, which is 0 until the indicator has
        // been measured. An early refresh therefore gives the header a height of 0.
        View header = getView().findViewById(ViewIds.header);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
        layoutParams.height = getHeaderHeight();
        header.setLayoutParams(layoutParams);
    }

    /**
     * Animate to last search data on map
     */
    public void focusLastSearch() {
        // Re-centres on the page currently shown, not on the whole search.
        if (lastSearch != null) {
            focusOnUsersPage(currentSubPage);
        }
    }

    /**
     * Check if provided user list is same as saved in render time.
     *
     * @param users
     *         a set of users
     *
     * @return True if data user ids match
     */
    private boolean isSameData(List<User> users) {
        // Order is ignored. Lists of equal size match when each user in the new list is contained
        // in lastSearch, and two empty lists match.
        if (lastSearch.size() == users.size()) {
            for (User user : users) {
                if (!lastSearch.contains(user)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Users from last search added to map one-by-one
     */

    final void showUserMarkers(int page) {
        List<User> users = getUserListByPage(page);
        if (!users.isEmpty()) {
            // Integer division spreads the additions over about one second. With 16 users the
            // delay step is 62 ms, so posts run at 0, 62, and so on up to 930 ms. The empty check
            // above prevents a division by zero.
            int delay = MAX_ADD_USER_TO_MAP_DURATIION / users.size();
            int i = 0;
            for (User user : users) {
                handler.postDelayed(new ShowMarkerRunnable(this, user), delay * i++);
            }
        }
    }

    final void focusOnUsersPage(int page) {
        List<User> users = getUserListByPage(page);
        // A page focus does not ask to keep the zoom, unlike a fresh search or a crowded-area
        // zoom, which set needSaveLastZoom to true.
        needSaveLastZoom = false;
        focusOnUsers(users);
    }

    final List<User> getUserListByPage(int page) {
        List<User> users;
        // Example with 20 results: page 1 has offset 16, and maxItem is min(32, 20) = 20, so users
        // 16 to 19 are returned. Page 2 has offset 32, which is at least 20, so an empty list is
        // returned. The slice is a view of lastSearch, so it follows later changes to that list.
        int offset = page * MAX_VISIBLE_ITEMS_COUNT;
        if (offset >= lastSearch.size()) {
            users = Collections.emptyList();
        } else {
            int maxItem = Math.min(MAX_VISIBLE_ITEMS_COUNT * (page + 1), lastSearch.size());
            users = lastSearch.subList(offset, maxItem);
        }
        return users;
    }

    @Override
    public void setData(List<User> newData) {
        // Each call resets to the first page, whatever path it takes below.
        currentSubPage = 0;
        setLoadingState(false);
        // Until the map is ready and the fragment is attached, only the latest list is kept. Each
        // call replaces the pending users instead of adding to them.
        if (map == null || !mapInitialized || !isAdded()) {
            pendingUsers.clear();
            pendingUsers.addAll(newData);
            return;
        }
        // Identical data does not rebuild the markers. The camera is moved only if no bounds
        // animation has started yet.
        if (isSameData(newData)) {
            if (!cameraAnimated) {
                focusOnUsersPage(currentSubPage);
            }
            return;
        }
        // Only a list of two or more users replaces the search. A single user only drops its
        // marker, and an empty list keeps the previous search and its markers.
        if (newData.size() > 1) {
            clearMarkers();
            lastSearch.clear();
            lastSearch.addAll(newData);
            needSaveLastZoom = true;
            currentSubPage = 0;
            focusOnUsersPage(currentSubPage);
            showUsersAfterMapMovement = true;
        } else {
            if (newData.size() > 0) {
                GeoMarker oldMarker = markers.remove(newData.get(0));
                if (oldMarker != null) {
                    oldMarker.remove();
                }
            }
        }
        clearIndicator();
    }

    /**
     * Clears all markers that contains in map
     */

    final void clearMarkers() {
        // Iterates a copy of the keys, because markers.get reorders the access-ordered map and
        // would break a direct iteration. Each GeoMarker removes itself before the whole map is
        // cleared, which also removes the target circles.
        ArrayList<User> temp = new ArrayList<User>(markers.keySet());
        for (ListIterator<User> iter = temp.listIterator(0); iter.hasNext(); ) {
            User user = iter.next();
            markers.get(user).remove();
        }
        markers.clear();
        map.clear();
    }

    /**
     * This method determines the user which is in a 50-meter radius of
     * click in case there is no geoMarker associated
     *
     * @param userLocation
     *         User coordinates from user profile
     * @param pointClickedLocation
     *         Coordinates of click
     *
     * @return True if click is near user
     */
    private boolean isClickedUser(LatLng userLocation, LatLng pointClickedLocation) {
        // Compares latitude and longitude separately against a box of about 0.00045 degrees. A
        // click 0.0003 degrees away on both axes hits, while 0.0005 away on either axis misses.
        return Math.abs(userLocation.latitude - pointClickedLocation.latitude) < CLICKED_USER_APPROXIMATION_METERS &&
                Math.abs(userLocation.longitude - pointClickedLocation.longitude) < CLICKED_USER_APPROXIMATION_METERS;
    }

    /**
     * Finds user based on geomarker stored in markers list. If geomaker wasn't found then searches for current user
     * proximity
     *
     * @param marker
     *         Cicked geo marker
     *
     * @return User that association with geomarker or logged user if click near to his marker
     */
    protected User getUserByMarker(Marker marker) {
        LatLng pointClickedLocation = marker.getPosition();
        ArrayList<User> temp = new ArrayList<User>(markers.keySet());
        for (ListIterator<User> iter = temp.listIterator(0); iter.hasNext(); ) {
            User user = iter.next();
            // Matches by the underlying map Marker of each GeoMarker. The key set is copied
            // because markers.get reorders the map.
            if (markers.get(user).getMarker().equals(marker)) {
                return user;
            }
        }
        // When no stored marker matches, the logged-in user is accepted if the clicked marker lies
        // within the small box around that user's profile location.
        User loggedUser = userManager.toSdkUser(userManager.getCurrentUser());
        if (isClickedUser(loggedUser.getVCard().getLocation(), pointClickedLocation)) {
            return loggedUser;
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        trackClickAction(GATracking.Label.MARKER);
        User user = getUserByMarker(marker);
        // Returning false lets the map run its default marker behavior, which moves the camera to
        // the marker and opens its info window.
        if (user == null) {
            return false;
        }
        //if user is logged then opens profile correspondingly
        else if (userManager.isCurrentUser(user.getId())) {
            ((DatingApplication) getActivity().getApplication()).getFragmentMediator().showOwnProfile();
            return true;
        } else {
            showNearestUsers(user);
            return true;
        }
    }

    protected void showNearestUsers(User user) {
        List<User> nearIds = new ArrayList<User>();
        // Nearness is measured against one eighth of the visible longitude span, so the radius
        // grows as the map zooms out. Every mapped user is tested, including the clicked one when
        // it has a marker.
        double width = geoSearchManager.getLongitudeSpan(map) / 8;
        for (User u : markers.keySet()) {
            if (geoSearchManager.isNearby(u, user, width)) {
                nearIds.add(u);
            }
        }
        float level = map.getCameraPosition().zoom;
        // Zoom in on crowded areas, otherwise open a profile or a list
        if (nearIds.size() > 5 && level < 13) {
            needSaveLastZoom = true;
            focusOnUsers(nearIds);
        } else if (nearIds.size() == 1) {
            showUserProfile(nearIds.get(0));
        } else {
            // The list is stored before the dialog opens so it survives recreation through
            // onSaveInstanceState.
            lastShownUsers.clear();
            lastShownUsers.addAll(nearIds);
            showUsersList(nearIds);
        }
    }

    /**
     * @return height of the search indicator.
     */
    protected int getHeaderHeight() {
        return getActivity().findViewById(ViewIds.indicator).getMeasuredHeight();
    }

    protected void showUsersList(List<User> users) {
        application.getDialogHelper().showDialog(UserListDialog.newInstance(users), null);
    }

    protected void showUserProfile(User user) {
        ((DatingApplication)getActivity().getApplication()).getFragmentMediator().showUserProfile(user);
    }

    /**
     * Method for returning map.
     *
     * @return map as GoogleMap object
     */

    public GoogleMap getMap() {
        return map;
    }

    public boolean isTargetEnabled() {
        return isTargetEnabled;
    }

    public void setTargetEnabled(boolean enabled) {
        this.isTargetEnabled = enabled;
    }

    /**
     * Shows the two flirt bomb target circles around the current user.
     */

    public void showFlirtBombTarget() {
        setTargetEnabled(true);
        // The integer resource is used as the zoom level for the camera, not as a distance.
        int radius = context.getResources().getInteger(IntegerIds.FlirtBomb_Target_Zoom);
        animateTo(locationManager.getCurrentLatLng(), radius);
        // The circles are created once, centered on the location read at that moment. Later calls
        // only make them visible again, so they keep their first center even if the user has
        // moved.
        if (targetCircle == null) {
            // The outer circle is filled and has a stroke color of 0, which is fully transparent
            // in ARGB, so it has no visible outline. The inner ring has a radius of 185200 / 20 =
            // 9260 m and a 5-pixel stroke.
            CircleOptions circleOptions = new CircleOptions()
                    .center(locationManager.getCurrentLatLng())
                    .fillColor(getResources().getColor(ColorIds.Search_Flirtbomb_Color))
                    .radius(ONE_HUNDRED_MILES_IN_METERS)
                    .strokeColor(0);

            CircleOptions circleOptions2 = new CircleOptions()
                    .center(locationManager.getCurrentLatLng())
                    .radius(ONE_HUNDRED_MILES_IN_METERS / 20.0)
                    .strokeColor(getResources().getColor(ColorIds.Search_Flirtbomb_Center_Color))
                    .strokeWidth(5.0f);

            targetCircle = map.addCircle(circleOptions);
            targetCircleCenter = map.addCircle(circleOptions2);
        } else {
            targetCircle.setVisible(true);
            targetCircleCenter.setVisible(true);
        }
    }

    /**
     * Animates the map to the given location and zoom level.
     *
     * @param loc
     *         Location for map to animate
     * @param target
     *         Target value for map to zoom into
     */

    public void animateTo(LatLng loc, float target) {
        // A null location is ignored. Otherwise the camera moves only when initMap reports an
        // initialized map.
        if (loc == null) {
            return;
        }

        // initMap() returns true only when mapInitialized is already true. In every other case it
        // initializes the maps library and returns false, so no animation starts.
        if (initMap() && mapInitialized) {
            CameraUpdate cameraTarget = CameraUpdateFactory.newLatLngZoom(loc, target);
            map.animateCamera(cameraTarget, animateToCallback);
        }
    }

    public void animateTo(LatLng target) {
        if (!geoSearchManager.isValidLatLng(target)) {
            return;
        }
        // The bounds builder keeps only the extremes of the included points. For a target of
        // (0, 0) the points are about (-0.0045, -0.0045) and (0.0045, 0.0045), which puts the
        // target at the center of the box.
        LatLng SW = new LatLng(target.latitude - USER_FOCUSED_BOUNDS_RADIUS_DEGREES,
                               target.longitude - USER_FOCUSED_BOUNDS_RADIUS_DEGREES);
        LatLng NE = new LatLng(target.latitude + USER_FOCUSED_BOUNDS_RADIUS_DEGREES,
                               target.longitude + USER_FOCUSED_BOUNDS_RADIUS_DEGREES);
        LatLngBounds bounds = LatLngBounds.builder().include(SW).include(NE).build();

        // newLatLngBounds with padding needs a map that has been laid out, and the padding comes
        // from a dimension resource.
        if (initMap()) {
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, getMapPadding());
            map.animateCamera(update, animateToCallback);
        }
    }

    public void focusOnUser(User user) {
        // Removing the entry and its marker first lets addNewMarker create a fresh marker even
        // when the user already had one.
        GeoMarker oldMarker = markers.remove(user);
        if (oldMarker != null) {
            oldMarker.remove();
        }
        // Returns null for an invalid location, in which case nothing is selected and the camera
        // does not move.
        GeoMarker marker = addNewMarker(user);
        if (marker != null) {
            markers.put(user, marker);
            addNewMarker(user);
            marker.select();
            LatLng loc = user.getVCard().getLocation();
            if (geoSearchManager.isValidLatLng(loc)) {
                animateTo(user.getVCard().getLocation());
            }
        }
    }

    private boolean cameraAnimated;

    public void focusOnUsers(List<User> users) {
        if (geoSearchManager == null) {
            return;
        }

        if (!mapInitialized) {
            return;
        }

        // A single located user is also focused and selected individually. Execution then
        // continues into the bounds focus below, which starts a second camera animation.
        if (users.size() == 1 && users.get(0).getVCard() != null && users.get(0).getVCard().getLocation() != null) {
            focusOnUser(users.get(0));
        }

        LatLng SW = geoSearchManager.getSouthWest(users);
        LatLng NE = geoSearchManager.getNorthEast(users);
        // The southwest and northeast corners are equal when all users share one point. The box is
        // then widened by SAME_LOCATION_DELTA on each side.
        if (SW.equals(NE)) {
            LatLng sw = SW, ne = NE;
            SW = new LatLng(sw.latitude - SAME_LOCATION_DELTA, sw.longitude - SAME_LOCATION_DELTA);
            NE = new LatLng(ne.latitude + SAME_LOCATION_DELTA, ne.longitude + SAME_LOCATION_DELTA);
        }
        LatLngBounds bounds = LatLngBounds.builder().include(SW).include(NE).build();

        if (initMap() && mapInitialized) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, getMapPadding());
            // A failed animation, such as one raised for a map without a laid-out size, is only
            // printed. In that case cameraAnimated keeps its previous value, so setData with the
            // same data will try the focus again.
            try {
                map.animateCamera(cameraUpdate, animateToCallback);
                cameraAnimated = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean canFocusLastSearch() {
        if (map == null || lastTarget == null) {
            return false;
        }
        // Uses the non-short-circuit OR, so both checks run. The result is true when the camera
        // center or zoom differs from the last saved values, and false when no target has been
        // saved yet.
        boolean moved = !map.getCameraPosition().target.equals(lastTarget);
        boolean zoomChanged = map.getCameraPosition().zoom != lastZoom;
        return moved | zoomChanged;
    }

    /**
     * Expects showFlirtBombTarget to have created both circles, since they are hidden here without
     * a null check.
     */
    public void hideFlirtBombTarget() {
        setTargetEnabled(false);
        targetCircle.setVisible(false);
        targetCircleCenter.setVisible(false);
    }

    /**
     * @return Screen point of the current user's location.
     */
    public Point getCurrentUserPoint() {
        LatLng loc = locationManager.getCurrentLatLng();
        // Converts the current location to screen pixels for the explosion effect. This needs a
        // map whose projection is available.
        Point p = map.getProjection().toScreenLocation(loc);
        return p;
    }

    /**
     * Returns radius of target.
     *
     * @return Width of the fragment view
     */
    public int getTargetRadius() {
        // The fragment view width is used as the radius, so doExplosion sees 0 before layout and
        // skips the effect.
        return getView().getWidth();
    }

    protected void initUI() {
        // The controls belong to the activity layout, not to this fragment's view, so they are
        // looked up through getActivity.
        showMoreButton = getActivity().findViewById(ViewIds.geo_search_show_more_button);
        selfLocation = (ImageButton) getActivity().findViewById(ViewIds.geo_search_button_self_location);

        showMoreButton.setOnClickListener(buttonClickListener);
        selfLocation.setOnClickListener(buttonClickListener);

        flExplosionRoot = (FrameLayout) getActivity().findViewById(ViewIds.root_layout);
        sendFlirtBombButton = (SendFlirtBombButton) getActivity().findViewById(ViewIds.send_flirrtbomb_button);
        // The flirt bomb button is shown only when the flirt cast manager reports that a refresh
        // is needed. Otherwise its layout visibility is left unchanged.
        if (flirtCastManager.needsRefresh()) {
            showSendFlirtBombButton();
        }
        // When Google Play services are not available, the map is replaced by an error panel and
        // all map buttons are hidden. Codes other than the three handled in processCustomError
        // hide the buttons without showing a message.
        int availabilityCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (availabilityCode != ConnectionResult.SUCCESS) {
            processCustomError(availabilityCode);
            hideControls();
        }

        updateFooterLayout();
    }

    /**
     * Initialize footer with space to place Show More and Self Location button.
     */
    private void updateFooterLayout() {
        View footer = getView().findViewById(ViewIds.footer);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footer.getLayoutParams();
        // The width is set to 0 and the height follows the bottom menu, so the footer reserves
        // space under the map buttons. getView must already exist when this runs.
        layoutParams.width = 0;
        layoutParams.height = application.getFragmentMediator().getBottomMenuHeight();
        footer.setLayoutParams(layoutParams);
    }

    protected void showSendFlirtBombButton() {
        sendFlirtBombButton.setVisibility(View.VISIBLE);
        sendFlirtBombButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Each known availability code gets its own label text and button text for the error panel.
     */
    private void processCustomError(int availabilityCode) {
        switch (availabilityCode) {
            case ConnectionResult.SERVICE_MISSING:
                showCustomError(availabilityCode, StringIds.common_google_play_services_install_text_phone,
                                StringIds.common_google_play_services_install_button);
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                showCustomError(availabilityCode, StringIds.common_google_play_services_update_text,
                                StringIds.common_google_play_services_update_title);
                break;
            case ConnectionResult.SERVICE_DISABLED:
                showCustomError(availabilityCode, StringIds.common_google_play_services_enable_text,
                                StringIds.common_google_play_services_enable_title);
                break;
            default:
                break;
        }
    }

    protected void showCustomError(int availabilityCode, int labelText, int buttonText) {
        // The map container is hidden and the error panel shown in its place. The panel's button
        // receives the availability code so it can act on that specific error.
        getView().findViewById(ViewIds.map_root).setVisibility(View.GONE);
        View errorLayout = getView().findViewById(ViewIds.map_error);
        errorLayout.setVisibility(View.VISIBLE);
        TextView errorLabel = (TextView) errorLayout.findViewById(ViewIds.error_text);
        TextView errorButton = (TextView) errorLayout.findViewById(ViewIds.error_button);
        errorLabel.setText(labelText);
        errorButton.setText(buttonText);
        errorButton.setOnClickListener(new ErrorButtonClickListener(this, availabilityCode));
    }

    /**
     * Hides map controls when Google Play services are not available.
     */

    private void hideControls() {
        hideFlirtbombButton();
        showMoreButton.setVisibility(View.GONE);
        selfLocation.setVisibility(View.GONE);
    }

    protected void hideFlirtbombButton() {
        sendFlirtBombButton.setVisibility(View.GONE);
    }

    /**
     * Focuses the map on the current user, requesting location permission if needed.
     */

    final void focusCurrentUser() {
        // Request code 121 is matched in onEvent(FocusRequestEvent), which then calls
        // tryFocusCurrentUser.
        if (PermissionHelper.hasLocationPermission(getActivity())) {
            tryFocusCurrentUser();
        } else {
            // request code is handled in onEvent(FocusRequestEvent)
            PermissionHelper.requestLocationPermission(getActivity(), 121);
        }
    }

    protected boolean isSendFlirtbombButton(View b) {
        return sendFlirtBombButton.getId() == b.getId();
    }

    protected void onSendFlirtBombClicked() {
        // Request code 122 is matched in onEvent(FocusRequestEvent), which then calls
        // tryDropFlirtBomb.
        if (PermissionHelper.hasLocationPermission(getActivity())) {
            tryDropFlirtBomb();
        } else {
            // request code is handled in onEvent(FocusRequestEvent)
            PermissionHelper.requestLocationPermission(getActivity(), 122);
        }
    }

    /**
     * Sends a flirt bomb.
     */
    private void dropFlirrtBomb() {
        FlirtBombCallback callback = new FlirtBombCallback(this);
        // A progress dialog is shown under the callback's tag before the send starts.
        application.getDialogHelper().showProgress(FlirtBombCallback.PROGRESS_TAG, null);
        flirtCastManager.sendFlirtBomb(callback);
    }

    /**
     * Makes map go into 'explosion' state by throwing
     * explosion visual effect on user location.
     */

    final void doExplosion() {
        Point point = getCurrentUserPoint();
        int radius = getTargetRadius();
        User currentUser = userManager.toSdkUser(userManager.getCurrentUser());
        // The effect runs only for a paid current user with a screen point and a radius above 1
        // pixel. The view is added to the activity root and drawn on top of the window with a
        // transparent pixel format.
        if (currentUser.getVCard().isPaid() && point != null && radius > 1) {
            explosionView = new ExplosionView(getActivity(), point, radius);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
            explosionView.setLayoutParams(layoutParams);
            flExplosionRoot.addView(explosionView);
            explosionView.setZOrderOnTop(true);
            explosionView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
    }

    /**
     * After a send, the target circles are hidden and the button label returns to the flirt bomb
     * text. This resets the state set by tryDropFlirtBomb.
     */
    public void onEvent(FlirtBombSentEvent event) {
        hideFlirtBombTarget();
        sendFlirtBombButton.setLabel(StringIds.flirtbomb);
    }

    @Override
    public void setLoadingState(boolean loading) {

    }

    /**
     * With force set, the maps library is initialized and false is returned. onCreateView relies
     * on this to initialize the library before the map fragment is added.
     */
    private boolean initMap(boolean force) {
        if (mapInitialized && !force) {
            return true;
        }
        MapsInitializer.initialize(getActivity());
        return false;
    }

    private boolean initMap() {
        return initMap(false);
    }

    protected boolean hasZoomButtons() {
        return false;
    }

    protected void trackClickAction(GATracking.Label label) {
        application.getTrackingManager().trackEvent(GATracking.Category.MAP, GATracking.Action.CLICK, label);
    }

    @Override
    public void fastScrollToTop() {

    }

    @Override
    public void smoothScrollToTop() {

    }

    @Override
    public void refresh() {

    }

    public void onEvent(HeaderRefreshEvent event) {
        initHeader();
    }

    public final void onEvent(FocusRequestEvent event) {
        // Codes 121 and 122 match the requests made in focusCurrentUser and
        // onSendFlirtBombClicked. Any other code is ignored.
        if (event.getRequestCode() == 121) {
            tryFocusCurrentUser();
        } else if (event.getRequestCode() == 122) {
            tryDropFlirtBomb();
        }
    }

    private void tryFocusCurrentUser() {
        if (locationManager.checkGeolocationEnabled()) {
            // Nothing happens when geolocation is disabled or no user is logged in. The logged-in
            // user's location is overwritten with the current fix before the marker is drawn.
            User loggedUser = userManager.getCurrentUser() != null ? userManager.toSdkUser(userManager.getCurrentUser()) : null;
            if (loggedUser != null) {
                loggedUser.getVCard().setLocation(locationManager.getCurrentLatLng());
                // The single-user list makes setData keep the current search and only drop this
                // user's marker. addNewMarker below then builds a marker at the freshly read
                // location.
                if (map != null && mapInitialized && isAdded()) {
                    setData(Collections.singletonList(loggedUser));
                    addNewMarker(loggedUser);
                }
                animateTo(locationManager.getCurrentLatLng());
            }
        }
    }

    private void tryDropFlirtBomb() {
        if (locationManager.checkGeolocationEnabled()) {
            // The enabled flag is read before showFlirtBombTarget sets it. On the first press the
            // target is only shown and the label changes to the send text. On the next press the
            // bomb is sent and the target is shown again.
            if (isTargetEnabled()) {
                dropFlirrtBomb();
            }
            showFlirtBombTarget();
            sendFlirtBombButton.setLabel(StringIds.sender_send);
        }
    }

}
