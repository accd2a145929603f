/*
 * Gson model of one room message: user and room ids at top level, and the body and time inside a
 * nested data object that the body and time getters read through.
 */
package tn.phoenix.api.models.rpc;

import com.google.gson.annotations.Expose;

public class ChatRoomMessage extends BaseRoomMessage {

  @Expose
  private String uid;
  @Expose
  private String rid;

  @Expose
  private ChatRoomMessageData data;

  public void setUserId(String userId) {
    this.uid = userId;
  }

  public String getUserId() {
    return uid;
  }

  public String getBody() {
    return data.getBody();
  }

  /**
   * Scales the nested time by 1000, so a stored 42 comes back as 42000.
   */
  public long getTime() {
    return data.getTime() * 1000;
  }

  public static class ChatRoomMessageData {

    @Expose
    private String body;

    @Expose
    private long time;

    public String getBody() {
      return body;
    }

    public long getTime() {
      return time;
    }
  }

}
