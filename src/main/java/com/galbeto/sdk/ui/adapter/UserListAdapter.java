/*
 * Shows each user as a single line of text made from the screen name and age taken from the user's
 * vCard. Rows use the platform's one-line list layout and are reused when the list hands them
 * back.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.model.User;

import java.util.List;

/**
 * One row a user, reading "screen name, age".
 */
public class UserListAdapter extends BaseAdapter {

    private final Context context;
    private final List<User> users;

    public UserListAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A user aged 30 reads as the screen name followed by ", 30".
        User user = users.get(position);
        ((TextView) convertView).setText(user.getVCard().getScreenName() + ", " + user.getVCard().getAge());
        return convertView;
    }
}
