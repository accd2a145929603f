/*
 * Turns the options collected in a Builder into GET query parameters for the search endpoint, then
 * filters the returned profile list in place. The action keeps the Builder itself rather than
 * copying its fields, so the values are read only when onRequestCreate runs. Options left at their
 * defaults (0, null or empty) are omitted from the request, leaving the server to apply its own
 * defaults. After the response arrives, the users list in the SearchData is replaced by a new list
 * that is never null.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.PhotoLevel;
import tn.phoenix.api.models.data.SearchData;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.ServerResponse.Status;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.data.PhotoSize;
import tn.phoenix.api.models.data.profile.Gender;

/**
 * Searches profiles with the filters gathered in a SearchAction.Builder and drops profiles without
 * a login from the result.
 */
public class SearchAction extends ServerAction<ServerResponse<SearchData>> {

    /**
     * Held by reference: any setter called on the same Builder after create() but before the
     * request is built changes what gets sent.
     */
    private final SearchAction.Builder builder;

    SearchAction(SearchAction.Builder builder) {
        this.builder = builder;
    }

    @Override
    public String getUrl() {
        return "/search";
    }

    @Override
    public void onResponseReceived(ServerResponse.Status status) {
        super.onResponseReceived(status);
        // Assumes setResponse has already stored a response whose data is non-null; otherwise this
        // line throws a NullPointerException.
        SearchData data = getResponse().getData();
        List<Profile> users = data.getUsers();
        // Keep only profiles that have a login
        List<Profile> list = new ArrayList<>();
        if (users != null) {
            for (Profile profile : users) {
                if (!TextUtils.isEmpty(
                        profile.getLogin())) {
                    list.add(profile);
                }
            }
        }
        // A null users list from the server becomes an empty list here, so callers can iterate
        // getUsers() without a null check.
        data.setUsers(list);
    }

    @Override
    public ServerAction.RequestType getType() {
        return ServerAction.RequestType.GET;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Offset and limit are always sent; every other parameter below is optional. For example,
        // Builder(0, 20).setAgeFrom(18) yields offset=0, limit=20, ageFrom=18 and nothing else.
        params.put("offset", new SingleParamValue<>(String.valueOf(builder.offset)));
        params.put("limit", new SingleParamValue<>(String.valueOf(builder.limit)));

        if (builder.gender != null) {
            params.put("gender", new SingleParamValue<>(String.valueOf(builder.gender.getIndex())));
        }

        // Zero or negative ages and distances count as "not set" and are skipped, so a search for
        // age 0 cannot be expressed.
        if (builder.ageFrom > 0) {
            params.put("ageFrom", new SingleParamValue<>(String.valueOf(builder.ageFrom)));
        }

        if (builder.ageTo > 0) {
            params.put("ageTo", new SingleParamValue<>(String.valueOf(builder.ageTo)));
        }

        if (!TextUtils.isEmpty(builder.country)) {
            params.put("country", new SingleParamValue<>(builder.country));
        }

        if (builder.distance > 0) {
            params.put("distance", new SingleParamValue<>(String.valueOf(builder.distance)));
        }

        if (!TextUtils.isEmpty(builder.location)) {
            params.put("location", new SingleParamValue<>(builder.location));
        }

        if (builder.sortType != null) {
            // Locale.ROOT keeps the lowercasing independent of the device language, so NEW_MEMBERS
            // is always sent as tab=new_members.
            params.put("tab", new SingleParamValue<>(builder.sortType.name().toLowerCase(Locale.ROOT)));
        }

        if (builder.allowedPhotoLevels != null) {
            for (PhotoLevel allowedPhotoLevel : builder.allowedPhotoLevels) {
                // Each selected level becomes its own flag parameter named by the level, with the
                // value "on"; passing the same level twice writes the same key twice and sends it
                // once.
                params.put(allowedPhotoLevel.getLevelName(), new SingleParamValue<>("on"));
            }
        }

        if (builder.races != null) {
            for (SearchAction.Race race : builder.races) {
                // The ordinal is used as both index and value: a race with ordinal 2 is sent as
                // race[2]=2. Reordering the enum constants would change what the server receives.
                params.put("race[" + race.ordinal() + "]",
                        new SingleParamValue<>(String.valueOf(race.ordinal())));
            }
        }

        if ((builder.advancedParams != null) && (builder.advancedParams.size() > 0)) {
            for (Map.Entry<String, Map<String, String>> param : builder.advancedParams.entrySet()) {
                String name = param.getKey();
                Map<String, String> attributes = param.getValue();
                for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                    // Nested maps flatten into bracketed keys; {"height": {"min": "170"}} becomes
                    // height[min]=170. A flattened key that matches one written earlier replaces
                    // that earlier value, because params is a map.
                    params.put(name + "[" + attribute.getKey() + "]",
                            new SingleParamValue<>(attribute.getValue()));
                }
            }
        }

        if (builder.photoSize != null) {
            params.put("avatarSize", new SingleParamValue<>(builder.photoSize.getCode()));
        }
    }

    /**
     * Collects search options; offset and limit are required in the constructor, and each setter
     * returns the Builder so calls can be chained before create().
     */
    public static class Builder {

        /**
         * Fields are package-private so SearchAction can read them directly without getters.
         */
        final int offset;
        final int limit;
        Gender gender;
        int ageFrom;
        int ageTo;
        String country;
        int distance;
        String location;
        SearchAction.SortType sortType;
        PhotoLevel[] allowedPhotoLevels;
        SearchAction.Race[] races;
        Map<String, Map<String, String>> advancedParams;
        PhotoSize photoSize;

        public Builder(int offset, int limit) {
            this.offset = offset;
            this.limit = limit;
        }

        public SearchAction create() {
            return new SearchAction(this);
        }

        public Builder setGender(Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder setAgeFrom(int ageFrom) {
            this.ageFrom = ageFrom;
            return this;
        }

        public Builder setAgeTo(int ageTo) {
            this.ageTo = ageTo;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setDistance(int distance) {
            this.distance = distance;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setSortType(SearchAction.SortType sortType) {
            this.sortType = sortType;
            return this;
        }

        /**
         * Keeps the varargs array itself; calling with no arguments stores an empty array, so no
         * photo-level flags are sent.
         */
        public Builder setPhotoLevel(PhotoLevel... photoLevels) {
            this.allowedPhotoLevels = photoLevels;
            return this;
        }

        /**
         * Stores the array as given; an empty call sends no race parameters.
         */
        public Builder setRaces(SearchAction.Race... races) {
            this.races = races;
            return this;
        }

        /**
         * Outer keys become parameter names and inner keys become bracket indexes; see
         * onRequestCreate for the flattening.
         */
        public Builder setAdvancedParams(Map<String,
                Map<String, String>> advancedParams) {
            this.advancedParams = advancedParams;
            return this;
        }

        public Builder setPhotoSize(PhotoSize photoSize) {
            this.photoSize = photoSize;
            return this;
        }
    }

    /**
     * Which list of profiles is searched; sent lowercased as "tab".
     */
    public enum SortType {
        ONLINE,
        NEW_MEMBERS,
        ALL_MEMBERS
    }

    /**
     * Races to search for, sent by ordinal as race[n]=n; the constants are not named by any caller
     * in this client.
     */
    public enum Race {
    }
}
