/*
 * Own-properties list with its own layout, whose rows EditableProfileAdapterHH builds from the
 * base class's createItems. initListView runs the base setup first, so the list view exists, and
 * then fixes its height on tablets.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ui.fragment.child.OwnPropertiesFragment;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.DisplayUtils;
import com.galbeto.sdk.util.ViewUtils;

public class OwnPropertiesFragmentHH extends OwnPropertiesFragment {

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_own_properties_hh;
    }

    @Override
    protected void initListView() {
        super.initListView();
        if(DisplayUtils.isTablet(application)) {
            // the list takes the screen height minus status and action bars
            ViewGroup.LayoutParams params = getListView().getLayoutParams();
            // For example, 1280 - 50 - 112 = 1118 px. The params are set back, and requestLayout
            // asks for a new layout pass so the height takes effect.
            params.height = AppUtils.getScreenHeight(application)
                    - ViewUtils.getStatusBarHeight(application) - ViewUtils.getActionBarHeight(application);
            getListView().setLayoutParams(params);
            getListView().requestLayout();
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new EditableProfileAdapterHH(activity, createItems());
    }

}
