/*
 * Intro animation for the login screen. After a 300 ms delay the text and logo fade in together
 * over 300 ms, then the logo, preset to 90 degrees, turns back to 0 with an overshoot. reset()
 * rebuilds and restarts the whole sequence on each call. The builders set starting alpha and
 * rotation at once, so the views stay hidden during the delay; view must already be set.
 */
package com.ralreren.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.galbeto.sdk.ui.widget2.AnimatedView;
import com.ralreren.R;

public class LoginAnimator extends AnimatedView {


    private final int textFadeDuration       =  300;
    private final int logoFadeDuration       =  300;
    private final int rotationDuration       =  800;
    private final int rotationStartDelay     =  200;
    private final float overshootTension     = 2.0F;
    private final int startRotation          = 90;

    @Override
    public void reset() {
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(buildTextAndLogoFade(), buildLogoRotation());
        // The start delay reuses textFadeDuration, so both are 300 ms and changing one changes the
        // other.
        animatorSet.setStartDelay(textFadeDuration);
        animatorSet.start();
    }

    private AnimatorSet buildTextAndLogoFade() {

        View text = view.findViewById(R.id.login_animation_text);
        ValueAnimator textFade = ObjectAnimator.ofFloat(text, "alpha", 0F, 1F);
        textFade.setDuration(textFadeDuration);
        text.setAlpha(0F);


        View logo = view.findViewById(R.id.login_animation_logo);
        ValueAnimator logoFade = ObjectAnimator.ofFloat(logo, "alpha", 0F, 1F);
        logoFade.setDuration(logoFadeDuration);
        logo.setAlpha(0F);

        AnimatorSet fadeTextAndLogo = new AnimatorSet();
        fadeTextAndLogo.playTogether(textFade, logoFade);

        // Set here rather than in the rotation builder so the logo is already tilted while it
        // fades in.
        logo.setRotation(startRotation);
        return fadeTextAndLogo;
    }


    private ValueAnimator buildLogoRotation() {
        View icon = view.findViewById(R.id.login_animation_logo);
        ValueAnimator iconTurn = ObjectAnimator.ofFloat(icon, "rotation", (float) startRotation, 0F);
        // Full timeline: 300 ms delay, 300 ms fade, 200 ms pause and 800 ms turn, which is 1600 ms
        // in total.
        iconTurn.setStartDelay(rotationStartDelay);
        iconTurn.setDuration(rotationDuration);

        // Tension 2.0, the same as OvershootInterpolator's default, carries the logo past 0
        // degrees before it settles back.
        Interpolator overshoot = new OvershootInterpolator(overshootTension);
        iconTurn.setInterpolator(overshoot);

        return iconTurn;
    }


}
