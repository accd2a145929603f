/*
 * Keeps the user's ask-for-a-photo activities, mirrored in a database DAO. The inherited items
 * list is the in-memory copy, and the add and remove paths also update the cache. Login reloads
 * the unread activities from the cache and logout clears memory only. Server replies to photo and
 * private-photo requests hide progress and then show a toast or an upload dialog. Push messages
 * create new activities. It also wires the ask-for button on a profile view.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.database.AskForDao;
import com.galbeto.sdk.database.DatabaseManager;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.model.AskForActivity;
import com.galbeto.sdk.ui.dialog.DialogCallback;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tn.phoenix.api.actions.askfor.AskForPhotoAction;
import tn.phoenix.api.actions.askfor.AskForPrivatePhotoAction;
import tn.phoenix.api.models.data.askfor.AskForData;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.data.profile.ProfileActivity;
import tn.phoenix.api.models.messages.AskForPhotoMessage;

public class AskForManager extends ItemListManager<AskForActivity> {

  private final String tag = AskForManager.class.getName();
  DatingApplication app;

  /**
   * Activity types that count as ask-for activities.
   */
  private ArrayList<String> activityTypes;

  private DatabaseManager database;
  private AskForDao cache;
  private DialogCallback uploadListener;



  public AskForManager(Context context) {
    activityTypes = new AskForActionList(this);
    uploadListener = new AskForDialogListener(this);
    app = (DatingApplication) context.getApplicationContext();
    database = app.getDatabaseManager();
    cache = database.getAskForDao();
    app.getNetworkManager().registerServerAction(this, AskForPhotoAction.class);
    app.getNetworkManager().registerServerAction(this, AskForPrivatePhotoAction.class);
    app.getNetworkManager().registerServerMessage(this, AskForPhotoMessage.class);
    app.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);
    //Add ask_a_photo info from database
    if (app.getNetworkManager().isLoggedIn()) {
      items.addAll(cache.getUnreadActivities());
    }
  }

  @Override
  protected Comparator<AskForActivity> createComparator() {
    return new AskForActivityTimeComparator(this);
  }

  /**
   * Only when super.addItem accepts the activity is it stored in the cache. A rejected
   * activity leaves the cache untouched.
   */
  public boolean addActivity(AskForActivity activity) {
    if (super.addItem(activity)) {
      cache.insertAllAsync(Collections.singletonList(activity));
      return true;
    }
    return false;
  }

  public void removeActivity(AskForActivity activity) {
    cache.deleteActivity(activity);
    items.remove(activity);
  }

  public void markAsRead(AskForActivity activity) {
    markAsReadInternal(activity, true);
  }

  /**
   * Works on the list's own instance when an equal one is present, so the in-memory item changes
   * too; otherwise it uses the object passed in. Already-read activities are skipped entirely.
   * Passing update=false lets markAllAsRead notify listeners once for the whole batch.
   */
  public void markAsReadInternal(AskForActivity activity, boolean update) {
    if (activity.isUnread()) {
      int idx = items.indexOf(activity);
      AskForActivity act = idx >= 0 ? items.get(idx) : activity;
      try {
        act.setUnread(false);
        cache.markAsRead(act);
        if (update) {
          items.notifyListeners();
        }
      } catch (NullPointerException e) {
        Logger.error(tag, "Can't mark mail as read, 'cause it's not in the cache list");
      }
    }
  }

  public void markAllAsRead(List<AskForActivity> activities) {
    for (AskForActivity activity : activities) {
      markAsReadInternal(activity, false);
    }
    items.notifyListeners();
  }

  /**
   * Removes from data, in place, every activity equal to one in the database's full list (not only
   * unread ones) and returns that same list. Null data comes back null, and a null stored list
   * leaves data unchanged.
   */
  public List<AskForActivity> excludeStored(List<AskForActivity> data) {
    final List<AskForActivity> stored = database.getAskForDao().getActivities();
    if (data != null && stored != null) {
      data.removeAll(stored);
    }
    return data;
  }

  /**
   * Action.ASK_FOR.equals makes a null action return false instead of throwing. The type must also
   * appear in activityTypes.
   */
  public boolean isAskForActivity(ProfileActivity activity) {
    return ProfileActivity.Action.ASK_FOR.equals(activity.getAction()) && activityTypes.contains(activity.getActivityType());
  }

  /**
   * Marks rows as deleted in the cache, where removeActivity and removeItems delete them, and then
   * drops them from the list.
   */
  public void deleteActivities(List<AskForActivity> activities) {
    for (AskForActivity activity: activities) {
      cache.markAsDeleted(activity);
    }
    items.removeAll(activities);
  }

  @Override
  public boolean addItems(List activities) {
    if (super.addItems(activities)) {
      cache.insertAllAsync(activities);
      return true;
    }
    return false;
  }

  /**
   * Deletes the activities from the cache synchronously before dropping them from items. addItems
   * inserts them asynchronously, and only when super accepted them.
   */
  @Override
  public void removeItems(List activities) {
    cache.deleteAll(activities);
    items.removeAll(activities);
  }

  /**
   * A null askFor leaves the view untouched, and user itself must be non-null. The container is
   * hidden when a primary photo exists; otherwise it is shown and its button, if found, gets a
   * click listener.
   */
  public void bindAskForButton(View viewByIds, Profile user) {
    if (viewByIds != null && user.getAskFor() != null) {
      Profile.AskFor askFor = user.getAskFor();
      viewByIds.setVisibility(askFor.isPrimaryPhotoExists() ? View.GONE : View.VISIBLE);

      if (!askFor.isPrimaryPhotoExists()) {
        View askForBtn = viewByIds.findViewById(ViewIds.ask_for_a_photo_button);
        if (askForBtn != null) {
          askForBtn.setOnClickListener(new AskForProfileClickListener(this, user));
        }
      }
    }
  }

  /**
   * Progress is hidden before the success check, so it also disappears on failure. "confirm"
   * toasts that the request was sent. "redirect" opens the upload dialog, whose buttons go to
   * uploadListener. Any other value does nothing.
   */
  public void onServerAction(AskForPhotoAction action) {
    //hide progress
    app.getEventBus().post(ProgressController.hideProgress());
    if (action.isSuccess()) {
      AskForData askFor = action.getResponse().getData();
      if (askFor != null) {
        String resultAction = askFor.getAction();
        if ("confirm".equals(resultAction)) {
          Toast.makeText(app, StringResourceIds.ask_for_a_photo_sent, Toast.LENGTH_LONG).show();
        } else if ("redirect".equals(resultAction)) {
          app.getDialogHelper().showContractDialog(null, uploadListener, app.getString(StringResourceIds.ask_for_a_photo_upload_photo));
        }
      }
    }
  }

  /**
   * Both overrides send generic list calls through the cache-aware methods, so callers using the
   * ItemListManager interface keep the database in step.
   */
  @Override
  public void removeItem(AskForActivity item) {
    removeActivity(item);
  }

  @Override
  public boolean addItem(AskForActivity item) {
    return addActivity(item);
  }

  /**
   * Each login replaces the list with the cache's unread activities. Logout only empties memory
   * and leaves the database rows.
   */
  public void onEvent(LoginEvent event) {
    items.clear();
    items.addAll(cache.getUnreadActivities());
  }

  public void onEvent(LogoutEvent event) {
    items.clear();
  }

  /**
   * Only "confirm" is handled here; unlike the photo reply, there is no upload redirect.
   */
  public void onServerAction(AskForPrivatePhotoAction action) {
    //hide progress
    app.getEventBus().post(ProgressController.hideProgress());
    if (action.isSuccess()) {
      AskForData askFor = action.getResponse().getData();
      if (askFor != null) {
        String resultAction = askFor.getAction();
        if ("confirm".equals(resultAction)) {
          Toast.makeText(app, StringResourceIds.ask_for_private_photo_sent, Toast.LENGTH_LONG).show();
        }
      }
    }
  }

  /**
   * The profile lookup's result is discarded. The activity goes through addActivity, so it is
   * stored in the cache if accepted.
   */
  public void onRPCAction(AskForPhotoMessage askForPhotoMessage) {
    AskForActivity activity = new AskForActivity();
    activity.setActivityType(askForPhotoMessage.getAction());
    activity.setTime(askForPhotoMessage.getTime());
    String fullID = askForPhotoMessage.getUserId();
    app.getUserManager().getProfileById(fullID);
    activity.setSenderId(fullID);
    activity.setRecipientId(app.getUserManager().getCurrentUserId());
    addActivity(activity);
  }

  /**
   * Matches are collected into a separate list first, so items is not changed while it is being
   * iterated. Removal then goes through removeItems, which deletes them from the cache too.
   */
  public void removeBySender(String userId) {
    List<AskForActivity> activities = new ArrayList<>();
    for (AskForActivity askForActivity : items) {
      if (askForActivity.getSenderId().equals(userId)) {
        activities.add(askForActivity);
      }
    }
    removeItems(activities);
  }
}
