/*
 * Uploads a photo as a POST, with optional face coordinates. The file is attached only when a
 * stream was given, and the coordinates only when they are present and not empty. This lets the
 * same action send a file alone, coordinates alone, both, or neither.
 */
package tn.phoenix.api.actions;

import java.io.InputStream;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.FileParamValue;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.ServerResponse;

public class UploadPhotoAction extends ServerAction<ServerResponse<Photo>> {

    private String fileName;
    private InputStream inputStream;
    private Photo.FaceCoordinates faceCoordinates;

    public UploadPhotoAction(InputStream inputStream, String fileName, final Photo.FaceCoordinates coordinates) {
        this.fileName = fileName;
        this.inputStream = inputStream;
        faceCoordinates = coordinates;
    }

    @Override
    public String getUrl() {
        return "/photo/upload";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        // A null stream leaves out the file part entirely instead of attaching an empty one.
        if (inputStream != null) {
            requestEntityParams.put("PhotoUploadForm[file]",
                    new FileParamValue(fileName, inputStream));
        }

        // Either all four coordinates are sent or none, so the server never receives a partial
        // rectangle.
        if (faceCoordinates != null && !faceCoordinates.isEmpty()) {
            requestEntityParams.put("coords[x]", new SingleParamValue<>(faceCoordinates.x));
            requestEntityParams.put("coords[y]", new SingleParamValue<>(faceCoordinates.y));
            requestEntityParams.put("coords[h]", new SingleParamValue<>(faceCoordinates.h));
            requestEntityParams.put("coords[w]", new SingleParamValue<>(faceCoordinates.w));
        }
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }
}
