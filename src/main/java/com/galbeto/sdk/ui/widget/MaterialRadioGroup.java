/*
 * Radio group on a LinearLayout that finds its CompoundButton children by id with findViewById, so
 * checking works for buttons anywhere below it. checkedId holds the selected id or NO_ID. Every
 * change through setCheckedIdInternal notifies a single CheckListener. initListeners creates
 * RadioCheckedListener and HierarchyListener; the hierarchy listener replaces the framework one
 * and holds any listener a caller sets.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class MaterialRadioGroup extends LinearLayout {

    private HierarchyListener hierarchyListener;
    private CheckListener checkListener;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * NO_ID means no button is checked.
     */
    int checkedId = View.NO_ID;
    /**
     * Raised around the group's own setChecked calls in onFinishInflate and addView.
     */
    boolean ignoreCheckChange = false;

    public MaterialRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical orientation; the XML constructor keeps what the
        // attributes set.
        setOrientation(VERTICAL);
        initListeners();
    }

    public MaterialRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        checkedChangeListener = new RadioCheckedListener(this);
        hierarchyListener = new HierarchyListener(this);
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stores the caller's listener on the internal hierarchy listener instead of replacing it.
        hierarchyListener.externalListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // re-applies the checked state of the initially checked button
        if (checkedId != View.NO_ID) {
            ignoreCheckChange = true;
            setButtonChecked(checkedId, true);
            ignoreCheckChange = false;
            setCheckedIdInternal(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A directly added button that is already checked takes over the selection: the previously
        // checked button is unchecked and the new id becomes checkedId, which notifies the
        // listener.
        if (child instanceof CompoundButton) {
            final CompoundButton button = (CompoundButton) child;

            if (button.isChecked()) {
                ignoreCheckChange = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedIdInternal(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    public void check(@IdRes int id) {
        // don't even bother
        if (id != View.NO_ID && (id == checkedId)) {
            return;
        }

        // Unchecks the old button before checking the new one; check(NO_ID) clears the selection
        // and still notifies the listener with NO_ID.
        if (checkedId != View.NO_ID) {
            setButtonChecked(checkedId, false);
        }

        if (id != View.NO_ID) {
            setButtonChecked(id, true);
        }

        setCheckedIdInternal(id);
    }

    final void setCheckedIdInternal(@IdRes int id) {
        this.checkedId = id;

        // Fires even when the id did not change, as in onFinishInflate.
        if (checkListener != null) {
            checkListener.onCheckChanged(this, checkedId);
        }
    }

    void setButtonChecked(int viewId, boolean checked) {
        // An id with no matching view, or one whose view is not a CompoundButton, is skipped.
        View button = findViewById(viewId);

        if (button != null && button instanceof CompoundButton) {
            ((CompoundButton) button).setChecked(checked);
        }
    }

    @IdRes
    public int getCheckedId() {
        return checkedId;
    }

    public void setCheckListener(CheckListener listener) {
        this.checkListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Parses children's XML attributes into this group's LayoutParams, the type
        // checkLayoutParams requires.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children need LayoutParams; params of any other type fail this check.
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content in both directions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return MaterialRadioGroup.class.getName();
    }

    /**
     * The children's layout parameters: those of a LinearLayout.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
