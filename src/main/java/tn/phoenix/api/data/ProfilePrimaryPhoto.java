/*
 * A Gson-mapped photo record holding an exposed url, an int size and a normal string, each with a
 * plain setter and getter that perform no checks.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class ProfilePrimaryPhoto {
    @Expose
    private String url;
    @Expose
    private int size;
    @Expose
    private String normal;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public String getNormal() {
        return normal;
    }
}
