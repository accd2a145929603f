/*
 * Pairs an upload InputStream with a file name; get() returns the stream itself, and the name is
 * read separately through getFileName().
 */
package tn.phoenix.api.core.okhttp;

import java.io.InputStream;

/**
 * Holds a InputStream value to upload.
 */
public class FileParamValue implements ParamValue<InputStream> {

    private final String fileName;
    private final InputStream inputStream;

    public FileParamValue(String fileName, InputStream inputStream) {
        this.fileName = fileName;
        this.inputStream = inputStream;
    }

    @Override
    public InputStream get() {
        return inputStream;
    }

    public String getFileName() {
        return fileName;
    }
}
