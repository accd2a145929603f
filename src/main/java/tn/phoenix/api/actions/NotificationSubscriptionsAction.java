/*
 * Fetches the account's notification subscription settings from /account/notifications, parsed as
 * NotificationSubscriptionsData.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.notification.NotificationSubscriptionsData;

public class NotificationSubscriptionsAction extends ServerAction<ServerResponse<NotificationSubscriptionsData>> {

	@Override
	public String getUrl() {
		return "/account/notifications";
	}
}
