/*
 * Calls a server-given autologin address. The two factories take that address either from a full
 * URI or from the redirect in an earlier response's meta.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ImbDownloadApplicationData;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.ServerResponse.Meta;

public class ImbDownloadApplicationAction extends ServerAction<ServerResponse<ImbDownloadApplicationData>> {

    private static final String BASE_URL = "/site/autologin";
    private String actionUrl;

    /**
     * Private, so instances come only from the two factories.
     */
    private ImbDownloadApplicationAction() {}

    public static ImbDownloadApplicationAction getInitDownloadAction(String imbDownloadUri) {
        ImbDownloadApplicationAction action = new ImbDownloadApplicationAction();
        // Keeps the path from /site/autologin onward. The URI must contain that path, because
        // otherwise indexOf gives -1 and substring throws.
        action.actionUrl = imbDownloadUri.substring(imbDownloadUri.indexOf(BASE_URL));
        return action;
    }

    public static ImbDownloadApplicationAction getRedirectToDownloadAction(Meta imbActionMeta) {
        ImbDownloadApplicationAction action = new ImbDownloadApplicationAction();
        action.actionUrl = imbActionMeta.getRedirect();
        return action;
    }

    @Override
    public String getUrl() {
        return actionUrl;
    }

}
