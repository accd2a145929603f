/*
 * Reason screen for hiding the profile, holding a reason group, a found-someone group and a
 * scroller. initUI sets a checked listener on the found-someone button, sets the title, and
 * appends the app name to the on-site option. onContinueClicked and getTitleStringId are the hooks
 * subclasses override. Here they lead to the complete-hide screen and use the hide-my-profile
 * title.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

public class CSHideProfileFragment extends BaseCancelSubscriptionFragment {

    private CompoundButton.OnCheckedChangeListener foundSomeoneListener = new HideProfileCheckedListener(this);

    private View.OnClickListener buttonClickListener = new HideProfileContinueListener(this);

    /**
     * Left package-visible and null until initUI runs, as is foundGroup.
     */
    RadioGroup reasonGroup;

    private ScrollView scrollView;

    RadioGroup foundGroup;

    protected TextView title;

    @Override
    protected void initUI() {
        super.initUI();
        reasonGroup = (RadioGroup) getView().findViewById(ViewIds.reason_group);
        foundGroup = (RadioGroup) getView().findViewById(ViewIds.found_group);
        scrollView = (ScrollView) getView().findViewById(ViewIds.reasons_scroller);
        ((RadioButton) getView().findViewById(ViewIds.found_someone)).setOnCheckedChangeListener(foundSomeoneListener);

        ((TextView) getView().findViewById(ViewIds.title_text)).setText(getTitleStringId());

        RadioButton cbOnSite = (RadioButton) getView().findViewById(ViewIds.on_site);
        // The label becomes the on-site text, then one space, then the app name.
        cbOnSite.setText(getString(StringResourceIds.cs_hide_my_profile_on_site) + " " + getString(StringResourceIds.app_name));
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_hide_profile;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return buttonClickListener;
    }

    protected void onContinueClicked() {
        getRootFragment().showCompleteHideProfile();
    }

    protected int getTitleStringId() {
        return StringResourceIds.cs_enter_choose_option_hide_my_profile;
    }

}
