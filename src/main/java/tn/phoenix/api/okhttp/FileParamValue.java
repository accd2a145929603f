/*
 * Wraps an upload stream together with its file name as one request parameter value; get returns
 * the stream.
 */
package tn.phoenix.api.okhttp;

import java.io.InputStream;

public class FileParamValue implements ParamValue<InputStream> {

    private final String fileName;
    private final InputStream inputStream;

    /**
     * The stream is stored as given. This class neither reads nor closes it.
     */
    public FileParamValue(String fileName, InputStream inputStream){
        this.fileName = fileName;
        this.inputStream = inputStream;
    }

    @Override
    public InputStream get() {
        return inputStream;
    }

    public String getFileName(){
        return fileName;
    }
}
