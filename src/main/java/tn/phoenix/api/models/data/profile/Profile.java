/*
 * Holds one member's profile as Gson reads it from JSON, with each renamed field's wire key given
 * by @SerializedName, and exposes it through plain getters and setters. Location setters write
 * into the held ProfileGeo, and getLocationString joins its city and country. Equality and hash
 * code depend on id alone. Copying and parcelling both go through COPY_GSON: the whole object,
 * nested classes included, is written to one JSON string and read back as new objects, so a copy
 * or an unparcelled profile holds new instances of every nested object. The four static nested
 * classes model parts of that JSON tree and keep back-references that the copy step leaves out.
 */
package tn.phoenix.api.models.data.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.AnalyticsData;
import tn.phoenix.api.models.data.MailMessage;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.ProfilePropertyDictionaries;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.SafeModeSettings;
import tn.phoenix.api.models.data.SmsChatData;
import tn.phoenix.api.models.data.SplitType;
import tn.phoenix.api.models.data.payment.BehaviourBannerData;

@SuppressWarnings("unused")
public class Profile implements Parcelable {
    @Expose
    private AskFor askFor;
    @Expose
    private String id;
    @Expose
    private String login;
    @Expose
    private String email;
    /**
     * No SerializedName here, so the JSON key is the field name itself; renaming first_name or
     * last_name would change the key Gson matches.
     */
    @Expose
    private String first_name;
    @Expose
    private String last_name;
    /**
     * Primitive, so it reads 0 when the JSON omits the age.
     */
    @Expose
    private int age;
    @Expose
    private boolean trusted;
    @Expose
    @SerializedName(value = "gender_key")
    private Gender gender;
    @Expose
    private Date birthday;
    @Expose
    @SerializedName(value = "chat_up_line")
    private String chatUpLine;
    /**
     * Kept as the raw string the JSON gives, not as a boolean.
     */
    @Expose
    @SerializedName(value = "is_active")
    private String isActive;
    @Expose
    private String description;
    @Expose
    @SerializedName(value = "description_looking_for")
    private String descriptionLookingFor;
    @Expose
    @SerializedName(value = "registered_time")
    private String registeredTime;
    @Expose
    @SerializedName(value = "birth_time")
    private String birthTime;
    /**
     * Each attribute below holds one Property, read under the same JSON key as the matching list
     * in ProfilePropertyDictionariesFields, for example "sexual_orientation".
     */
    @Expose
    @SerializedName(value = "sexual_orientation")
    private Property sexualOrientation;
    @Expose
    @SerializedName(value = "marital_status")
    private Property maritalStatus;
    @Expose
    private Property children;
    @Expose
    private Property living;
    @Expose
    private Property race;
    @Expose
    private Property religion;
    @Expose
    private Property height;
    @Expose
    private Property weight;
    @Expose
    private Property build;
    @Expose
    @SerializedName(value = "hair_color")
    private Property hairColor;
    @Expose
    @SerializedName(value = "eye_color")
    private Property eyeColor;
    @Expose
    private Property tattoo;
    @Expose
    private Property pierced;
    @Expose
    private Property smoke;
    @Expose
    private Property drink;
    @Expose
    private Property education;
    @Expose
    private Property income;
    /**
     * Not exposed and written only through setPostcode. COPY_GSON still carries it through clone
     * and parcel, because it skips unexposed fields only in Profile's nested classes.
     */
    private String postcode;
    @Expose
    private SafeModeSettings safeMode;
    @Expose
    @SerializedName(value = "looking")
    private ProfileLookingFor lookingFor = new ProfileLookingFor();
    /**
     * Filled by ProfileDeserializer, as "photos" comes as a list or as a summary object.
     */
    private List<Photo> photos;
    @Expose
    private List<MailMessage> messages = new ArrayList<MailMessage>();
    /**
     * setCountry, setCity and setCountryCode write into this object rather than replacing it, so a
     * ProfileGeo handed to setGeo is changed by them too.
     */
    @Expose
    private ProfileGeo geo = new ProfileGeo();
    @Expose
    @SerializedName(value = "user_attributes_dictionaries")
    private ProfilePropertyDictionaries dictionaries;
    @Expose
    @SerializedName(value = "user_status")
    private ProfileStatus status;
    @Expose
    @SerializedName(value = "photo_count")
    private int photoCount;
    @Expose
    @SerializedName(value = "activity_history")
    private ActivityHistory activityHistory;
    @Expose
    @SerializedName(value = "activity_counters")
    private ActivityCounters activityCounters;
    @Expose
    private SmsChatData smsChatData;
    /**
     * Built by ProfileDeserializer from the "primary" object or the photo list.
     */
    private Photo primaryPhoto;
    @Expose
    private Buttons buttons;
    @Expose
    private boolean isUserAdmin;
    @Expose
    private boolean isScammer;
    @Expose
    private boolean reportedByUser;
    @Expose
    private boolean reportedUser;
    @Expose
    private boolean blockedUser;
    /**
     * With no SerializedName, the JSON key is "behaviour_banner" itself, while its accessors use
     * the camel-case name.
     */
    @Expose
    private BehaviourBannerData behaviour_banner;
    @Expose
    private Awards awards;
    @Expose
    private Map<SplitType, Integer> splits;
    @Expose
    private AnalyticsData analyticsData;
    @Expose
    private boolean isLivecamAvailable;
    @Expose
    private Property profession;
    @Expose
    private ProfileActivity activity;
    /**
     * Declared as Object, so after clone or unparcelling it holds whatever Gson builds for untyped
     * JSON (maps, lists, strings, doubles or booleans), whatever class it held before.
     */
    @Expose
    private Object marks;
    @Expose
    private boolean isPaid;
    /**
     * Set once the full profile has been parsed; a profile known only by its id is not inited.
     */
    private boolean inited;

    public AskFor getAskFor() {
        return askFor;
    }

    public Buttons getButtons() {
        return buttons;
    }

    public String getId() {
        return id;
    }

    /** One member, whichever reply its copy came with: callers key maps and lists by it. */
    @Override
    public boolean equals(Object other) {
        // Two profiles with id "42" are equal whatever else differs. A profile with a null id
        // equals only itself, since this side's id must be non-null for a match.
        return this == other || (other instanceof Profile && id != null && id.equals(((Profile) other).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; equal profiles share a non-null id, so their hash codes match.
        return id == null ? 0 : id.hashCode();
    }

    public Photo getPrimaryPhoto() {
        return primaryPhoto;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public int getAge() {
        return age;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getChatUpLine() {
        return chatUpLine;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionLookingFor() {
        return descriptionLookingFor;
    }

    public String getRegisteredTime() {
        return registeredTime;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public Property getSexualOrientation() {
        return sexualOrientation;
    }

    public Property getMaritalStatus() {
        return maritalStatus;
    }

    public Property getChildren() {
        return children;
    }

    public Property getLiving() {
        return living;
    }

    public Property getRace() {
        return race;
    }

    public Property getReligion() {
        return religion;
    }

    public Property getHeight() {
        return height;
    }

    public Property getWeight() {
        return weight;
    }

    public Property getBuild() {
        return build;
    }

    public Property getHairColor() {
        return hairColor;
    }

    public Property getEyeColor() {
        return eyeColor;
    }

    public Property getTattoo() {
        return tattoo;
    }

    public Property getPierced() {
        return pierced;
    }

    public Property getSmoke() {
        return smoke;
    }

    public Property getDrink() {
        return drink;
    }

    public Property getEducation() {
        return education;
    }

    public Property getIncome() {
        return income;
    }

    public String getCountryCode() {
        // Read from geo. Only the country code has a getter here; city and country are read
        // through getGeo or getLocationString.
        return geo.getCountryCode();
    }

    public ProfileLookingFor getLookingFor() {
        return lookingFor;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public ProfileGeo getGeo() {
        return geo;
    }

    public List<MailMessage> getMessages() {
        // Returns the held list itself, so a caller adding to it changes this profile.
        return messages;
    }

    public Gender getGender() {
        return gender;
    }

    public ProfileStatus getStatus() {
        return status;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public ProfilePropertyDictionaries getDictionaries() {
        return dictionaries;
    }

    public SmsChatData getSmsChatData() {
        return smsChatData;
    }

    public void setDictionaries(ProfilePropertyDictionaries dictionaries) {
        this.dictionaries = dictionaries;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrimaryPhoto(Photo primaryPhoto) {
        this.primaryPhoto = primaryPhoto;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setChatUpLine(String chatUpLine) {
        this.chatUpLine = chatUpLine;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionLookingFor(String descriptionLookingFor) {
        this.descriptionLookingFor = descriptionLookingFor;
    }

    public void setRegisteredTime(String registeredTime) {
        this.registeredTime = registeredTime;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public void setSexualOrientation(Property sexualOrientation) {
        this.sexualOrientation = sexualOrientation;
    }

    public void setMaritalStatus(Property maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setChildren(Property children) {
        this.children = children;
    }

    public void setLiving(Property living) {
        this.living = living;
    }

    public void setRace(Property race) {
        this.race = race;
    }

    public void setReligion(Property religion) {
        this.religion = religion;
    }

    public void setHeight(Property height) {
        this.height = height;
    }

    public void setWeight(Property weight) {
        this.weight = weight;
    }

    public void setBuild(Property build) {
        this.build = build;
    }

    public void setHairColor(Property hairColor) {
        this.hairColor = hairColor;
    }

    public void setEyeColor(Property eyeColor) {
        this.eyeColor = eyeColor;
    }

    public void setTattoo(Property tattoo) {
        this.tattoo = tattoo;
    }

    public void setPierced(Property pierced) {
        this.pierced = pierced;
    }

    public void setSmoke(Property smoke) {
        this.smoke = smoke;
    }

    public void setDrink(Property drink) {
        this.drink = drink;
    }

    public void setEducation(Property education) {
        this.education = education;
    }

    public void setIncome(Property income) {
        this.income = income;
    }

    public void setCountry(String country) {
        geo.setCountry(country);
    }

    public void setCity(String city) {
        geo.setCity(city);
    }

    public void setCountryCode(String countryCode) {
        geo.setCountryCode(countryCode);
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setLookingFor(ProfileLookingFor lookingFor) {
        this.lookingFor = lookingFor;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setGeo(ProfileGeo geo) {
        this.geo = geo;
    }

    public void setMessages(List<MailMessage> messages) {
        this.messages = messages;
    }

    public void setStatus(ProfileStatus status) {
        this.status = status;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setSmsChatData(SmsChatData smsChatData) {
        this.smsChatData = smsChatData;
    }

    public boolean isReportedUser() {
        return reportedUser;
    }

    public boolean isReportedByUser() {
        return reportedByUser;
    }

    public boolean isUserAdmin() {
        return isUserAdmin;
    }

    public boolean isScammer() {
        return isScammer;
    }

    public ActivityCounters getActivityCounters() {
        return activityCounters;
    }

    public void setActivityCounters(ActivityCounters activityCounters) {
        this.activityCounters = activityCounters;
    }

    public ActivityHistory getActivityHistory() {
        return activityHistory;
    }

    public void setActivityHistory(ActivityHistory activityHistory) {
        this.activityHistory = activityHistory;
    }

    public boolean isBlockedUser() {
        return blockedUser;
    }

    public BehaviourBannerData getBehaviourBanner() {
        return behaviour_banner;
    }

    public Awards getAwards() {
        return awards;
    }

    public Map<SplitType, Integer> getSplits() {
        return splits;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public SafeModeSettings getSafeModeSettings() {
        return safeMode;
    }

    public AnalyticsData getAnalyticsData() {
        return analyticsData;
    }

    public boolean isLivecamAvailable() {
        return isLivecamAvailable;
    }

    public Property getProfession() {
        return profession;
    }

    public ProfileActivity getActivity() {
        return activity;
    }

    public void setActivity(ProfileActivity activity) {
        this.activity = activity;
    }

    public Object getMarks() {
        return marks;
    }

    public void setMarks(Object marks) {
        this.marks = marks;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public boolean hasPhotos() {
        // False both when photos was never filled and when it is an empty list.
        return photos != null && !photos.isEmpty();
    }

    /**
     * "City, Country", or whichever of the two is known.
     */
    public String getLocationString() {
        // City "Paris" with country "France" gives "Paris, France"; country alone gives "France";
        // city alone gives "Paris". A null geo or empty values give an empty string, never null.
        StringBuilder location = new StringBuilder();
        if (geo != null && geo.getCity() != null && geo.getCity().length() > 0) {
            location.append(geo.getCity());
        }
        if (geo != null && geo.getCountry() != null && geo.getCountry().length() > 0) {
            // The separator is added only when a city was appended, so a lone country has no
            // leading comma.
            location.append(location.length() > 0 ? ", " : "").append(geo.getCountry());
        }
        return location.toString();
    }

    public void setAskFor(AskFor askFor) {
        this.askFor = askFor;
    }

    public void setButtons(Buttons buttons) {
        this.buttons = buttons;
    }

    public void setBlockedUser(boolean blockedUser) {
        this.blockedUser = blockedUser;
    }

    public void setReportedUser(boolean reportedUser) {
        this.reportedUser = reportedUser;
    }

    public void setIsUserAdmin(boolean isUserAdmin) {
        this.isUserAdmin = isUserAdmin;
    }

    public void setIsScammer(boolean isScammer) {
        this.isScammer = isScammer;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public void setBehaviourBanner(BehaviourBannerData behaviourBanner) {
        this.behaviour_banner = behaviourBanner;
    }

    public void setAwards(Awards awards) {
        this.awards = awards;
    }

    public void setIsLivecamAvailable(boolean isLivecamAvailable) {
        this.isLivecamAvailable = isLivecamAvailable;
    }

    /**
     * A deep copy, made the way the profile is parcelled.
     */
    @Override
    public Profile clone() {
        // Serializes this profile to JSON and parses it back as a new Profile. Lists and nested
        // objects in the copy are new instances, so editing them leaves the original unchanged.
        // The cost grows with the size of messages, photos and history.
        Gson gson = COPY_GSON;
        return gson.fromJson(gson.toJson(this), Profile.class);
    }

    /**
     * Parcelled as JSON of all its fields, read back the same way.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole profile goes in as one string, and flags are not used; createFromParcel must
        // read exactly that one string back, in the same position.
        dest.writeString(COPY_GSON.toJson(this));
    }

    /**
     * Copies every field but the nested classes' back-references; a mail message's own "type" hides
     * the server message's, which is left out.
     */
    private static final Gson COPY_GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Profile has no enclosing class, so its own fields are all kept, exposed or not, and
            // so are those of top-level types such as ProfileLookingFor. Inside a nested class,
            // ActivityCounters.wink carries @Expose and is kept, while ActivityCounters.profile
            // has none and is skipped. That keeps serialization from following the reference back
            // into a Profile, where a reference to the owning profile would loop. Gson rejects a
            // class with two fields under one JSON name, so ServerMessage's own "type" is dropped.
            // A "type" declared in any other class, such as ActivityHistoryItem.type, is kept.
            return (f.getDeclaringClass() == tn.phoenix.api.models.messages.ServerMessage.class && f.getName().equals("type"))
                    || (f.getDeclaringClass().getEnclosingClass() == Profile.class && f.getAnnotation(Expose.class) == null);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole type is excluded; all skipping is decided field by field above.
            return false;
        }
    }).create();

    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            // Reads back the single JSON string that writeToParcel wrote and parses it with the
            // same COPY_GSON, so fields skipped there are absent here too.
            return COPY_GSON.fromJson(source.readString(), Profile.class);
        }

        @Override
        public Profile[] newArray(int size) {
            // An array of nulls of the requested size, as Parcelable.Creator expects.
            return new Profile[size];
        }
    };

    /**
     * Five counts read from JSON, plus a back-reference to a Profile that only the constructor
     * sets and that COPY_GSON never serializes.
     */
    @SuppressWarnings("unused")
    public static class ActivityCounters {
        final Profile profile;
        @Expose
        public int wink;
        @Expose
        public int view;
        @Expose
        public int mail;
        @Expose
        public int news_feed;
        @Expose
        public int favourite;

        public ActivityCounters(Profile profile) {
            this.profile = profile;
        }
    }

    /**
     * total is read as sent, not computed from the list's size. getList returns the held list
     * itself, which is null when the JSON omits it.
     */
    @SuppressWarnings("unused")
    public static class ActivityHistory {
        final Profile profile;
        @Expose
        private List<ActivityHistoryItem> list;
        @Expose
        private int total;

        public ActivityHistory(Profile profile) {
            this.profile = profile;
        }

        public List<ActivityHistoryItem> getList() {
            return list;
        }
    }

    @SuppressWarnings("unused")
    public static class AskFor {
        /**
         * The JSON key "photoFlag" fills this flag; it stays false when the key is absent.
         */
        @SerializedName(value = "photoFlag")
        @Expose
        private boolean isPrimaryPhotoExists;

        final Profile profile;

        public AskFor(Profile profile) {
            this.profile = profile;
        }

        public boolean isPrimaryPhotoExists() {
            return isPrimaryPhotoExists;
        }
    }

    /**
     * One entry of ActivityHistory's list. Its back-reference is typed as ActivityHistory rather
     * than Profile, but COPY_GSON skips it in the same way.
     */
    @SuppressWarnings("unused")
    public static class ActivityHistoryItem {
        final ActivityHistory history;
        @Expose
        public String type;
        @Expose
        public String action;
        @Expose
        public String time;
        @Expose
        public boolean lastActivity;
        @Expose
        public int isNew;

        public ActivityHistoryItem(ActivityHistory history) {
            this.history = history;
        }
    }
}
