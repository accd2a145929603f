/*
 * Configures the Universal Image Loader singleton with a downloader that sends the network
 * manager's headers, and copies those headers again whenever a token refresh action or a
 * SessionUpdatedEvent arrives. initImageLoader builds three DisplayImageOptions sets once:
 * stretched ones for displayImage, memory-cached scaled ones for photos, and full-size disk-cached
 * ones for loadImage and displayImageUncached. It also holds an emoji table whose
 * single-code-point codes are drawn as ImageSpans in text. The rest picks a PhotoSize from screen
 * width and connection type, finds disk-cached photos and maps a profile's status to an icon.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.SessionUpdatedEvent;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.emojismile.Emoji;
import com.galbeto.sdk.ui.widget.emojismile.EmojiEditText;
import com.galbeto.sdk.util.ImageDownloaderWithHeaders;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import tn.phoenix.api.actions.RefreshTokenAction;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.PhotoSize;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Controller to group interactions with resources: should operate on caching,
 * loading and set of the resources.
 */
public class ResourceManager {
    private final Context context;
    /**
     * Backs addPendingUrl and isPending.
     */
    private Set<String> loadedUrls = new HashSet<String>();

    private DatingApplication application;
    private NetworkManager account;

    List<String> pendingUrls = Collections.synchronizedList(new LinkedList<String>());
    private ResourceImageLoadTracker refreshListener = new ResourceImageLoadTracker(this);
    /**
     * UNIL options to share between all photos display
     */
    private DisplayImageOptions stretchedOptions;
    private DisplayImageOptions photoOptions;
    private DisplayImageOptions uncachedOptions;
    private ImageDownloaderWithHeaders imageDownloader;

    public ResourceManager(Context context) {
        this.context = context;
        application = (DatingApplication) context.getApplicationContext();
        this.account = application.getNetworkManager();
        // Routes RefreshTokenAction results to onServerAction below.
        account.registerServerAction(this, RefreshTokenAction.class);
        initEmojis();

        // Must run before the next line, because initImageLoader is what creates imageDownloader;
        // swapping them would throw a NullPointerException.
        initImageLoader();
        imageDownloader.setHeaders(account.getHeaders());
        application.getEventBus().register(this, SessionUpdatedEvent.class);
    }

    public void onServerAction(RefreshTokenAction action) {
        // Copies the headers again after a token refresh so later downloads carry the new values;
        // onEvent does the same after a session update.
        imageDownloader.setHeaders(account.getHeaders());
    }

    public void onEvent(SessionUpdatedEvent event) {
        imageDownloader.setHeaders(account.getHeaders());
    }

    private void initImageLoader() {
        imageDownloader = new ImageDownloaderWithHeaders(context);

        com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);

        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Half of the cores; the value is not used further
        int processors = availableProcessors >= 2 ? (int) Math.floor(availableProcessors / 2) : availableProcessors;

        // Four download threads and a weak-reference memory cache, whose bitmaps the garbage
        // collector may reclaim once nothing else holds them.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(4)
                .imageDownloader(imageDownloader)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .build();

        // The library keeps one global instance and ignores init once it is configured, so only
        // the first configuration applied takes effect for every caller.
        ImageLoader.getInstance().init(config);

        ImageScaleType policy =
                ImageScaleType.IN_SAMPLE_POWER_OF_2;

        // Memory cache only, with no disk cache; power-of-two downsampling toward the view size;
        // RGB_565 at 2 bytes per pixel; the view cleared before each load; and a loading resource
        // id of 0, which shows no placeholder.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // Default options to be re-used
        photoOptions = builder
                .cacheInMemory(true)
                .showImageOnLoading(0)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(policy)
                .build();

        ImageScaleType noScalePolicy =
                ImageScaleType.NONE;

        DisplayImageOptions.Builder uncachedBuilder = new DisplayImageOptions.Builder();
        // Caches in memory and on disk, and ImageScaleType.NONE skips downsampling, so images
        // decode at full size.
        uncachedOptions = uncachedBuilder
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(0)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(noScalePolicy)
                .build();

        ImageScaleType stretchedPolicy =
                ImageScaleType.EXACTLY_STRETCHED;

        DisplayImageOptions.Builder stretchedBuilder = new DisplayImageOptions.Builder();
        // Scales to exactly the target size, and without resetViewBeforeLoading the previous
        // bitmap stays visible while the next one loads.
        stretchedOptions = stretchedBuilder
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(0)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(stretchedPolicy)
                .build();
    }

    /**
     * DisplaysImage at given view
     */
    public void displayImage(ImageView view, String imageUrl, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(imageUrl, view, stretchedOptions, listener);
    }

    public void loadImage(String imageUrl, ImageLoadingListener listener) {
        // No target view: the bitmap reaches the caller only through the listener.
        ImageLoader.getInstance().loadImage(imageUrl, uncachedOptions, listener);
    }

    /**
     * Extracts image view from switcher switcher
     */
    private ImageView getSwitcherImageView(ProgressImageSwitcher switcher) {
        ImageView imageView = switcher.getImageView();
        // Tags the view with its switcher so code holding only the ImageView can get back to the
        // ProgressImageSwitcher.
        imageView.setTag(switcher);
        return imageView;
    }

    public void displayPhoto(ProgressImageSwitcher switcher, Photo photo) {
        ImageView imageView = getSwitcherImageView(switcher);
        displayPhotoInView(imageView, photo);
    }

    public void displayPhotoInView(ImageView imageView, Photo photo) {
        // Always requests the full-size URL, with no listener, so callers get no completion
        // callback.
        ImageLoader.getInstance().displayImage(photo.getFullSizeUrl(), imageView, photoOptions);
    }

    public void displayImageUncached(ImageView imageView, String photoUrl, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(photoUrl, imageView, uncachedOptions, listener);
    }


    public void clearPending() {
        pendingUrls.clear();
    }


    protected List<Emoji> emojis;

    protected void initEmojis() {
        // Each code is built from one code point via String(int[], offset, count), and code points
        // above 0xFFFF become two chars. Order matters because findEmojiResource returns the first
        // entry whose code matches.
        emojis = new ArrayList<Emoji>();
        emojis.add(new Emoji(new String(new int[]{0x1F609}, 0, 1), "[wink]", AppDrawables.wink));
        emojis.add(new Emoji(new String(new int[]{0x1F60F}, 0, 1), "[smirk]", AppDrawables.smirk));
        emojis.add(new Emoji(new String(new int[]{0x1F60E}, 0, 1), "[sunglasses]", AppDrawables.sunglasses));
        emojis.add(new Emoji(new String(new int[]{0x1F604}, 0, 1), "[smile]", AppDrawables.smile));
        emojis.add(new Emoji(new String(new int[]{0x1F606}, 0, 1), "[laughing]", AppDrawables.laughing));
        emojis.add(new Emoji(new String(new int[]{0x1F60A}, 0, 1), "[blush]", AppDrawables.blush));
        emojis.add(new Emoji(new String(new int[]{0x1F61B}, 0, 1), "[stuck_out_tongue]", AppDrawables.stuck_out_tongue));

        emojis.add(new Emoji(new String(new int[]{0x1F607}, 0, 1), "[innocent]", AppDrawables.innocent));
        emojis.add(new Emoji(new String(new int[]{0x1F636}, 0, 1), "[no_mouth]", AppDrawables.no_mouth));
        emojis.add(new Emoji(new String(new int[]{0x1F615}, 0, 1), "[confused]", AppDrawables.confused));
        emojis.add(new Emoji(new String(new int[]{0x1F624}, 0, 1), "[triumph]", AppDrawables.triumph));
        emojis.add(new Emoji(new String(new int[]{0x1F631}, 0, 1), "[scream]", AppDrawables.scream));
        emojis.add(new Emoji(new String(new int[]{0x1F61F}, 0, 1), "[worried]", AppDrawables.worried));
        emojis.add(new Emoji(new String(new int[]{0x1F622}, 0, 1), "[cry]", AppDrawables.cry));
        emojis.add(new Emoji(new String(new int[]{0x1F620}, 0, 1), "[smile_angry]", AppDrawables.smile_angry));

        emojis.add(new Emoji(new String(new int[]{0x1F44D}, 0, 1), "[like]", AppDrawables.like));
        emojis.add(new Emoji(new String(new int[]{0x1F44E}, 0, 1), "[dislike]", AppDrawables.dislike));
        emojis.add(new Emoji(new String(new int[]{0x1F44F}, 0, 1), "[clap]", AppDrawables.clap));
        emojis.add(new Emoji(new String(new int[]{0x1F44C}, 0, 1), "[ok_hand]", AppDrawables.ok_hand));
        emojis.add(new Emoji(new String(new int[]{0x1F44B}, 0, 1), "[wave]", AppDrawables.wave));

        emojis.add(new Emoji(new String(new int[]{0x1F382}, 0, 1), "[birthday]", AppDrawables.birthday));
        emojis.add(new Emoji(new String(new int[]{0x1F37A}, 0, 1), "[smile_beer]", AppDrawables.smile_beer));
        emojis.add(new Emoji(new String(new int[]{0x1F647}, 0, 1), "[bow]", AppDrawables.bow));
        emojis.add(new Emoji(new String(new int[]{0x1F552}, 0, 1), "[clock1130]", AppDrawables.clock1130));
        emojis.add(new Emoji(new String(new int[]{0x26C5}, 0, 1), "[cloud]", AppDrawables.cloud));
        emojis.add(new Emoji(new String(new int[]{0x2615}, 0, 1), "[coffee]", AppDrawables.coffee));

        emojis.add(new Emoji(new String(new int[]{0x1F354}, 0, 1), "[hamburger]", AppDrawables.hamburger));
        emojis.add(new Emoji(new String(new int[]{0x1F649}, 0, 1), "[hear_no_evil]", AppDrawables.hear_no_evil));
        emojis.add(new Emoji(new String(new int[]{0x1F496}, 0, 1), "[heart]", AppDrawables.heart));
        emojis.add(new Emoji(new String(new int[]{0x1F48B}, 0, 1), "[kiss]", AppDrawables.kiss));
        emojis.add(new Emoji(new String(new int[]{0x1F4B0}, 0, 1), "[moneybag]", AppDrawables.moneybag));
        emojis.add(new Emoji(new String(new int[]{0x1F4AA}, 0, 1), "[muscle]", AppDrawables.muscle));
        emojis.add(new Emoji(new String(new int[]{0x1F3B5}, 0, 1), "[musical_note]", AppDrawables.musical_note));
        emojis.add(new Emoji(new String(new int[]{0x1F339}, 0, 1), "[rose]", AppDrawables.rose));

        emojis.add(new Emoji(new String(new int[]{0x1F31F}, 0, 1), "[star]", AppDrawables.star));
        emojis.add(new Emoji(new String(new int[]{0x26C5}, 0, 1), "[cloud]", AppDrawables.cloud));
        emojis.add(new Emoji(new String(new int[]{0x2600}, 0, 1), "[sunny]", AppDrawables.sunny));
        emojis.add(new Emoji(new String(new int[]{0x1F4AD}, 0, 1), "[thought_balloon]", AppDrawables.thought_balloon));
        emojis.add(new Emoji(new String(new int[]{0x1F379}, 0, 1), "[tropical_drink]", AppDrawables.tropical_drink));
    }

    public List<Emoji> getEmojis() {
        // Returns the field itself, so changes made through it alter the table that replaceEmojis
        // searches.
        return emojis;
    }

    public int findEmojiResource(List<Emoji> emojiList, String code) {
        // Linear scan comparing codes with equals; -1 means not found, which replaceEmojis and
        // insertEmoji test for.
        for (int i = 0; i < emojiList.size(); ++i) {
            Emoji emoji = emojiList.get(i);
            if (emoji.getCode().equals(code)) {
                return emoji.getResourceId();
            }
        }
        return -1;
    }

    public void replaceEmojis(Context context, Spannable spannable) {
        String text = spannable.toString();

        // i walks chars, not code points: for a two-char emoji at index 1, i=1 spans chars 1 to 3,
        // and then i=2 reads a lone low surrogate that matches nothing.
        for (int i = 0; i < text.length(); ++i) {
            CharSequence subSequence = text.subSequence(i, text.offsetByCodePoints(i, 1));
            String code = subSequence.toString().trim();
            int resId = findEmojiResource(emojis, code);
            if (resId != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the emoji out of its
                // image span.
                spannable.setSpan(new ImageSpan(context, resId, ImageSpan.ALIGN_BOTTOM), i, text.offsetByCodePoints(i, 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void insertEmoji(Context context, Emoji emoji, EmojiEditText editText) {
        String text = emoji.getCode();
        int index = editText.getSelectionStart();

        // Inserts only the first code point of the code at the cursor; a two-char code inserted at
        // index 5 fills 5 to 7, the range the span below covers.
        editText.getText().insert(index, text, 0, text.offsetByCodePoints(0, 1));

        int resId = emoji.getResourceId();
        if (resId != -1) {
            ImageSpan imageSpan = new ImageSpan(context, resId, ImageSpan.ALIGN_BOTTOM);
            editText.getText().setSpan(imageSpan, index, text.offsetByCodePoints(0,1) + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void addPendingUrl(String url) {
        // Records the URL in loadedUrls, the set isPending reads.
        loadedUrls.add(url);
    }

    public boolean isPending(String url) {
        return loadedUrls.contains(url);
    }

    public PhotoSize getPhotoSize() {
        // Getting display size
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        PhotoSize size;
        // Example: a width of 320 px gives SMALL, 480 gives NORMAL and 1080 gives LARGE.
        int width = metrics.widthPixels;
        // Selecting required size based on the current screen size
        if (width <= 320) {
            size = PhotoSize.SMALL;
        } else if (width <= 700) {
            size = PhotoSize.NORMAL;
        } else {
            size = PhotoSize.LARGE;
        }

        if (account.isMobileConnected()) {
            // Reducing quality of the picture in case of working via mobile network
            int index = Math.max(size.ordinal() - 1, PhotoSize.SMALL.ordinal());
            // Moves one ordinal down in PhotoSize's declaration order but never below SMALL's
            // ordinal, so a SMALL choice stays SMALL on a mobile connection.
            size = PhotoSize.values()[index];
        }

        return size;
    }

    public Uri getCachedFile(Photo photo) {
        File file = com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(photo.getFullSizeUrl(), ImageLoader.getInstance().getDiskCache());

        // Returns null when there is no disk-cache file for the full-size URL.
        return file != null ? Uri.fromFile(file) : null;
    }

    public int getStatusIcon(Profile profile) {
        final int statusIcon;

        // A missing profile or status falls back to offline, and online is tested before recently
        // online, so a status reporting both gets the online icon.
        if (profile == null || profile.getStatus() == null) {
            statusIcon = AppDrawables.ic_status_offline;

        } else if (profile.getStatus().isOnline()) {
            statusIcon = AppDrawables.ic_status_online;

        } else if (profile.getStatus().isRecentlyOnline()) {
            statusIcon = AppDrawables.ic_status_recently_online;

        } else {
            statusIcon = AppDrawables.ic_status_offline;
        }

        return statusIcon;
    }
}
