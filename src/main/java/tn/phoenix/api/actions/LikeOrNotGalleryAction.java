/*
 * Loads a page of the like-or-not gallery from /userLikes/getUserLikeGallery, starting at the
 * given offset.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.LikeOrNotGalleryData;
import tn.phoenix.api.models.data.ServerResponse;

public class LikeOrNotGalleryAction extends ServerAction<ServerResponse<LikeOrNotGalleryData>> {

	private int offset;

	public LikeOrNotGalleryAction(int offset) {
		this.offset = offset;
	}

	@Override
	public String getUrl() {
		return "/userLikes/getUserLikeGallery";
	}

	@Override
	public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
		// The offset is put before the base method runs, so an offset entry written there would
		// replace this one.
		params.put("offset", new SingleParamValue<Integer>(offset));
		super.onRequestCreate(params, session);
	}

	public int getOffset() {
		return offset;
	}
}
