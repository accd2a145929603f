/*
 * Base for list fragments that build their items, adapter and item-click listener through three
 * abstract hooks. The host activity and application are captured on attach, and the user manager
 * is read on create. The list is wired once the activity is created, so the hooks can use
 * application and userManager.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.ui.activity.BaseActivity;

import java.util.List;

public abstract class AbstractListFragment<T> extends ListFragment {

	public List<T> items;
	public BaseAdapter adapter;
	protected UserManager userManager;
	public DatingApplication application;
	protected BaseActivity activity;
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) activity;
        this.application = (DatingApplication) activity.getApplication();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.userManager = application.getUserManager();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initListView();
	}

	/**
	 * createItems runs before createAdapter, so an adapter built over items sees the new list.
	 * setListViewAdapter can be overridden to change how the adapter is attached.
	 */
	protected void initListView() {
		items = createItems();
		adapter = createAdapter();
		setListViewAdapter();
		AdapterView.OnItemClickListener onListItemClickListener = getOnListItemClickListener();
        getListView().setOnItemClickListener(onListItemClickListener);
	}
	
	protected void setListViewAdapter() {
		getListView().setAdapter(adapter);
	}
	
	/**
	 * Does nothing until initListView has created the adapter.
	 */
	public void refresh(){
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
    protected abstract List<T> createItems();
    protected abstract BaseAdapter createAdapter();
    protected abstract AdapterView.OnItemClickListener getOnListItemClickListener();

}
