/*
 * Gson-read model of a report-user reply: the list of report reasons, the reason id the user
 * picked, whether a report already exists, and whether a cancel succeeded.
 */
package tn.phoenix.api.models.data.reportUser;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

import tn.phoenix.api.models.data.ProfilePropertyDictionaries.PropertyArray;
import tn.phoenix.api.models.data.Property;

public class ReportUserReasonsData {
    
    @Expose
    PropertyArray reportReasons;
    @Expose
    int chosenReasonId;
    @Expose
    Object alreadyReported;
    @Expose
    boolean cancelSuccess;


    public boolean isAlreadyReported() {
        // alreadyReported is kept as a raw Object, so any non-null JSON value, whatever its shape,
        // counts as already reported.
        return alreadyReported != null;
    }

    public int getChosenReasonId() {
        return chosenReasonId;
    }

    public boolean isCancelSucceed() {
        return cancelSuccess;
    }

    public ArrayList<Property> getReasonList() {
        return reportReasons;
    }

    public void setReportReasons(PropertyArray reportReasons) {
        this.reportReasons = reportReasons;
    }

}
