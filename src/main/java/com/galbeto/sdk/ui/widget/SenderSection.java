/*
 * A message composer made of an emoji-capable text field, a send button and a smiley button that
 * toggles an emoji panel. Styled attributes set the hint, the send label, the minimum field height
 * and which action buttons appear. Views are wired in onFinishInflate, and the emoji panel is
 * built on each attach. With a hardware keyboard the emoji pager sits in a holder view of the
 * activity layout; otherwise it sits in a popup at the bottom of the drawer layout, sized to the
 * space the soft keyboard takes. Whether the panel is open survives instance-state saves.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.widget.emojismile.EmojiEditText;
import com.galbeto.sdk.ui.widget.emojismile.EmojiViewPager;
import com.galbeto.sdk.util.ViewUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SenderSection extends RelativeLayout {

    /**
     * Fragment tag of the RetainHelper that is removed when this view is detached.
     */
    private final String fragmentTag = "EditTextSender";
    /**
     * Source of cached text. setTextSource posts updateRunnable after setting it.
     */
    TextHolder textSource;
    private SectionStyle senderType;
    private List<SenderAction> senderActions;
    private CharSequence sendButtonText;
    private CharSequence hintText;
    private int minHeight;
    EmojiEditText editText;
    DrawerLayout drawerLayout;
    BaseActivity activity;
    private InputMethodManager inputMethodManager;
    PopupWindow smilePopup;
    /**
     * True while the emoji panel is shown. It is saved and restored with instance state so that
     * attach can reopen the panel.
     */
    boolean smileVisible = false;
    ImageButton smileButton;
    EmojiViewPager emojiPager;
    private int smileWindowHeight;
    /**
     * True when the configuration reports a QWERTY keyboard. This picks the in-layout pager
     * instead of the popup.
     */
    boolean hasHardKeyboard;
    private LinearLayout smilePagerHolder;
    /**
     * -1 until setupSmilePanel computes the soft-keyboard height; lastSmileHeight keeps the height
     * the popup was last set up with.
     */
    int smileHeight = -1;
    int lastSmileHeight = -1;
    /**
     * The real display height minus the app window height, computed in initViews and subtracted in
     * computeSmileHeight.
     */
    private int navBarHeight;

    private View sendButton;
    boolean pendingRestore;

    /**
     * Any pending post of this runnable is removed before each new post, so only the latest
     * restore runs.
     */
    private final Runnable updateRunnable = new SenderRestoreRunnable(this);

    public SenderSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout(context);
    }

    public SenderSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        inflateLayout(context);
    }

    public SenderSection(Context context) {
        this(context, null, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        readStyledAttributes(attrs);
        if (senderActions == null) {
            // If the attribute yields no list, all sender actions are enabled.
            senderActions = Arrays.asList(SenderAction.values());
        }
    }

    private void readStyledAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.Sender);
        try {
            // When the attribute is absent, SIMPLE's ordinal is used. Any given value is used as
            // an index into SectionStyle.values(), so the attribute's values must follow the enum
            // order.
            int type = a.getInt(StyleableIds.Sender_type, SectionStyle.SIMPLE.ordinal());
            senderType = SectionStyle.values()[type];
            senderActions = ViewUtils.getEnumList(a, StyleableIds.Sender_senderAction, SenderAction.values());
            hintText = a.getText(StyleableIds.Sender_textHint);
            sendButtonText = a.getText(StyleableIds.Sender_sendButtonText);
            minHeight = a.getDimensionPixelSize(StyleableIds.Sender_editTextMinHeight, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    private void  inflateLayout(Context context) {
        // The same layout is inflated for every style.
        inflate(context, LayoutIds.section_sender_simple, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after inflation has finished, so the ids looked up in initViews resolve to
        // child views.
        initViews();
    }

    private void initViews() {
        // The context must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getContext();
        DisplayMetrics windowMetrics = getResources().getDisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // For example, a real height of 1920 and a window height of 1794 give 126 pixels, which is
        // taken as the navigation bar height.
        navBarHeight = metrics.heightPixels - windowMetrics.heightPixels;

        editText = (EmojiEditText) findViewById(ViewIds.sender_edit_text);

        editText.setMinHeight(minHeight);

        sendButton = findViewById(ViewIds.sender_send_message_button);
        // Each button is tagged with the action it performs.
        sendButton.setTag(SenderAction.SEND);
        smileButton = (ImageButton) findViewById(ViewIds.sender_smiles_button);
        smileButton.setTag(SenderAction.SMILE);
        if (sendButtonText != null) {
            if (sendButton instanceof Button) {
                ((Button)sendButton).setText(sendButtonText);
            }
        }
        editText.setHint(hintText);
        // The input method manager and the send and editor handlers are set up only outside the
        // layout editor.
        if (!isInEditMode()) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            sendButton.setOnClickListener(new SendClickListener(this));
            editText.setOnEditorActionListener(new EditorActionListener(this));
        }

        updateButtonVisibility(this);

        drawerLayout = (DrawerLayout) activity.findViewById(ViewIds.activity_main_root);
        initSmileSupport();
    }

    /**
     * The smiley button starts hidden and is shown only if senderActions contains SMILE. The send
     * button is only ever made visible here, so its hidden default comes from the layout.
     */
    private void updateButtonVisibility(ViewGroup viewGroup) {
        smileButton.setVisibility(GONE);
        for (int i = 0; i < senderActions.size(); i++) {
            switch (senderActions.get(i)) {
                case SEND: {
                    sendButton.setVisibility(VISIBLE);
                    break;
                }
                case SMILE: {
                    smileButton.setVisibility(VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables every child recursively, not just this container.
        ViewUtils.setEnabledRecursive(this, enabled);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any state other than VISIBLE, meaning INVISIBLE or GONE, also closes the soft keyboard
        // for the text field.
        if (visibility != VISIBLE) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.setVisibility(visibility);
    }

    public void clearText() {
        editText.setText(null);
    }

    public void appendText(String text) {
        editText.append(text);
    }

    public void setTextSource(TextHolder textSource) {
        this.textSource = textSource;
        // Removing the callback first keeps at most one restore pending.
        removeCallbacks(updateRunnable);
        post(updateRunnable);
    }

    /**
     * Parcels only the emoji-panel flag, written as 1 or 0 after the superclass state. The parcel
     * constructor must read it back in that same order.
     */
    static class SavedState extends BaseSavedState {
        boolean smileVisible;

        public SavedState(Parcel source) {
            super(source);
            smileVisible = source.readInt() == 1;
        }

        public SavedState(SenderSection sender, Parcelable superState) {
            super(superState);
            this.smileVisible = sender.smileVisible;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(smileVisible ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * A headless fragment that keeps its instance across configuration changes, so its key-to-text
     * map survives activity recreation.
     */
    public static class RetainHelper extends Fragment {

        private final static String TAG = RetainHelper.class.getSimpleName();

        private final HashMap<String, CharSequence> text = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        public static RetainHelper find(BaseActivity activity, String tag) {
            final FragmentManager fm = activity.getSupportFragmentManager();
            // Looked up by the class's simple name. On first use it is created and added, and
            // executePendingTransactions makes it findable at once, so later calls return the same
            // instance.
            RetainHelper helper = (RetainHelper) fm.findFragmentByTag(TAG);
            if (helper == null) {
                helper = new RetainHelper();
                fm.beginTransaction().add(helper, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            return helper;
        }

        public CharSequence getText(String key) {
            return text.get(key);
        }

        public void setText(String key, CharSequence text) {
            this.text.put(key, text);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(this, superState);
        ss.smileVisible = smileVisible;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Assumes the state is a BaseSavedState. The flag is read only from this class's
        // SavedState, and the superclass gets back the inner state it saved.
        BaseSavedState baseState = (BaseSavedState) state;
        if (baseState instanceof  SavedState) {
            smileVisible = ((SavedState) state).smileVisible;
        }
        super.onRestoreInstanceState(baseState.getSuperState());
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);

        // Either text may be null when the field or the text source is missing. Both are handed to
        // TextSetRunnable, posted to run after the save pass.
        Editable text = editText != null ? editText.getText() : null;
        String cachedText = this.textSource != null ? this.textSource.getText() : null;
        post(new TextSetRunnable(this, cachedText, text));
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);
    }

    public void dismissSmiles() {
        // A local copy lets the field be nulled. The next setupSmilePanel then builds a new popup,
        // and unlike hideSmiles this leaves smileVisible unchanged.
        final PopupWindow smilePopup = this.smilePopup;
        if (smilePopup != null) {
            smilePopup.dismiss();
            this.smilePopup = null;
            smileButton.setImageResource(AppDrawables.button_chatroom_smile);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension. An identifier of 0 means it was not
        // found, and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initSmileSupport() {
        smileWindowHeight = activity.getResources().getDimensionPixelSize(DimensionIds.Sender_Section_SmileWindow_Height);
        hasHardKeyboard = activity.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_QWERTY;
        if (!hasHardKeyboard) {
            // Clicks on the field get this listener only when no hardware keyboard is present.
            editText.setOnClickListener(new SenderToggleClickListener(this));
        }
        editText.setListener(new SenderEmojiListener(this));

        smileButton.setOnClickListener(new SmileButtonClickListener(this));
    }

    final void setupSmilePanel() {
        if (hasHardKeyboard) {
            smilePagerHolder = (LinearLayout) activity.findViewById(ViewIds.smile_pager_holder);
            if (emojiPager == null) {
                emojiPager = new EmojiViewPager(activity, editText, 6, 7);
                // The pager is added to the holder once; later calls only resize and hide it.
                smilePagerHolder.addView(emojiPager);
            }
            emojiPager.getLayoutParams().height = smileWindowHeight;
            emojiPager.setVisibility(GONE);
        } else {
            // The popup height follows the soft keyboard's current height and is recomputed on
            // each call.
            smileHeight = computeSmileHeight();
            if (smilePopup == null) {
                // Passing false makes the popup non-focusable, so the text field keeps focus.
                smilePopup = new PopupWindow(drawerLayout, LayoutParams.MATCH_PARENT, smileHeight, false);
                emojiPager = new EmojiViewPager(activity, editText, 6, 7);
                smilePopup.setContentView(emojiPager);
                smilePopup.getContentView().setVisibility(GONE);
                // The popup is placed at once only if a keyboard height was measured, and its
                // content stays GONE until showSmiles. A closed keyboard gives 0, so nothing is
                // shown.
                if (smileHeight != 0) {
                    smilePopup.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0);
                }
            }
            lastSmileHeight = smileHeight;
            emojiPager.setBackgroundColor(getContext().getResources().getColor(ResourceIds.Communication_Smiles_BG));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupSmilePanel();
        // Reopens the panel if it was open when state was saved.
        if (smileVisible) {
            showSmiles();
        }
        // The layout listener is added on attach and removed on detach, so it runs only while the
        // view is attached.
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewUtils.removeOnGlobalLayoutListener(drawerLayout, layoutListener);

        final RetainHelper helper
                = (RetainHelper) activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (helper != null) {
            // The helper stored under fragmentTag, if any, is removed when the view leaves the
            // window.
            activity.getSupportFragmentManager().beginTransaction().remove(helper).commit();
        }
    }

    // Space taken by the soft keyboard: root height minus the visible frame, status bar and navigation bar.
    final int computeSmileHeight() {
        // For example, a 1920 root, a visible frame from 63 to 1000, a 63 status bar and a 126
        // navigation bar give 1920 - 937 - 63 - 126 = 794. With the keyboard closed the frame
        // spans 63 to 1794, which gives 0.
        Rect r = new Rect();
        drawerLayout.getWindowVisibleDisplayFrame(r);
        int heightDiff = drawerLayout.getRootView().getHeight() -
                (r.bottom - r.top) -getStatusBarHeight() - navBarHeight;
        return heightDiff;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener
            = new KeyboardLayoutListener(this);

    final void showKeyboard() {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(editText, 0);
    }

    public void hideSmiles() {
        // A hardware keyboard only hides the pager. Otherwise the popup content is hidden and the
        // popup dismissed but kept, so showSmiles can place it again.
        if (hasHardKeyboard) {
            if (emojiPager != null) {
                emojiPager.setVisibility(GONE);
            }
        } else {
            if (smilePopup != null) {
                smilePopup.getContentView().setVisibility(GONE);
                smilePopup.dismiss();
            }
        }
        smileButton.setImageResource(AppDrawables.button_chatroom_smile);
        smileVisible = false;
    }

    final void showSmiles() {
        if (hasHardKeyboard) {
            // Expects setupSmilePanel to have created the pager already.
            emojiPager.setVisibility(VISIBLE);
        } else {
            // Without a popup nothing is shown, but the icon and the flag below are still updated.
            if (smilePopup != null) {
                smilePopup.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0);
                smilePopup.getContentView().setVisibility(VISIBLE);
            }
        }
        // While the panel is open the button shows the keyboard icon; hideSmiles restores the
        // smile icon.
        smileButton.setImageResource(AppDrawables.button_chatroom_keyboard);
        smileVisible = true;
    }
}
