/*
 * Holds one banner's action string and HTML markup. The action can be set through a constructor or
 * setter, but html has neither, so it is filled only by reflection-based deserialization such as
 * Gson.
 */
package tn.phoenix.api.models.data.payment;

import com.google.gson.annotations.Expose;

public class CommunicationBannerData {

    @Expose
    private String action;

    @Expose
    private String html;

    public CommunicationBannerData() {
    }

    public CommunicationBannerData(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getHtml() {
        return html;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
