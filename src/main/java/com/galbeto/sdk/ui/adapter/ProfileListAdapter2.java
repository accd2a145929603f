/*
 * List of chat user rows drawn from a filtered copy of a profile list. filterByGender rebuilds the
 * filtered list from the source and notifies the list; until it is first called the adapter
 * reports zero rows. getView binds each row, attaches a ChatItemClickListener, and asks the
 * load-more listener for more data near the end.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.ui.widget.communication.ChatUserListItem;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class ProfileListAdapter2 extends BaseAdapter {

    public final int loadMoreThreshold = 10;
    protected LoadMoreListener loadMoreListener;
    protected DatingApplication app;
    private List<Profile> profiles;
    private List<Profile> filteredProfiles = new ArrayList<Profile>();
    protected View.OnClickListener clickListener = new ChatItemClickListener(this);

    public ProfileListAdapter2(Context context, List<Profile> profiles) {
        this.profiles = profiles;
        app = (DatingApplication) context.getApplicationContext();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getCount() {
        return filteredProfiles.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredProfiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatUserListItem view = convertView == null ? new ChatUserListItem(app):(ChatUserListItem)convertView;
        view.setOnClickListener(clickListener);
        view.bind(null, (Profile) getItem(position));
        // Only the row exactly loadMoreThreshold from the end triggers this, e.g. with 25 rows it
        // is position 15; with fewer than 10 rows no position does. The listener must already be
        // set by the time that row is drawn.
        if (getCount() - loadMoreThreshold == position) {
            loadMoreListener.loadMore();
        }
        return view;
    }

    public void filterByGender(Gender gender) {
        filteredProfiles.clear();
        // Each call starts again from the full source list, so filters do not stack; a null gender
        // keeps every profile that is non-null and inited.
        for (Profile p : profiles) {
            if (p != null && p.isInited() && (gender == null || p.getGender().equals(gender))) {
                filteredProfiles.add(p);
            }
        }
        notifyDataSetChanged();
    }
}
