/*
 * Turns a profile JSON object into a Profile. A separately built Gson first fills the plain
 * fields; the primary photo, the photo list, gender and status are then read by hand and set on
 * top. A JSON null gives a null profile instead of an error.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.PhotoAttributes;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.data.profile.ProfileStatus;

public class ProfileDeserializer implements JsonDeserializer<Profile> {

    /**
     * Built lazily in deserialize and shared by every instance. It stays null until the first
     * non-null element arrives, and initAttributes reads it too.
     */
    private static Gson gsonProfile;

    @Override
    public Profile deserialize(JsonElement profileElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        Profile profile;
        if (profileElement.isJsonNull()) {
            profile = null;
        } else {

            if (gsonProfile == null) {
                gsonProfile = GsonConfig.createGson(Profile.class);
            }

            profile = gsonProfile.fromJson(profileElement, Profile.class);
            profile.setInited(true);

            // A primary block takes url for the avatar and preview and normal for the full-size
            // image. Both keys must be present, since get returns null for a missing key and
            // getAsString then fails.
            if(profileElement.getAsJsonObject().has("primary")){
                JsonObject jPhotoBlock = profileElement.getAsJsonObject().get("primary").getAsJsonObject();

                Photo primaryPhoto = new Photo();
                String url = jPhotoBlock.get("url").getAsString();
                String normalUrl = jPhotoBlock.get("normal").getAsString();
                primaryPhoto.setAvatarUrl(url);
                primaryPhoto.setPreviewUrl(url);
                primaryPhoto.setFullSizeUrl(normalUrl);
                initAttributes(jPhotoBlock, primaryPhoto);
                profile.setPrimaryPhoto(primaryPhoto);
            }

            // photos may be an array of full photo objects or a single object describing only the
            // primary photo plus a count. An absent or null value gives an empty list.
            JsonElement jPhotoBlock = profileElement.getAsJsonObject().get("photos");

            if (jPhotoBlock != null && !jPhotoBlock.isJsonNull()) {
                if (jPhotoBlock.isJsonArray()) {
                    JsonArray jPhotoArray = jPhotoBlock.getAsJsonArray();
                    List<Photo> photos = gsonProfile.fromJson(jPhotoArray, new TypeToken<List<Photo>>() {
                    }.getType());
                    profile.setPhotos(photos);

                    // Moves the first photo marked primary to index 0, so [a, b(primary), c]
                    // becomes [b, a, c]. The break ends the loop right after the list is changed,
                    // before the iterator would step over the altered list.
                    for(Photo photo : photos){
                        if(photo.isPrimary()){
                            photos.remove(photo);
                            photos.add(0, photo);
                            break;
                        }
                    }

                    // An empty photos array falls back to a one-item list holding the primary
                    // photo set from the primary block above.
                    if (profile.getPhotos().isEmpty()) {
                        profile.setPhotos(Collections.singletonList(profile.getPrimaryPhoto()));
                    }

                } else {
                    // In the object form one url serves all three sizes. count gives the total
                    // number of photos, while the list holds just this one.
                    JsonObject jPrimaryPhoto = jPhotoBlock.getAsJsonObject();
                    Photo primaryPhoto = new Photo();
                    String url = jPrimaryPhoto.get("url").getAsString();
                    primaryPhoto.setFullSizeUrl(url);
                    primaryPhoto.setPreviewUrl(url);
                    primaryPhoto.setAvatarUrl(url);

                    initAttributes(jPrimaryPhoto, primaryPhoto);

                    profile.setPrimaryPhoto(primaryPhoto);
                    profile.setPhotos(Collections.<Photo>emptyList());
                    profile.setPhotoCount(jPrimaryPhoto.getAsJsonPrimitive("count").getAsInt());
                    profile.setPhotos(Collections.singletonList(primaryPhoto));
                }

            } else {
                profile.setPhotos(Collections.<Photo>emptyList());
            }

            // gender_key wins over gender when both are present, and the status lookup likewise
            // prefers user_status over statuses.
            JsonElement gender = profileElement.getAsJsonObject().has("gender_key") ? profileElement.getAsJsonObject().get("gender_key") : profileElement.getAsJsonObject().get("gender");
            Gender gender_key = gsonProfile.fromJson(gender, Gender.class);
            profile.setGender(gender_key);

            JsonElement statuses = profileElement.getAsJsonObject().has("user_status") ? profileElement.getAsJsonObject().get("user_status") : profileElement.getAsJsonObject().get("statuses");
            profile.setStatus(gsonProfile.fromJson(statuses, ProfileStatus.class));

        }
        return profile;
    }

    /**
     * Fills attributes only when the key holds an object; a missing key or any other value leaves
     * the photo's attributes untouched. It relies on gsonProfile having been created in
     * deserialize first.
     */
    private void initAttributes(JsonObject jPrimaryPhoto, Photo primaryPhoto) {
        if(jPrimaryPhoto.has("attributes")){
            JsonElement jPhotoAttributesBlock = jPrimaryPhoto.get("attributes");

            if(jPhotoAttributesBlock.isJsonObject()){
                primaryPhoto.setAttributes(gsonProfile.fromJson(jPhotoAttributesBlock, PhotoAttributes.class));
            }
        }
    }
}
