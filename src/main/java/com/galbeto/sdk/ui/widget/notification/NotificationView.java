/*
 * Base view for a sliding notification banner. Construction inflates a container, swaps its stub
 * for the subclass's content layout, wires the click handlers and finds the shared child views.
 * bindData then stores the data, binds the sender's cached profile when there is one, and hands
 * the data to the subclass. A tap on the content or on the close button ends in slideOut.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.AnimationResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import de.greenrobot.event.EventBus;
import tn.phoenix.api.models.data.profile.Profile;

public abstract class NotificationView extends FrameLayout {

    /**
     * Taken from the application context, so the app's Application class must be DatingApplication
     * or init throws a ClassCastException.
     */
    protected DatingApplication application;
    
    /**
     * Set by bindData and read by the default click listener when a tap is posted.
     */
    protected NotificationData notificationData;
    
    protected EventBus eventBus;

    protected ImageView iconView;
    protected ImageView closeButton;
    protected TextView bodyView;
    protected TextView titleView;
    protected ProgressImageSwitcher photoSwitcher;

    /**
     * Attached only to the slide-out animation, and only if set before slideOut is called.
     */
    protected Animation.AnimationListener animationListener;
    
    private OnClickListener closeClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			slideOut();
		}
	};
	
	/**
	 * Created in a field initializer, so it exists before the constructor body runs init and
	 * inflateStub.
	 */
	private OnClickListener defaultClickListener = new NotificationDefaultClickListener(this);

	public NotificationView(Context context) {
        super(context);
        init(context);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    public void setAnimationListener(Animation.AnimationListener listener) {
		this.animationListener = listener;
	}

    private void init(Context context) {
        application = (DatingApplication) context.getApplicationContext();
        this.eventBus = application.getEventBus();
        // The container must be inflated first, since inflateStub looks up its stub by id.
        inflate(context, LayoutIds.notification_container, this);
        inflateStub();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflateStub();
    }
    
    protected void inflateStub() {
        ViewStub messageStub = (ViewStub) findViewById(ViewIds.notification_view);
        // getLayoutResource and getContentClickListener run inside the superclass constructor,
        // before a subclass's own fields are initialised, so overrides must not depend on those
        // fields.
        messageStub.setLayoutResource(getLayoutResource());
        View viewFromStub = messageStub.inflate();
        
        // A null content listener falls back to the default one, which posts the notification and
        // slides out.
        if(getContentClickListener() == null){
        	viewFromStub.setOnClickListener(defaultClickListener);
        }else{
        	viewFromStub.setOnClickListener(getContentClickListener());
        }
        
        // The child views live in the inflated content layout, so they can only be found after the
        // stub is replaced.
        findViews();
    }

    protected void findViews() {
    	closeButton = (ImageView) findViewById(ViewIds.close);
    	closeButton.setOnClickListener(closeClickListener);
        iconView = (ImageView) findViewById(ViewIds.icon);
        bodyView = (TextView) findViewById(ViewIds.text);
        titleView = (TextView) findViewById(ViewIds.screenname);
        photoSwitcher = (ProgressImageSwitcher) findViewById(ViewIds.user_photo);
    }

    protected int getLayoutResource() {
        return LayoutIds.notification_base;
    }

    protected OnClickListener getContentClickListener() {
        return null;
    }
    
    public void slideIn() {
   		Animation anim = AnimationUtils.loadAnimation(getContext(), AnimationResources.slide_in_top);
   		anim.setDuration(500);
   		anim.setInterpolator(new DecelerateInterpolator());
   		startAnimation(anim);
    }

    
    public void slideOut() {
    	Animation anim = AnimationUtils.loadAnimation(getContext(), AnimationResources.slide_out_left);
    	anim.setDuration(600);
    	// fillAfter keeps the banner at its slid-out position once the 600 ms animation ends
    	// instead of snapping back.
    	anim.setFillAfter(true);
   		anim.setInterpolator(new AccelerateInterpolator());
   		anim.setAnimationListener(animationListener);
   		startAnimation(anim);
    }

    public void bindData(NotificationData data) {
        this.notificationData = data;
        String from = data.getSenderId();
        // A null sender or the id "0" skips profile handling entirely; bindNotification still runs
        // below.
        if (from != null && !from.equals("0")) {
            Profile profile = application.getUserManager().getProfileById(from);
            if (profile == null) {
                // sender not cached yet: request the profile instead of binding it
                profile = new Profile();
                profile.setId(from);
                profile.setInited(false);
                application.getNetworkManager().loadProfileById(from, "NotificationView.bindData");
            } else {
            	bindProfile(profile);
            }
        }
        bindNotification(data);
    }

    protected abstract void bindNotification(NotificationData notificationData);
    
	protected abstract void bindProfile(Profile profile);
    
}
