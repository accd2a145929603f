/*
 * Holds the state of three profile action buttons, wink, favorite and message, as Gson reads them.
 * Each Button also has a setter, so its state can be changed after parsing.
 */
package tn.phoenix.api.models.data.profile;

import com.google.gson.annotations.Expose;

public class Buttons {

    @Expose
    private Button wink;

    @Expose
    private Button favorite;

    @Expose
    private Button message;

    public Button getWink() {
        return wink;
    }

    public Button getFavorite() {
        return favorite;
    }

    public Button getMessage() {
        return message;
    }

    /**
     * A button missing from the JSON leaves its getter returning null, not an inactive Button.
     */
    public static class Button {
        @Expose
        private boolean activated;

        public boolean isActivated() {
            return activated;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }
    }
}
