/*
 * Session status listener that forwards every state change, along with its exception, to the
 * manager's onSessionStateChanged.
 */
package com.galbeto.sdk.manager;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStateCallback implements Session.StatusCallback {
    final FacebookManager owner;

    SessionStateCallback(FacebookManager manager) {
        owner = manager;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        owner.onSessionStateChanged(session, state, exception);
    }
}
