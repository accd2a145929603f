package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.UserActivitiesData;

/**
 * Web request action base class for exchanging of user activities on server
 */
public abstract class ActivityAction extends ServerAction<ServerResponse<UserActivitiesData>> {
}
