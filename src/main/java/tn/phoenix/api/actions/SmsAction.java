package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

/**
 * getUrl delegates to getSmsUrl, which each subclass supplies.
 */
public abstract class SmsAction extends ServerAction<ServerResponse>  {

    protected abstract String getSmsUrl();

    @Override
    public String getUrl() {
        return getSmsUrl();
    }
}
