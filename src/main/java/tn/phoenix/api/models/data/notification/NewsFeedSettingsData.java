/*
 * A single news-feed switch, stored in JSON as siteNewsFeed and true by default; equals compares
 * only that flag.
 */
package tn.phoenix.api.models.data.notification;

import com.google.gson.annotations.Expose;

public class NewsFeedSettingsData implements Cloneable, NotificationSettingState {

  @Expose
  private boolean siteNewsFeed = true;

  @Override
  public boolean isEnabled() {
    return siteNewsFeed;
  }

  @Override
  public void setEnabled(boolean enable) {
    this.siteNewsFeed = enable;
  }

  /**
   * Stays protected like Object.clone, so code outside this package cannot call it; NewsFeedData
   * reaches it through package access.
   */
  @Override
  protected NewsFeedSettingsData clone() {
    NewsFeedSettingsData clone = new NewsFeedSettingsData();
    clone.setEnabled(isEnabled());
    return clone;
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof NewsFeedSettingsData && siteNewsFeed == ((NewsFeedSettingsData)obj).siteNewsFeed;
  }
}
