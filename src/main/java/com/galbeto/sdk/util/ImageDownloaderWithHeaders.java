/*
 * Image downloader that adds the configured request headers to every HTTP connection it opens,
 * including those opened while following redirects.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class ImageDownloaderWithHeaders extends BaseImageDownloader {

    /**
     * Must be set through setHeaders before the first download, because createConnection iterates
     * it without a null check.
     */
    private Map<String, String> headers;

    public ImageDownloaderWithHeaders(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri);
        int redirectCount = 0;
        // Follows at most 5 redirects (any 3xx status); after the fifth, the stream of the last
        // connection is opened as it is.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            conn = createConnection(location);
            redirectCount++;
        }
        InputStream imageStream = new BufferedInputStream(conn.getInputStream(), 32 * 1024);
        return imageStream;
    }

    protected HttpURLConnection createConnection(String url) throws IOException {
        // Characters in the allowed list are kept, so separators and existing percent escapes
        // survive while spaces and other characters get encoded.
        String encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
        final Set<String> keys = headers.keySet();

        for (String key:keys) {
            conn.setRequestProperty(key, headers.get(key));
        }
        // Timeouts come from fields of the base downloader.
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return conn;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

}
