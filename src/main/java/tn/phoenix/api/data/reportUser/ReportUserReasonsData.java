/*
 * Reads the reply to a report-user request: whether the user was already reported, whether a
 * cancel worked, the chosen reason id, and the list of reasons offered.
 */
package tn.phoenix.api.data.reportUser;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

import tn.phoenix.api.models.data.ProfilePropertyDictionaries;
import tn.phoenix.api.models.data.Property;

public class ReportUserReasonsData {

    /**
     * It is typed as Object, so any non-null JSON value counts as reported. Even false or 0
     * becomes a non-null Boolean or Double, and isAlreadyReported then returns true.
     */
    @Expose
    Object alreadyReported;

    @Expose
    boolean cancelSuccess;

    @Expose
    int chosenReasonId;

    @Expose
    ProfilePropertyDictionaries.PropertyArray reportReasons;

    public boolean isAlreadyReported(){
        return alreadyReported != null;
    }

    public int getChosenReasonId(){
        return chosenReasonId;
    }

    public boolean isCancelSucceed(){
        return cancelSuccess;
    }

    /**
     * This compiles because PropertyArray is an ArrayList of Property. The same instance is
     * returned, and it is null when the key was absent.
     */
    public ArrayList<Property> getReasonList(){
        return reportReasons;
    }
}
