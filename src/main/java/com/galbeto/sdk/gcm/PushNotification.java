/*
 * Base for push notifications. It holds display data: the message, an optional title, subtitle,
 * big text and summary, a small and a large icon resource, and a notification id. Handling of the
 * tap intent is left to subclasses. The constructor fixes the icons, id and message; the other
 * text fields start null until their setters run.
 */
package com.galbeto.sdk.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushNotification implements Serializable {

  private String message;
  private String title;
  private String subtitle;

  private String bigText;
  private String summary;

  private int drawableResId;
  private int largeIconResId;
  private int notificationId;

  /**
   * The second argument is stored as the large icon. Subclasses pass their own parameter names
   * straight through, so the argument order is small drawable first, large icon second.
   */
  public PushNotification(int drawableResId, int iconResId,
      String message, int notificationId) {
    this.largeIconResId = iconResId;
    this.message = message;
    this.drawableResId = drawableResId;
    this.notificationId = notificationId;
  }

  /**
   * Runs with the tapping intent. Each shown implementation gets the application as
   * DatingApplication from the context.
   */
  public abstract void handleIntent(Context context, Intent intent);

  public int getDrawableResId() {
    return drawableResId;
  }

  public int getLargeIconResId() {
    return largeIconResId;
  }

  public String getMessage() {
    return message;
  }

  public int getNotificationId() {
    return notificationId;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public String getBigText() {
    return bigText;
  }

  public void setBigText(String bigText) {
    this.bigText = bigText;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }
}
