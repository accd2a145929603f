/*
 * Builds a POST request to "upload_photo" that attaches a photo and can mark it as primary. Each
 * constructor sets one source: an image stream or a ready string. onRequestCreate checks the
 * stream before the string.
 */
package tn.multisite.api.actions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class UploadPhotoMsAction extends ServerMsAction<ServerMsResponse> {
    private final InputStream inputStream;
    private final String file;
    private final boolean isMain;

    public UploadPhotoMsAction(InputStream inputStream, boolean isMain) {
        this.inputStream = inputStream;
        this.isMain = isMain;
        file = null;
    }

    public UploadPhotoMsAction(String file, boolean isMain) {
        this.inputStream = null;
        this.isMain = isMain;
        this.file = file;
    }

    @Override
    public String getUrl() {
        return "upload_photo";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // "set_primary" is added only when isMain is true. Otherwise the key is left out entirely
        // rather than sent as 0.
        if(isMain) {
            params.put("set_primary", new SingleParamValue<>(1));
        }

        if(inputStream != null) {
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // The stream is decoded in full, then recompressed as JPEG at quality 60 and
            // Base64-encoded with DEFAULT flags, which wrap the output in line breaks. If decoding
            // fails, bitmap is null and no "photo" parameter is added at all.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if(bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, ostream);
                String encoded = Base64.encodeToString(ostream.toByteArray(), Base64.DEFAULT);
                params.put("photo", new SingleParamValue<>(encoded));
            }
        } else if(file != null) {
            // The string goes out unchanged, with no reading or encoding here.
            params.put("photo", new SingleParamValue<>(file));
        }
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }
}
