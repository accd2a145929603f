/*
 * Opens the profile held by the owning HorizontalPhotoList through the app's fragment mediator
 * whenever a photo is clicked; the clicked position and id are ignored.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class PhotoClickListener implements AdapterView.OnItemClickListener {
    final HorizontalPhotoList list;

    PhotoClickListener(HorizontalPhotoList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        list.app.getFragmentMediator().showProfile(list.profile);
    }

}
