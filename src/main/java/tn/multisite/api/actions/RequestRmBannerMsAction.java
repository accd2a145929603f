/*
 * Fetches a remarketing banner from a URL supplied by the caller. getUrl returns that stored URL,
 * and isAlreadyGeneratedUrl returns true for it. bannerContainer is an untyped value carried
 * alongside the request; nothing in this code reads it.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.RemarketingBannerMs;
import tn.multisite.api.data.ServerMsResponse;

public class RequestRmBannerMsAction extends ServerMsAction<ServerMsResponse<RemarketingBannerMs>> {
    private String requestUrl;
    private Object bannerContainer;

    public RequestRmBannerMsAction(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public String getUrl() {
        return requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Replaces the value getUrl returns, so it must be called before the request is built to
     * change where the request goes.
     */
    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Object getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(Object bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public boolean isAlreadyGeneratedUrl() {
        return true;
    }
}
