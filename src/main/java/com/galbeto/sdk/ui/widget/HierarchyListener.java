package com.galbeto.sdk.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Hooks every button added to a MaterialRadioGroup up to the group's check listener (giving it an
 * id when it has none) and unhooks removed ones; an outside hierarchy listener is told as well.
 */
class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final MaterialRadioGroup group;
    ViewGroup.OnHierarchyChangeListener externalListener;

    HierarchyListener(MaterialRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof CompoundButton) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((CompoundButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
        }
        if (externalListener != null) {
            externalListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == group && child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener(null);
        }
        if (externalListener != null) {
            externalListener.onChildViewRemoved(parent, child);
        }
    }
}
