/*
 * Renders one message row of a conversation list and rebinds it for each item. The constructor
 * runs initViews, which inflates the self or other layout chosen by the self flag and looks up the
 * body, author, time, avatar and root views. Subclasses choose the layouts and supply the raw body
 * text through getBody2. bind then fills the body and time, and fills author and avatar only when
 * the item's profile is initialized. Body taps go through TextClickListener to the listener given
 * to setClickListener; the HTML flag and avatar listener are read during bind, so they must be set
 * before it.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.MixedResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.ResourceManager;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.ui.communications.CommunicationsItem;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tn.phoenix.api.models.data.profile.Profile;

public abstract class BaseChatMessageView extends FrameLayout {

    protected DatingApplication application;
    protected boolean self;

    protected ChatMessageUserAvatar avatar;
    protected ViewGroup rootView;
    protected TextView timeView;
    protected TextView bodyView;
    protected TextView authorView;
    OnClickListener clickListener;
    private OnClickListener avatarClickListener;
    private ResourceManager resourceManager;
    /**
     * Sender ids, read from a string-array resource, whose messages keep their links when HTML is
     * enabled.
     */
    private List<String> allowedApps;

    private CommunicationsItem message;

    // time only, 12-hour clock with capitalized AM/PM
    protected final int usaDateFormat = 321;
    // time only, abbreviated
    protected final int defaultDateFormat = 16385;

    protected UserManager userManager;

    private String linkPattern = "<a href[^>]*>(.*?)</a>";
    /**
     * Captures the value between "&sId=" and the next "&"; a value at the very end of the text,
     * with no trailing ampersand, is not matched.
     */
    private String senderIdPattern = "&sId=(.*?)&";
    private boolean htmlEnabled;

    /**
     * Created in a field initializer, so it already exists when the constructor calls initViews
     * and attaches it to the body view.
     */
    private View.OnClickListener textClickListener = new TextClickListener(this);

    public BaseChatMessageView(Context context, boolean self) {
        super(context);
        this.self = self;
        initViews();
    }

    /**
     * Called from initViews inside the superclass constructor, so an override runs before the
     * subclass's own fields are initialized and must not rely on them.
     */
    protected int getSelfLayoutId() {
        return LayoutIds.list_item_communications_message_self;
    }

    protected int getOtherLayoutId() {
        return LayoutIds.list_item_communications_message;
    }

    protected void initViews() {
        application = ((DatingApplication)getContext().getApplicationContext());
        resourceManager = application.getResourceManager();
        userManager = application.getUserManager();
        allowedApps = Arrays.asList(application.getResources().getStringArray(MixedResources.allowed_apps_for_cross_imb));

        int layoutId = self ? getSelfLayoutId() : getOtherLayoutId();

        inflate(getContext(), layoutId, this);
        setOnClickListener(clickListener);

        bodyView = (TextView) findViewById(ViewIds.chat_message_body_text_view);
        bodyView.setOnClickListener(textClickListener);

        authorView = (TextView) findViewById(ViewIds.chat_message_author);
        timeView = (TextView) findViewById(ViewIds.chat_message_time);
        avatar = (ChatMessageUserAvatar) findViewById(ViewIds.user_avatar);
        rootView = (ViewGroup) findViewById(ViewIds.chat_message_root);
    }

    /**
     * Stores the item first, so getMessage already returns it while the body, time and author are
     * bound.
     */
    public void bind(CommunicationsItem item) {
        this.message = item;

        bindBody(item);
        bindTime(item);

        // Author text and avatar are touched only for a non-null, initialized profile; otherwise
        // they keep whatever an earlier bind set.
        boolean isProfileInitialized = item.getProfile() != null && item.getProfile().isInited();
        if (isProfileInitialized) {
            bindAuthor(item);
        }
    }

    private void bindAuthor(CommunicationsItem item) {
        Profile profile = item.getProfile();
        authorView.setText(profile.getLogin());
        // The avatar listener is read here, so setAvatarClickListener affects only binds made
        // after it.
        avatar.setOnClickListener(avatarClickListener);
        avatar.onProfileSelected(profile);
    }

    protected void bindBody(CommunicationsItem item) {
        CharSequence text = getBody2(item);
        // A null body becomes empty text, so the HTML and emoji steps below always get a string.
        text = text == null ? "" : text;

        // Link stripping runs on the raw markup before Html.fromHtml, because after parsing the
        // anchor tags and the sId parameter are no longer present as text.
        if (htmlEnabled) {
            text = Html.fromHtml(stripLinks(text.toString()).toString());
        }

        // Copies the text into a mutable Editable so replaceEmojis can change it in place before
        // it is shown.
        Editable editable = Editable.Factory.getInstance().newEditable(text);
        resourceManager.replaceEmojis(application, editable);
        bodyView.setText(editable);
    }

    /**
     * Unwraps every anchor to its inner text when the text carries a sender id that is not in
     * allowedApps. With no id, an empty id or an allowed one, the text comes back unchanged.
     * Example: "&sId=x& <a href='u'>Get</a>" with x not allowed yields "&sId=x& Get".
     */
    private String stripLinks(String text) {
        String senderId = extractSenderId(text);
        if (!TextUtils.isEmpty(senderId) && !allowedApps.contains(senderId)) {
            Pattern pattern = Pattern.compile(linkPattern);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                // Each pass rewrites the first anchor still left in text. The matcher walks the
                // unchanged original, so the loop runs once per anchor found there.
                // quoteReplacement keeps a "$" or "\" in the link text literal.
                text = text.replaceFirst(linkPattern, Matcher.quoteReplacement(matcher.group(1)));
            }
        }
        return text;
    }

    /**
     * Returns the first sId value found, or null when there is none.
     */
    private String extractSenderId(String text) {
        Pattern pattern = Pattern.compile(senderIdPattern);
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Returns the raw body of the item; a null result is treated as empty by bindBody.
     */
    protected abstract String getBody2(CommunicationsItem item);

    protected void bindTime(CommunicationsItem item) {
        // A time of zero or below is shown as blank text, which also clears a value left over from
        // an earlier item.
        if (item.getNotification().getTime() > 0) {
            String dateStr = formatTime(item.getNotification().getTime());
            timeView.setText(dateStr);
        } else {
            timeView.setText("");
        }
    }

    /**
     * Shared by every formatTime call on this view instead of allocating a new Calendar each time.
     */
    private Calendar calendar = Calendar.getInstance();
    private String formatTime(long time) {
        calendar.setTimeInMillis(time);
        Profile ownProfile = application.getUserManager().getCurrentUser();

        int dateFormat = defaultDateFormat;
        // The USA format is chosen only for a current user with geo data whose country code equals
        // "USA", ignoring case; a missing user or missing geo falls back to the default format.
        if (ownProfile != null && ownProfile.getGeo() != null && "USA".equalsIgnoreCase(ownProfile.getGeo().getCountryCode())) {
            dateFormat = usaDateFormat;
        }

        return DateUtils.formatDateTime(application, calendar.getTimeInMillis(), dateFormat);
    }

    /**
     * Kept for TextClickListener, which forwards body taps, and also set on the whole view.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        setOnClickListener(clickListener);
    }

    public void setAvatarClickListener(OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setHtmlEnabled(boolean htmlEnabled) {
        this.htmlEnabled = htmlEnabled;
    }

    public CommunicationsItem getMessage() {
        return message;
    }
}
