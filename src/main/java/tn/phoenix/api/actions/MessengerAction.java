/*
 * Requests one page of messenger activity with fifteen users per page, paging through the query
 * string.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ActivitiesData;
import tn.phoenix.api.models.data.ServerResponse;

public class MessengerAction extends ServerAction<ServerResponse<ActivitiesData>> {

	public static final int PAGE_USERS_COUNT = 15;

	private int page;

	public MessengerAction(int page){
		this.page = page;
	}

	@Override
	public String getUrl() {
		// Pages start at 0: page 2 gives "offset=30&limit=15".
		return "/messenger?offset=" + page * PAGE_USERS_COUNT + "&limit=" + PAGE_USERS_COUNT;
	}

	public int getPage(){
		return page;
	}
}
