/*
 * Asks for the status of a Facebook photo import with a parameterless GET to
 * /photo/fbphotosuploadstatus, read as PhotoUploadStatusData.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.PhotoUploadStatusData;
import tn.phoenix.api.models.data.ServerResponse;

public class FacebookPhotoStatusUploadAction extends ServerAction<ServerResponse<PhotoUploadStatusData>> {

    @Override
    public String getUrl() {
        return "/photo/fbphotosuploadstatus";
    }
    
    @Override
    public RequestType getType() {
    	return RequestType.GET;
    }
}
