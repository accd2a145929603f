/*
 * Tracks flirtcast state. Messages arrive from the flirtcast form in search replies, and sends go
 * out through NetworkManager. The send reply stores the send time in preferences, notifies the
 * stored callback and shows a toast, a photo-upload redirect or an error. refreshItems tells each
 * registered ConfirmListener whether sending is ready (type 10) or whether the send-time window
 * has expired (type 11).
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.async.AsyncResult;
import com.galbeto.sdk.async.ResultCallback;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.flirtcast.RefreshFlirtCastEvent;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.SearchAction;
import tn.phoenix.api.actions.SendFlirtcastAction;
import tn.phoenix.api.models.data.FlirtCastData;
import tn.phoenix.api.models.data.flirtcast.FlirtCastCategory;
import tn.phoenix.api.models.data.flirtcast.FlirtCastSubject;

public class FlirtCastManager {

  private Context context;
  private final String logTag = "FlirtCastManager";

  private List<FlirtCastCategory> categories = null;
  private List<FlirtCastSubject> subjects = null;
  private List<String> messages;

  /**
   * Three days in milliseconds: 3*24*3600*1000 = 259,200,000. The product is computed in int and
   * fits, so it does not overflow before widening to long.
   */
  private final long cacheDurationMs = 3 * 24 * 3600 * 1000;
  private List<ConfirmListener> items = new ArrayList<>();
  private boolean sendInProgress;
  private ResultCallback callback;
  private DatingApplication app;
  private NetworkManager actionDispatcher;
  private AppPreferences preferences;

  public FlirtCastManager(Context context) {
    this.context = context;
    app = (DatingApplication) context.getApplicationContext();
    actionDispatcher = app.getNetworkManager();
    actionDispatcher.registerServerAction(this, SearchAction.class, SendFlirtcastAction.class);
    preferences = app.getPreferencesManager();
  }

  public boolean isReady() {
    return subjects != null && categories != null && !isSendInProgress();
  }

  /**
   * Expiry only matters once messages exist; with none the result is false whatever the time.
   */
  public boolean needsRefresh() {
    if (messages != null && !messages.isEmpty()) {
      return isCacheExpired();
    }
    return false;
  }

  private boolean isCacheExpired() {
    long waveTime = preferences.getFlirtbombSendTime();
    if (waveTime == 0) {
      // With no stored send time, the send is treated as six days ago, so the three-day window has
      // already passed and the cache counts as expired. 6*24*3600*1000 = 518,400,000 also stays
      // within int range.
      waveTime = System.currentTimeMillis() - 6 * 24 * 3600 * 1000;
    }
    return System.currentTimeMillis() > waveTime + cacheDurationMs;
  }

  private boolean isSendInProgress() {
    return sendInProgress;
  }

  /**
   * Each listener gets exactly one of onPositive or onNegative according to its type; other types
   * are skipped.
   */
  public void refreshItems() {
    for (ConfirmListener item : items) {
      switch (item.getType()) {
      case 10:
        if (isReady()) {
          item.onPositive();
        } else item.onNegative();
        break;
      case 11:
        if (needsRefresh()) {
          item.onPositive();
        } else item.onNegative();
        break;
      }
    }
  }

  public void setCallback(ResultCallback callback) {
    this.callback = callback;
  }

  public void notifySendCompleted() {
    if (callback != null) {
      AsyncResult result = new AsyncResult();
      callback.onResult(result);
    }
  }

  /**
   * Drops a flirtbomb: the first flirtcast message goes to the members around the user; the
   * callback hears when it was sent.
   */
  public void sendFlirtBomb(ResultCallback callback) {
    // messages must already be non-empty, from a search reply, or get(0) throws. The callback
    // stays stored until replaced and fires through notifySendCompleted on a successful reply.
    setCallback(callback);
    actionDispatcher.sendFlirtcast(messages.get(0), 0, false);
  }

  public List<String> getMessages() {
    return messages;
  }

  /**
   * A reply without messages keeps the previous ones, so an empty form doesn't clear them.
   */
  public void onServerAction(SearchAction action) {
    if (action.isSuccess() && action.getResponse().getData().getFlirtcastForm() != null) {
      List<String> msg = action.getResponse().getData().getFlirtcastForm().getMessages();
      if (msg != null && !msg.isEmpty()) {
        messages = msg;
      }
    }
  }

  /**
   * Progress is hidden on every reply. On success the stored send time restarts the three-day
   * window checked by needsRefresh, and listeners are refreshed with a toast only when the reply
   * carries a message. On failure, a redirect containing photoupload_motivation opens the upload
   * dialog, and any other failure with a response shows the generic error toast. A refresh event
   * is posted on every failure.
   */
  public void onServerAction(SendFlirtcastAction action) {
    app.getEventBus().post(ProgressController.hideProgress());
    if (action.isSuccess()) {
      notifySendCompleted();
      preferences.setFlirtbombSendTime(System.currentTimeMillis());
      FlirtCastData data = action.getResponse().getData();
      if (data.getMessage() != null) {
        app.getFlirtCastManager().refreshItems();
        showToast(data.getMessage());
      }
    } else {
      if (action.getResponse() != null) {
        String redirect = action.getResponse().getMeta().getRedirect();
        if (!TextUtils.isEmpty(redirect) && redirect.contains("photoupload_motivation")) {
          redirectToPhotoUpload();
        } else {
          showToast(app.getResources().getString(StringResourceIds.error_send_flirtcast));
        }
      }
      postRefreshEvent();
    }
  }

  public void showToast(String toast) {
    Toast.makeText(app, toast, Toast.LENGTH_LONG).show();
  }

  protected void redirectToPhotoUpload() {
    app.getDialogHelper().showFlirtbombUpload();
  }

  public void postRefreshEvent() {
    app.getEventBus().post(new RefreshFlirtCastEvent());
  }
}
