/*
 * User info fragment with its own layout, whose rows PropertyListAdapterHH builds from the base
 * class's items. After the base list setup, tablets get a fixed height on user_info_container
 * rather than on the list view itself.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.child.UserInfoFragment;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.DisplayUtils;
import com.galbeto.sdk.util.ViewUtils;

public class UserInfoFragmentHH extends UserInfoFragment {
    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_user_info_hh;
    }

    @Override
    protected void initListView() {
        super.initListView();

        if (DisplayUtils.isTablet(application)) {
            // the container takes the screen height minus status and action bars
            View container = getView().findViewById(ViewIds.user_info_container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // With a 2048 px screen, a 48 px status bar and a 112 px action bar this gives 2048 -
            // 48 - 112 = 1888 px. requestLayout makes the new params apply.
            params.height = AppUtils.getScreenHeight(application)
                    - ViewUtils.getStatusBarHeight(application) - ViewUtils.getActionBarHeight(application);
            container.setLayoutParams(params);
            container.requestLayout();
        }
    }

    @Override
    protected BaseAdapter createInfoAdapter() {
        return new PropertyListAdapterHH(getActivity(), items);
    }
}
