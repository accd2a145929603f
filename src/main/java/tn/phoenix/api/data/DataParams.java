/*
 * Carries paging and form parameters from a server response: an integer offset, more and limit
 * kept as strings, and age bounds nested in the form options.
 */
package tn.phoenix.api.data;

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

        /**
         * Age max and min have no getters, and each stays 0 when the JSON leaves it out.
         */
        public static class Age {
            @Expose
            private int max;

            @Expose
            private int min;
        }
    }
}
