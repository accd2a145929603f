/*
 * Fetches one page of home page members filtered by the given search settings. Gender, age range
 * and distance are always sent, location and country only when set, and the page size is fixed.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.SearchDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class GetHomePageMembersMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>> {
    private final SearchDataMs searchData;
    private final int page;

    public GetHomePageMembersMsAction(SearchDataMs searchData, int page) {
        this.searchData = searchData;
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "get_homepage_members";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        params.put("_gender", new SingleParamValue<>(searchData.getGender().getAbbr()));
        params.put("_age_from", new SingleParamValue<>(searchData.getStartAge()));
        params.put("_age_to", new SingleParamValue<>(searchData.getEndAge()));
        params.put("distance", new SingleParamValue<>(searchData.getDistance()));

        // Always 1, whatever the search settings say, so this list is always limited to members
        // with a photo.
        params.put("_with_photo", new SingleParamValue<>(1));

        // TextUtils.isEmpty treats both null and "" as empty, so an unset location or country
        // leaves its key out entirely instead of sending a blank filter.
        if (!TextUtils.isEmpty(searchData.getLocation())) {
            params.put("_location", new SingleParamValue<>(searchData.getLocation()));
        }

        if (!TextUtils.isEmpty(searchData.getCountryCode())) {
            params.put("_country", new SingleParamValue<>(searchData.getCountryCode()));
        }

        // Page 1, and any value below it, omits the key, so the first page is requested with no
        // page parameter; page 3 sends page=3.
        if (page > 1) {
            params.put("page", new SingleParamValue<>(page));
        }

        // Fixed at 24, so page n covers members 24(n-1)+1 to 24n, e.g. page 2 is members 25 to 48.
        params.put("per_page", new SingleParamValue<>(24));
    }
}
