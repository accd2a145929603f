/*
 * Holds one message's id and text together with the category that owns it; toString returns only
 * the text, so anything that renders the object shows just the message.
 */
package tn.phoenix.api.models.data.flirtcast;

class FlirrtCastMessage {

  public final String id;
  public final String message;
  final FlirtCastCategory category;

  public FlirrtCastMessage(FlirtCastCategory category, String id, String message) {
    this.category = category;
    this.id = id;
    this.message = message;
  }

  @Override
  public String toString() {
    return message;
  }
}
