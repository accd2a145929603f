/*
 * Calls /site/logout with no parameters. The user id held through its setter is only stored, not
 * sent.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

public class LogoutAction extends ServerAction<ServerResponse> {

    private String userId;

    @Override
    public String getUrl() {
        return "/site/logout";
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

	public String getUserId() {
		return userId;
	}

}
