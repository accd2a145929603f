/*
 * Row appearance animation that plays the inherited upward slide together with a horizontal scale
 * from 0.3 to full width, applied to a chosen child view when an id is given.
 */
package com.galbeto.sdk.ui.adapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ScaleInAnimationAdapter extends SlideInAnimationAdapter {

    private int viewId;

    public ScaleInAnimationAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    public ScaleInAnimationAdapter(BaseAdapter adapter, int viewId) {
        super(adapter);
        this.viewId = viewId;
    }

    @Override
    protected Animator getAnimator(ViewGroup parent, final View view) {
        final Animator align = super.getAnimator(parent, view);
        View selectedView = null;

        // An id of 0, as the one-argument constructor leaves it, or an id not found in the row
        // makes the whole row scale instead.
        if (viewId != 0) selectedView = view.findViewById(viewId);
        ObjectAnimator scale = ObjectAnimator.ofFloat(selectedView != null ? selectedView : view, "scaleX", 0.3f, 1);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(align, scale);
        return set;
    }
}
