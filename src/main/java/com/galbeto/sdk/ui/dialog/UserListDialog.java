/*
 * Lists users from the fragment arguments and handles a tap in one of two ways: through a callback
 * set by the caller, or by opening the user's profile after a short delay. Either way the dialog
 * then closes itself. The title and the callback live only in fields. They must be set on the
 * instance before it is created, and they are not restored with the arguments.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimenIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.model.SimpleCallback;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class UserListDialog extends BaseListDialogFragment<User> implements AdapterView.OnItemClickListener {

	public static UserListDialog newInstance(Collection<User> items) {
		ArrayList<User> users = new ArrayList<User>();
		// Copies the users into an ArrayList because Bundle.putParcelableArrayList takes one. An
		// empty collection gives an empty list.
		users.addAll(items);
		
		Bundle params = new Bundle();
		params.putParcelableArrayList("key_items", users);
		UserListDialog fragment = new UserListDialog();
		fragment.setArguments(params);

		return fragment;
	}

	protected SimpleCallback<User> callback;
	protected String title;
	
	@Override
	public void onResume() {
		super.onResume();
		// Applied on every resume: the width is fixed to the Dialog_MaxWidth dimension in pixels,
		// and the height wraps the content.
		getDialog().getWindow().setLayout(
				getResources().getDimensionPixelSize(DimenIds.Dialog_MaxWidth),
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = getArguments().getParcelableArrayList("key_items");
		
		// The style must be set in onCreate, before the dialog is built. The dialog does not exist
		// yet at this point, so onActivityCreated sets the title again.
		if (title != null) {
			this.setStyle(DialogFragment.STYLE_NORMAL, this.getTheme());
			if (getDialog() != null) {
				getDialog().setTitle(title);
			}
		} else {
			this.setStyle(DialogFragment.STYLE_NORMAL,
					StyleIds.DialogNoTitle);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		if (title != null && getDialog() != null) {
			getDialog().setTitle(title);
		}
		listView.setOnItemClickListener(this);
	}

	@Override
	protected BaseAdapter buildAdapter() {
		return new UserListAdapter(getActivity(), items);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final User item = (User) listAdapter.getItem(position);

		if (callback != null) {
			// A set callback replaces opening the profile; in both cases the dialog is dismissed.
			callback.callback(item);
		} else {
			showUserProfile(item);
		}

		dismiss();
	}

	/**
	 * Delay in milliseconds before the profile task runs.
	 */
	private final int SHOW_USER_PROFILE_DELAY = 100;
	
	protected void showUserProfile(User user) {
		final DatingApplication application = (DatingApplication) getActivity().getApplication();
		// The task is posted to the calling thread's looper, so it runs after the dismiss in
		// onItemClick has been requested.
		new Handler().postDelayed(new ShowUserProfileTask(this, application, user), SHOW_USER_PROFILE_DELAY);
	}

	public void setOnItemClickListener(SimpleCallback<User> callback) {
		this.callback = callback;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
