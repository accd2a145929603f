/*
 * Groups messages under a category id and name and tracks one selected message. Each added message
 * is built with a back-reference to this category. The first add selects index 0, so the text and
 * id getters work once any message exists.
 */
package tn.phoenix.api.models.data.flirtcast;

import java.util.ArrayList;
import java.util.List;

public class FlirtCastCategory {

  private String categoryId;
  private String categoryName;
  private List<FlirrtCastMessage> messages = new ArrayList<>();
  private FlirrtCastMessage selectedMessage;

  public FlirtCastCategory(String id, String name) {
    categoryId = id;
    categoryName = name;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public String getCategoryName() {
    return categoryName;
  }


  public void addMessageToCategory(String messageId, String message) {
    messages.add(new FlirrtCastMessage(this, messageId, message));

    // Only the first add selects a message; later adds keep the current choice, e.g. adding A then
    // B leaves A selected.
    if (messages.size() == 1) {
      setSelectedMessage(0);
    }
  }

  /**
   * Reads the selected message, so at least one message must have been added first, or this throws
   * NullPointerException.
   */
  public String getMessageText() {
    return selectedMessage.message;
  }

  /**
   * An empty list leaves the selection unchanged; on a non-empty list, an index outside 0..size-1
   * throws IndexOutOfBoundsException from ArrayList.get.
   */
  public void setSelectedMessage(int messageIndex) {

    if (messages.size() >= 1) {
      selectedMessage = messages.get(messageIndex);
    }
  }

  public String getMessageId() {
    return selectedMessage.id;
  }

  @Override
  public String toString() {
    return getCategoryName();
  }
}
