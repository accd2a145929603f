/*
 * Gson model holding an int offset, "more" and "limit" values kept as strings, and nested form
 * options with an age range. FormOptions and Age are static nested classes, so Gson builds them
 * without an enclosing DataParams instance.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class DataParams {

    @Expose
    private int offset;

    @Expose
    private String more;

    @Expose
    private String limit;

    @Expose
    private FormOptions formOptions;

    public int getOffset() {
        return offset;
    }

    public String getMore() {
        return more;
    }

    public String getLimit() {
        return limit;
    }

    public FormOptions getFormOptions() {
        return formOptions;
    }

    public static class FormOptions {

        @Expose
        private Age age;

        public static class Age {

            @Expose
            private int min;

            @Expose
            private int max;
        }
    }
}
