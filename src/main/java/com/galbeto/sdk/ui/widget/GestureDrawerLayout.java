/*
 * While tracking is on, every dispatched touch also goes to a gesture detector, and the layout
 * tracks the drawer as OPENING, OPENED or CLOSED through its own drawer listener.
 * onLeftGestureDetected and onRightGestureDetected post a DirectionHolder, set isEventSent and
 * schedule runClearEventFlag 300 ms later. Drawer state changes also reset isEventSent. Bus
 * registration lasts from attach to detach, so FinalFlagHolder events only reach the view while it
 * is attached.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.event.Direction;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.FinalFlagHolder;

/**
 * DrawerLayout that also watches touches for horizontal flings and posts DirectionHolder on the
 * event bus. FinalFlagHolder events switch gesture tracking on and off.
 */
public class GestureDrawerLayout extends DrawerLayout {

    private static final float SENSIVITY_MARGIN_FACTOR = 0.3f;
    private static final int DURATION_CLEAR_EVENT_FLAG = 300;
    /**
     * Thresholds are static and shared by all instances; each init overwrites them from the same
     * integer resource with the left value negated, e.g. a resource value of 500 gives -500 for
     * left and 500 for right and for the vertical limit.
     */
    static int HORIZONTAL_FLING_MIN_VELOCITY_LEFT_X;
    static int HORIZONTAL_FLING_MIN_VELOCITY_RIGHT_X;
    static int HORIZONTAL_FLING_MAX_VELOCITY_Y;

    /**
     * Updated by the internal drawer listener below.
     */
    DrawerState state = DrawerState.CLOSED;

    private DatingApplication application;
    private Handler handler;
    private GestureDetectorCompat gestureDetector;

    private boolean isListenGesture = true;
    boolean isEventSent;

    DrawerListener externalDrawerListener;
    /**
     * Internal listener installed on the DrawerLayout; it forwards each callback to
     * externalDrawerListener first and then updates state and isEventSent.
     */
    private DrawerListener drawerListener = new DrawerListener() {
        @Override
        public void onDrawerStateChanged(int newState) {
            if (externalDrawerListener != null) {
                externalDrawerListener.onDrawerStateChanged(newState);
            }

            // Dragging is recorded as OPENING even when the drag closes the drawer; idle and
            // settling states set OPENED or CLOSED depending on whether either side's drawer is
            // open.
            if (newState == STATE_DRAGGING) {
                state = DrawerState.OPENING;
            } else {
                isEventSent = false;

                boolean isOpened = isDrawerOpen(Gravity.LEFT) || isDrawerOpen(Gravity.RIGHT);
                state = isOpened ? DrawerState.OPENED : DrawerState.CLOSED;
            }
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            if (externalDrawerListener != null) {
                externalDrawerListener.onDrawerSlide(drawerView, slideOffset);
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            if (externalDrawerListener != null) {
                externalDrawerListener.onDrawerOpened(drawerView);
            }
            state = DrawerState.OPENED;

            isEventSent = false;
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (externalDrawerListener != null) {
                externalDrawerListener.onDrawerClosed(drawerView);
            }
            state = DrawerState.CLOSED;
            isEventSent = false;
        }
    };

    GestureDetector.OnGestureListener gestureListener = new GestureListener(this);
    private Runnable runClearEventFlag = new EventSentResetRunnable(this);

    public GestureDrawerLayout(Context context) {
        super(context);
        init();
    }

    public GestureDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Keeps the caller's listener for forwarding and always installs the internal one, so state
     * tracking keeps working whatever the caller passes, including null.
     */
    @Override
    public void setDrawerListener(DrawerListener listener) {
        externalDrawerListener = listener;

        super.setDrawerListener(drawerListener);
    }

    protected void init() {

        HORIZONTAL_FLING_MIN_VELOCITY_LEFT_X = -getResources().getInteger(IntegerResources.DrawerLayout_Fling_Velocity);
        HORIZONTAL_FLING_MIN_VELOCITY_RIGHT_X = getResources().getInteger(IntegerResources.DrawerLayout_Fling_Velocity);
        HORIZONTAL_FLING_MAX_VELOCITY_Y = getResources().getInteger(IntegerResources.DrawerLayout_Fling_Velocity);

        application = (DatingApplication) getContext().getApplicationContext();

        // A Handler created here is bound to the looper of the constructing thread, so the delayed
        // reset runs on that thread.
        handler = new Handler();
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registers only for FinalFlagHolder; unregistering in onDetachedFromWindow lets the bus
        // drop the detached view.
        application.getEventBus().register(this, FinalFlagHolder.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        application.getEventBus().unregister(this);

        super.onDetachedFromWindow();
    }

    public void onEvent(FinalFlagHolder event) {
        isListenGesture = event.isActive();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only observes; the event always continues to DrawerLayout, so drawer
        // dragging works whether or not a fling is seen.
        if (isListenGesture) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Earlier delayed posts are not removed, so two quick gestures schedule two resets, the first
     * firing 300 ms after the first gesture.
     */
    protected void onRightGestureDetected() {
        DirectionHolder event = new DirectionHolder(Direction.RIGHT);
        application.getEventBus().post(event);

        isEventSent = true;
        handler.postDelayed(runClearEventFlag, DURATION_CLEAR_EVENT_FLAG);
    }

    protected void onLeftGestureDetected() {
        DirectionHolder event = new DirectionHolder(Direction.LEFT);
        application.getEventBus().post(event);

        isEventSent = true;
        handler.postDelayed(runClearEventFlag, DURATION_CLEAR_EVENT_FLAG);
    }
}
