/*
 * Mutable holder that pairs a list of flirtcast subjects with a list of categories. The lists are
 * kept by reference, so the caller and this object share any later changes to them.
 */
package tn.multisite.api.data;

import java.util.List;

import tn.phoenix.api.models.data.flirtcast.FlirtCastCategory;
import tn.phoenix.api.models.data.flirtcast.FlirtCastSubject;

public class FlirtCastTexts {

    private List<FlirtCastSubject> subjects;

    private List<FlirtCastCategory> categories;

    public FlirtCastTexts(List<FlirtCastSubject> subjects, List<FlirtCastCategory> categories) {
        this.subjects = subjects;
        this.categories = categories;
    }

    public List<FlirtCastSubject> getSubjects() {
        return subjects;
    }

    /**
     * Both setters replace the whole list reference and accept null.
     */
    public void setSubjects(List<FlirtCastSubject> subjects) {
        this.subjects = subjects;
    }

    public List<FlirtCastCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<FlirtCastCategory> categories) {
        this.categories = categories;
    }
}
