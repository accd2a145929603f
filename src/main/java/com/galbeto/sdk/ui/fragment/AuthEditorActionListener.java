/*
 * Handles editor actions on the login form. On a key-down, or on an action that has no key event,
 * a GO action, a missing event or the Enter key hides the soft keyboard for the stored view's
 * window and clicks the fragment's login button.
 */
package com.galbeto.sdk.ui.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class AuthEditorActionListener implements OnEditorActionListener
{
	final AuthFragment fragment;
	
    private View view;

    public AuthEditorActionListener(final AuthFragment fragment, final View v)
    {
    	this.fragment = fragment;
        this.view = v;
    }
	
	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final android.view.KeyEvent event)
	{
		boolean handled = false;
        // Any other key action, such as the key-up of Enter, skips the login and returns false, so
        // one press triggers login only on its down event.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
        {
        }
        else
        {
            // A null event passes this test whatever actionId is, so it always triggers login.
            if (actionId == EditorInfo.IME_ACTION_GO ||
                    event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
            	InputMethodManager mgr = ((InputMethodManager)fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            	mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);

                fragment.loginButton.performClick();
            }
            // Every key-down or null-event action is reported as handled, even when it is neither
            // GO nor Enter.
            handled = true;
        }
        return handled;
	}

}
