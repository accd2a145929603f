/*
 * Fetches a page of attractive-user profiles with a GET request. It turns a page number and page
 * size into offset and limit query values.
 */
package tn.phoenix.api.actions;

import java.util.List;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.profile.Profile;

public class OpenFunnelUsersAction extends ServerAction<ServerResponse<List<Profile>>> {

	private int page;
	private int limit;

	public OpenFunnelUsersAction(int page, int limit){
		this.page = page;
		this.limit = limit;
	}

	@Override
	public String getUrl() {
		return "/attractiveUsers/list";
	}

	@Override
	public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
		// Pages start at 1: page 3 with limit 10 sends offset 20, and page 1 sends 0.
		params.put("offset", new SingleParamValue<>((page-1)*limit));
		params.put("limit", new SingleParamValue<>(limit));
	}

	@Override
	public RequestType getType() {
		return RequestType.GET;
	}

	public int getPage(){
		return page;
	}
}
