/*
 * Two-button radio group for picking a gender, built on MaterialRadioGroup. The starting gender
 * and an optional button width come from XML attributes. init inflates the layout and checks the
 * matching button. Each check change flows through onCheckChanged, which updates selectedGender
 * and forwards to an outer group listener and a gender listener. setCheckListener sends the
 * GenderSelector itself to the parent group and stores any other listener separately, so callers
 * can listen without displacing the internal handler.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.CheckListener;
import com.galbeto.sdk.ui.widget.GenderListener;

import tn.phoenix.api.models.data.profile.Gender;

public class GenderSelector extends MaterialRadioGroup implements CheckListener {

    protected Gender selectedGender = Gender.MALE;
    protected Integer size;
    protected View maleButton;
    protected View femaleButton;

    private GenderListener listener;
    private CheckListener groupListener;

    public GenderSelector(Context context) {
        super(context);
        init(context);
    }

    public GenderSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init(context);
    }

    /**
     * Reads the gender index, defaulting to MALE, and the button width in pixels, defaulting to 0,
     * which init treats as unset; the TypedArray is recycled once read.
     */
    protected void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.GenderSelector);
        selectedGender = Gender.valueOfIndex(a.getInt(StyleableIds.GenderSelector_gender, Gender.MALE.getIndex()));
        size = a.getDimensionPixelOffset(StyleableIds.GenderSelector_size, 0);
        a.recycle();
    }

    protected int getLayoutResId() {
        return LayoutIds.section_gender_selector;
    }

    /**
     * readAttributes has to run before this so selectedGender and size are in place; the
     * one-argument constructor skips it and keeps the MALE default with a null size.
     */
    protected void init(Context context) {
        inflate(context, getLayoutResId(), this);
        findViews();

        // size is only read from attributes, so it may be unset
        if (size != null && size > 0) {
            maleButton.getLayoutParams().width = size;
            femaleButton.getLayoutParams().width = size;
        }

        // Edit mode (the layout preview) skips listener wiring and the initial check.
        if (!isInEditMode()) {
            setCheckListener(this);

            setGender(selectedGender);
        }

        if (!isInEditMode()) {
            setCheckListener(this);

            setGender(selectedGender);
        }
    }

    protected void findViews() {
        maleButton = findViewById(ViewIds.gender_selector_male);
        femaleButton = findViewById(ViewIds.gender_selector_female);
    }

    @Override
    public void setCheckListener(CheckListener listener) {
        // Only a GenderSelector reaches the parent group, which keeps onCheckChanged as the
        // group's listener; any other listener is kept here for forwarding.
        if (listener instanceof GenderSelector) {
            super.setCheckListener(listener);
        } else
            this.groupListener = listener;
    }

    @Override
    public void onCheckChanged(MaterialRadioGroup group, int checkedId) {
        // Reacts only to a button that became checked; an id that is neither gender button leaves
        // selectedGender unchanged but is still forwarded to both listeners.
        CompoundButton button = (CompoundButton) group.findViewById(checkedId);

        if (button.isChecked()) {
            if (checkedId == ViewIds.gender_selector_male) {
                selectedGender = Gender.MALE;
            } else if (checkedId == ViewIds.gender_selector_female) {
                selectedGender = Gender.FEMALE;
            }

            if (groupListener != null) {
                groupListener.onCheckChanged(group, checkedId);
            }

            if (listener != null) {
                listener.onGenderSelected(selectedGender);
            }
        }
    }

    public Gender getGender() {
        return selectedGender;
    }

    public void setGender(Gender gender) {
        // Selects through check, which notifies onCheckChanged and so updates selectedGender; a
        // value with no case changes nothing.
        switch (gender) {
            case MALE:
                check(ViewIds.gender_selector_male);
                break;
            case FEMALE:
                check(ViewIds.gender_selector_female);
                break;
        }
    }

    @Override
    public void setClickable(boolean isClickable) {
        // Affects the two buttons only; the group's own clickable state is left as it was.
        maleButton.setClickable(isClickable);
        femaleButton.setClickable(isClickable);
    }
}
