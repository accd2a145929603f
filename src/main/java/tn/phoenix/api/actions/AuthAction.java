package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.AuthData;
import tn.phoenix.api.models.data.ServerResponse;

/**
 * Web request action base class for server authentication.
 */
public abstract class  AuthAction extends ServerAction<ServerResponse<AuthData>> {
}
