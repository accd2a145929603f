/*
 * Fetches banners for one zone with a GET request, appending the zone name to the URL path. It
 * also carries an untyped container object set by the caller.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.BannerListData;
import tn.phoenix.api.models.data.ServerResponse;

public class RemarketingBannerAction extends ServerAction<ServerResponse<BannerListData>>{

	private static final String BASE_URL = "/banner/openx/zone/";

	private String zone;
	/**
	 * Only stored and returned; it is not used in the request.
	 */
	private Object bannerContainer;

	public RemarketingBannerAction(String zone){
		this.zone = zone;
	}

	@Override
	public RequestType getType() {
		return RequestType.GET;
	}

	public String getZone() {
		return zone;
	}

	@Override
	public String getUrl() {
		// Zone "top" gives "/banner/openx/zone/top". The zone is appended unescaped, and a null
		// zone appends "null".
		return BASE_URL +zone;
	}

	public Object getBannerContainer() {
		return bannerContainer;
	}

	public void setBannerContainer(Object bannerContainer) {
		this.bannerContainer = bannerContainer;
	}
}
