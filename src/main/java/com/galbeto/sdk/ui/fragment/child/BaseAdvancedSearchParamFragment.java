package com.galbeto.sdk.ui.fragment.child;

import android.support.v4.app.Fragment;

import com.galbeto.sdk.model.SearchData;

public abstract class BaseAdvancedSearchParamFragment extends Fragment {

    protected SearchData searchData;

    protected OnEditFinishListener editFinishListener;

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public void setOnEditFinishListener(OnEditFinishListener l) {
        this.editFinishListener = l;
    }

    public void onEditFinish() {
        if (editFinishListener != null) {
            editFinishListener.onEditFinish();
        }
    }

}
