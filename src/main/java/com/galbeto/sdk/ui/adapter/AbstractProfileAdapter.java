/*
 * Base for list adapters whose rows are profiles: getItem returns getProfile, and subclasses
 * supply profile lookup and replacement of the backing list.
 */
package com.galbeto.sdk.ui.adapter;

import android.widget.BaseAdapter;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public abstract class AbstractProfileAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return getProfile(position);
    }

    public abstract Profile getProfile(int position);

    public abstract void setProfiles(List<Profile> profiles);

}
