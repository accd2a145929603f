/*
 * Top-level contact-form model. It holds a map of categories, each with its own map of subjects,
 * plus a category id, a subject id and a message stored in the selected* fields.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ContactUsData {

    /**
     * The field names add a "selected" prefix that the JSON keys "categoryId", "subjectId" and
     * "message" do not have.
     */
    @Expose
    @SerializedName("categoryId")
    private String selectedCategoryId;
    @Expose
    @SerializedName("subjectId")
    private String selectedSubjectId;
    @Expose
    @SerializedName("message")
    private String selectedMessage;
    @Expose
    private Map<String, ContactUsCategoryData> categories;

    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public String getSelectedSubjectId() {
        return selectedSubjectId;
    }

    public String getSelectedMessage() {
        return selectedMessage;
    }

    public Map<String, ContactUsCategoryData> getCategories() {
        return categories;
    }
}
