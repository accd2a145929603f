/*
 * Screen where the user picks the next action from a radio group. initUI finds the group and
 * relabels one option according to the config. The continue listener and layout are supplied to
 * the base class like every other step.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

public class CSChooseOptionFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener continueClickListener = new ChooseOptionClickListener(this);

    /**
     * Left package-visible and null until initUI runs.
     */
    RadioGroup options;

    @Override
    protected void initUI() {
        super.initUI();
        options = (RadioGroup) getView().findViewById(ViewIds.options_group);
        RadioButton hideProfile = (RadioButton) getView().findViewById(ViewIds.hide_show_profile);
        // When hiding is available, the option offers to hide the profile. Otherwise the same
        // button offers to show it again.
        if (getConfig().isHideProfileAvailable()) {
            hideProfile.setText(StringResourceIds.cs_enter_choose_option_hide_my_profile);
        } else {
            hideProfile.setText(StringResourceIds.cs_enter_choose_option_show_my_profile);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_choose_option;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return continueClickListener;
    }

}
