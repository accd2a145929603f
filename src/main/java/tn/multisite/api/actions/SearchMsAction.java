/*
 * Builds one page of a user search from SearchDataMs, sent to "search" with a list of UserMs read
 * back. The isLikeDislikeSearch flag, set through setIsLikeDislikeSearch before the request is
 * built, overrides two filters: it forces photo-only results and turns off the online-now filter.
 * Optional text filters are sent only when non-empty, while distance, page and the page size
 * always go out.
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

public class SearchMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>> {
    private final SearchDataMs searchData;
    private final int page;
    /**
     * Defaults to false, so a plain search uses the SearchDataMs filters unchanged.
     */
    private boolean isLikeDislikeSearch;

    public SearchMsAction(final SearchDataMs searchData, int page) {
        this.searchData = searchData;
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "search";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession session) {
        // Gender is sent as its abbreviation, unlike registration, which sends a numeric index.
        paramsContainer.put("_gender", new SingleParamValue<>(searchData.getGender().getAbbr()));
        paramsContainer.put("_age_from", new SingleParamValue<>(searchData.getStartAge()));
        paramsContainer.put("_age_to", new SingleParamValue<>(searchData.getEndAge()));
        // With the flag on, _with_photo is 1 whatever isWithPhoto says; with the flag off it
        // follows isWithPhoto, for example false gives 0.
        paramsContainer.put("_with_photo", new SingleParamValue<>(isLikeDislikeSearch || searchData.isWithPhoto() ? 1 : 0));
        // This gate works the other way: with the flag on, _online_now is always 0, even when
        // isOnline is true.
        paramsContainer.put("_online_now", new SingleParamValue<>(searchData.isOnline() && !isLikeDislikeSearch ? 1 : 0));
        paramsContainer.put("new_members", new SingleParamValue<>(searchData.isNewMembers() ? 1 : 0));

        // A null or empty location, country code or profession leaves its key out, so the search
        // is not narrowed by it.
        if (!TextUtils.isEmpty(searchData.getLocation())) {
            paramsContainer.put("_location", new SingleParamValue<>(searchData.getLocation()));
        }
        if (!TextUtils.isEmpty(searchData.getCountryCode())) {
            paramsContainer.put("_country", new SingleParamValue<>(searchData.getCountryCode()));
        }
        if (!TextUtils.isEmpty(searchData.getProfession())) {
            paramsContainer.put("profession", new SingleParamValue<>(searchData.getProfession()));
        }

        paramsContainer.put("distance", new SingleParamValue<>(searchData.getDistance()));
        // The page number is sent exactly as given; no check for zero or negative values is made
        // here.
        paramsContainer.put("page", new SingleParamValue<>(page));
        paramsContainer.put("per_page", new SingleParamValue<>(24)); // fixed page size
    }

    public SearchDataMs getSearchData() {
        return searchData;
    }

    public int getPage() {
        return page;
    }

    public boolean isLikeDislikeSearch() {
        return isLikeDislikeSearch;
    }

    public void setIsLikeDislikeSearch(boolean isLikeDislikeSearch) {
        this.isLikeDislikeSearch = isLikeDislikeSearch;
    }
}
