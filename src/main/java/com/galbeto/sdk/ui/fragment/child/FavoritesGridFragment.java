/*
 * Shows the user's friends in a grid. onActivityCreated loads the current friends into the base
 * grid through setData, adds friendsObserver to the user manager, and tracks the screen; onDestroy
 * removes the observer. initUI loads a remarketing banner for the MENU zone when that zone may be
 * shown, and the banner is hidden while the no-matches view is visible. Refreshing the grid
 * padding also sizes a footer spacer to the bottom menu height, and the no-matches view's search
 * button gets a click listener.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.adapter.BaseProfileGridAdapter;
import com.galbeto.sdk.ui.fragment.BaseUserGridFragment;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class FavoritesGridFragment extends BaseUserGridFragment {

  private BannerImageView remarketingBanner;

  /**
   * Added to the user manager in onActivityCreated and removed in onDestroy.
   */
  private ResultCallback<List<Profile>> friendsObserver = new FavoritesDataCallback(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View v = inflater.inflate(LayoutIds.fragment_favorites_grid, container, false);
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setData(application.getUserManager().getFriends());
    application.getUserManager().addFriendsListener(friendsObserver);
    application.getTrackingManager().trackScreen(GATracking.Pages.FRIENDS);
  }

  @Override
  protected void initUI() {
    super.initUI();

    RemarketingManager rManager = application.getRemarketingManager();
    this.remarketingBanner = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);
    // The layout may have no banner view, in which case no banner is loaded and
    // setNoMatchesViewVisible skips it.
    if(this.remarketingBanner != null) {
      if(rManager.canShowZone(RemarketingZone.MENU)){
        rManager.loadBanner(remarketingBanner, RemarketingZone.MENU);
      }
    }
  }

  @Override
  public void refreshGridViewPadding() {
    super.refreshGridViewPadding();
    this.setFooterDummyHeight();
  }

  @Override
  protected int getBottomPadding() {
    // Returns the base class's default padding for the bottom.
    return defaultGridViewPadding;
  }

  private void setFooterDummyHeight() {
    View footerDummy = getView().findViewById(ViewIds.footer_dummy);
    if(footerDummy != null) {
      // The spacer's layout params take the bottom menu height, and requestLayout makes the new
      // height take effect.
      footerDummy.getLayoutParams().height = application.getFragmentMediator().getBottomMenuHeight();
      footerDummy.requestLayout();
    }
  }

  @Override
  protected void setNoMatchesViewVisible(boolean visible) {
    super.setNoMatchesViewVisible(visible);

    if(remarketingBanner != null) {
      // The banner is shown exactly when the no-matches view is hidden.
      remarketingBanner.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    application.getUserManager().removeFriendsListener(friendsObserver);
  }

  @Override
  protected BaseProfileGridAdapter createAdapter(){
    return application.getAdapterFactory().createProfileAdapter(items);
  }

  @Override
  protected void initNoMatchesView() {
    super.initNoMatchesView();
    getView().findViewById(ViewIds.start_search_button).setOnClickListener(startSearchClickListener);
  }

  @Override
  protected GridView getGridView(){
    return (GridView)getView().findViewById(ViewIds.favorites_grid);
  }

  /**
   * As a field initializer it is assigned during construction, before initNoMatchesView can use
   * it.
   */
  private View.OnClickListener startSearchClickListener = new FavoritesClickListener(FavoritesGridFragment.this);

}
