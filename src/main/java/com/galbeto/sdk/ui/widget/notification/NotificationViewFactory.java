/*
 * Process-wide factory that maps a notification's type to a concrete NotificationView, binds the
 * data to it and returns it. The context is stored statically by the first getInstance call and
 * used for every view built afterwards.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.model.NotificationData;

public class NotificationViewFactory {

	protected static Context context;
	protected static NotificationViewFactory instance;

	/**
	 * Only the first call's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static NotificationViewFactory getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationViewFactory(context);
		}
		return instance;
	}

	private NotificationViewFactory(Context context) {
		NotificationViewFactory.context = context;
	}

	public NotificationView createView(NotificationData notificationData) {
		NotificationView view = null;
		// Two pairs of types share a view: both photo-request types use the ask-for-photo view,
		// and both private-photo types use the private-photo view.
		switch (notificationData.type) {
            case CHAT:
                view = new NotificationViewChat(context);
                break;
            case MAIL:
                view = new NotificationViewMail(context);
                break;
            case VISITOR:
                view = new NotificationViewVisitor(context);
                break;
            case WINK:
                view = new NotificationViewWink(context);
                break;
            case ASK_FOR_PHOTO:
            case ASK_FOR_PHOTO_UPLOADED:
                view = new NotificationViewAskForPhoto(context);
                break;
            case SHOW_MATCHES:
                view = new NotificationViewShowMatches(context);
                break;
            case SHOW_MAIL:
                view = new NotificationViewShowMail(context);
                break;
            case SHOW_USER:
                view = new NotificationViewShowUserProfile(context);
                break;
            case SHOW_WINK:
                view = new NotificationViewShowWink(context);
                break;
            case ASK_FOR_PRIVATE_PHOTO:
            case ASK_FOR_PRIVATE_PHOTO_RESPONSE:
                view = new NotificationViewAskForPrivatePhoto(context);
                break;
        }
		// A type with no case leaves view null, so null is returned unbound and callers must check
		// for it.
		if (view != null) {
			view.bindData(notificationData);
		}
		return view;
	}
}
