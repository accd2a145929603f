/*
 * Requests a pinboard share at /activity/SharePinboard/ with no parameters of its own, reading
 * SharePinBoardResponseData back.
 */
package tn.phoenix.api.actions.feed;

import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.response.SharePinBoardResponseData;

public class SharePinBoardAction extends ServerAction<ServerResponse<SharePinBoardResponseData>> {

    @Override
    public String getUrl() {
        return "/activity/SharePinboard/";
    }
}
