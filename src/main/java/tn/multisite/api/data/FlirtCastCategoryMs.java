/*
 * Holds a category's id, name and ordered messages, plus one selected message whose id and text
 * the getters return. The first message added is selected automatically.
 */
package tn.multisite.api.data;

import java.util.ArrayList;
import java.util.List;

public class FlirtCastCategoryMs {

    private String categoryId;
    private String categoryName;
    private List<FlirtCastMessage> messages = new ArrayList<FlirtCastMessage>();
    private FlirtCastMessage selectedMessage;

    public FlirtCastCategoryMs(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void addMessageToCategory(String messageId, String messageText) {
        messages.add(new FlirtCastMessage(messageId, messageText));
        // Only the first add changes the selection; later adds leave the current choice alone.
        if (messages.size() == 1) {
            setSelectedMessage(0);
        }

    }

    /**
     * selectedMessage stays null until a message has been added. On an empty category this getter
     * and getMessageId throw NullPointerException.
     */
    public String getMessageText() {
        return selectedMessage.message;
    }

    public void setSelectedMessage(int pos) {
        // This guards only against an empty list. A pos outside 0..size-1 still makes
        // ArrayList.get throw IndexOutOfBoundsException.
        if (messages.size() >=1 ) {
            selectedMessage = messages.get(pos);
        }
    }

    public String getMessageId() {
        return selectedMessage.id;
    }


    static class FlirtCastMessage {

        public final String id;
        public final String message;

        public FlirtCastMessage(String id, String message) {
            this.id = id;
            this.message = message;
        }
    }
}
