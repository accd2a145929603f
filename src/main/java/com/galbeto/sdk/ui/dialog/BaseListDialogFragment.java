package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that shows its items in a plain list. Subclasses fill items before the view is created
 * and supply the adapter.
 */
public abstract class BaseListDialogFragment<T> extends DialogFragment {

    protected List<T> items = new ArrayList<T>();
    protected ListView listView;
    protected BaseAdapter listAdapter;

    protected abstract BaseAdapter buildAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listAdapter = buildAdapter();
        listView.setAdapter(listAdapter);
        return listView;
    }
}
