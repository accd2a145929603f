/*
 * Fetches the user's matches from /userLikes/getMatches with no parameters, read as MatchesData.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.MatchesData;
import tn.phoenix.api.models.data.ServerResponse;

public class MatchesAction extends ServerAction<ServerResponse<MatchesData>> {

    @Override
    public String getUrl() {
        return "/userLikes/getMatches";
    }

}
