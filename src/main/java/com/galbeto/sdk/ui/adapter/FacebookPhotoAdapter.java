/*
 * Backs a grid of photos grouped under sticky album headers, marking the photos that appear in the
 * selected list. Rows and headers reuse holder objects stored as view tags. The grid library
 * groups photos by getHeaderId, so adjacent photos with the same album id share one header, and
 * getHeaderView labels it with the album name of the photo at that position. Both lists are held
 * by reference, so changes the caller makes to them show up on the next bind.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class FacebookPhotoAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private LayoutInflater inflater;
	private List<FacebookPhoto> photos;
	/**
	 * Selection is tested with contains, so it depends on FacebookPhoto equality.
	 */
	private List<FacebookPhoto> selectedPhotos;

	public FacebookPhotoAdapter(Context context, List<FacebookPhoto> photos,
			List<FacebookPhoto> selectedPhotos) {
		this.inflater = LayoutInflater.from(context);
		this.photos = photos;
		this.selectedPhotos = selectedPhotos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoHolder holder;

		// A holder is built only for a new view; recycled views bring theirs back through the tag.
		if (convertView == null) {
			holder = new PhotoHolder();
			convertView = inflater.inflate(LayoutIds.fb_upload_photo_grid_item,
					parent, false);
			holder.photoSwitcher = (ProgressImageSwitcher) convertView
					.findViewById(ViewIds.photo);
			holder.checkMark = (ImageView) convertView
					.findViewById(ViewIds.check_mark);
			convertView.setTag(holder);
		} else {
			holder = (PhotoHolder) convertView.getTag();
		}

		boolean photoSelected = selectedPhotos.contains(photos.get(position));
		// The check mark is reset on every bind, because a recycled view may still show another
		// photo's state.
		setCheckMark(holder.checkMark, photoSelected);

		String selectedPhotoUrl = photos.get(position).getUrl();
		// The URL is also stored as the switcher's tag, tying the view to the photo it was last
		// bound to.
		holder.photoSwitcher.setTag(selectedPhotoUrl);
		holder.photoSwitcher.setPreviewUrl(selectedPhotoUrl);

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		AlbumHolder albumHolder;

		if (convertView == null) {
			albumHolder = new AlbumHolder();
			convertView = inflater.inflate(
					LayoutIds.fb_upload_photo_album_name, parent, false);
			albumHolder.albumName = (TextView) convertView
					.findViewById(ViewIds.album_name);
			convertView.setTag(albumHolder);
		} else {
			albumHolder = (AlbumHolder) convertView.getTag();
		}

		albumHolder.albumName.setText(photos.get(position).getAlbumName());

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Photos from one album return the same id, so a run of them sits under one header.
		return photos.get(position).getAlbumId();
	}

	/**
	 * Appends to the list given to the constructor, which belongs to the caller as well; no change
	 * notification is sent here.
	 */
	public void addPhotos(List<FacebookPhoto> photos) {
		this.photos.addAll(photos);
	}

	private void setCheckMark(ImageView checkBox, boolean selected) {
		if (selected) {
			checkBox.setImageResource(AppDrawables.checkbox_fb_checked);
		} else {
			checkBox.setImageResource(AppDrawables.checkbox_fb_normal);
		}
	}
}
