/*
 * Appearance animation for list rows that moves each row's view up from 50 pixels below its place
 * to its resting position; subclasses can combine further animations with it.
 */
package com.galbeto.sdk.ui.adapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SlideInAnimationAdapter extends com.nhaarman.listviewanimations.appearance.SingleAnimationAdapter {

    public SlideInAnimationAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    protected Animator getAnimator(ViewGroup parent, View view) {
        return ObjectAnimator.ofFloat(view, "translationY", 50, 0);
    }

}
