package com.talvodor.sdk.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvodor.sdk.db.Identifiable;
import com.talvodor.sdk.util.HashUtil;

/**
 * Wraps information for each event occurred in the application.
 * It keeps required identifiers of an event as type, title plus custom, duration or referrer
 * information if it is required for analytics
 *
 */

public class Event implements Parcelable, Identifiable {

    /**
     * 0 means the event has no stored id; equals then compares fields instead.
     */
    private long id;
    private EventType type;
    private String title;
    private String name;
    private String place;
    private String referrer;
    private double value;
    private String customAttribute1;
    private String customAttribute2;
    private String customAttribute3;
    private long timestamp;
    private long duration;
    private boolean flagged;

    /**
     * Parcels are rebuilt through this creator, which must read fields in the order writeToParcel
     * writes them.
     */
    public static Creator<Event> creator = new EventCreator();
    public static final Creator<Event> CREATOR = creator;

    /**
     * Constructor for creating Event with no data
     */
    public Event() {
        // Type OTHER and a null title; the timestamp is still the creation time.
        this(EventType.OTHER, null);
    }

    /**
     * Constructor creates Event with type, title, etc.
     *
     * @param type Type of a tracking event
     * @param title Tracking event title
     */
    public Event(EventType type, String title) {
        // Value is 0.0 and place, name, referrer and custom attributes are null.
        this(type, title, null, 0.0, (String) null, (String) null, (String) null);
    }

    /**
     * Constructor creates Event with type, title, etc.
     *
     * @param type Type of a tracking event
     * @param title Tracking event title
     * @param place Tracking event place
     */
    public Event(EventType type, String title, String place) {
        this(type, title, place, 0.0, (String) null, (String) null, (String) null);
    }

    /**
     * Constructor creates Event with type, title, place, etc.
     *
     * @param type Type of a tracking event
     * @param title Tracking event title
     * @param place Tracking event place
     * @param value Tracking event value
     * @param customAttribute1 String tracking event customAttribute1
     * @param customAttribute2 String tracking event customAttribute2
     * @param customAttribute3 String tracking event customAttribute3
     */
    public Event(EventType type, String title, String place, double value, String customAttribute1, String customAttribute2, String customAttribute3) {
        // Name is null in this variant.
        this(type, title, null, place, value, customAttribute1, customAttribute2, customAttribute3);
    }

    /**
     * Constructor creates Event with type, title, name, place, etc.
     *
     * @param type Type of a tracking event
     * @param title Tracking event title
     * @param name Tracking event name
     * @param place Tracking event place
     * @param value Tracking event value
     * @param customAttribute1 String tracking event customAttribute1
     * @param customAttribute2 String tracking event customAttribute2
     * @param customAttribute3 String tracking event customAttribute3
     */
    public Event(EventType type, String title, String name, String place, double value, String customAttribute1, String customAttribute2, String customAttribute3) {
        // Referrer is null here; InstallTracker sets it afterwards through setReferrer.
        this(type, title, name, place, null, value, customAttribute1, customAttribute2, customAttribute3);
    }

    /**
     * Constructor creates Event with type, title, place, referrer, etc.
     *
     * @param type Type of a tracking event
     * @param title Tracking event title
     * @param name Tracking event name
     * @param place Tracking event place
     * @param referrer Tracking event referrer
     * @param value Tracking event value
     * @param customAttribute1 String tracking event customAttribute1
     * @param customAttribute2 String tracking event customAttribute2
     * @param customAttribute3 String tracking event customAttribute3
     */
    public Event(EventType type, String title, String name, String place, String referrer, double value, String customAttribute1, String customAttribute2, String customAttribute3) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.place = place;
        this.referrer = referrer;
        this.value = value;
        this.customAttribute1 = customAttribute1;
        this.customAttribute2 = customAttribute2;
        this.customAttribute3 = customAttribute3;
        // Wall-clock milliseconds at construction. Duration stays 0, flagged false and id 0 until
        // set.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Gets type of tracking event
     *
     * @return EventType of a tracking event
     */
    public EventType getType() {
        return this.type;
    }

    /**
     * Sets type of tracking event
     *
     * @param type EventType of a tracking event
     */
    public void setType(EventType type) {
        this.type = type;
    }

    /**
     * Gets title of a tracking event
     *
     * @return Title of a tracking event
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets title of tracking event
     *
     * @param title Title of a tracking event
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets name of tracking event
     *
     * @return Name of a tracking event
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name of a tracking event
     *
     * @param name Name of a tracking event
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets place of tracking event
     *
     * @return Place of a tracking event
     */
    public String getPlace() {
        return place;
    }

    /**
     * Sets place of a tracking event
     *
     * @param place Place of a tracking event
     */
    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Gets referrer of tracking event
     *
     * @return Referrer of a tracking event
     */
    public String getReferrer() {
        return referrer;
    }

    /**
     * Sets referrer of tracking event
     *
     * @param referrer Referrer of a tracking event
     */
    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Gets value of a tracking event
     *
     * @return Value of a tracking event
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets value of a tracking event
     *
     * @param value Value of a tracking event
     */
    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Gets first optional tracking event customAttribute
     *
     * @return First optional customAttribute of a tracking event
     */
    public String getCustomAttribute1() {
        return customAttribute1;
    }

    /**
     * Sets first optional tracking event customAttribute
     *
     * @param customAttribute1 First optional customAttribute of tracking event
     */
    public void setCustomAttribute1(String customAttribute1) {
        this.customAttribute1 = customAttribute1;
    }

    /**
     * Gets second optional tracking event customAttribute
     *
     * @return Second optional customAttribute of a tracking event
     */
    public String getCustomAttribute2() {
        return customAttribute2;
    }

    /**
     * Sets second optional tracking event customAttribute
     *
     * @param customAttribute2 Second optional customAttribute of tracking event
     */
    public void setCustomAttribute2(String customAttribute2) {
        this.customAttribute2 = customAttribute2;
    }

    /**
     * Gets third optional tracking event customAttribute
     *
     * @return Third optional customAttribute of a tracking event
     */
    public String getCustomAttribute3() {
        return customAttribute3;
    }

    /**
     * Sets third optional tracking event customAttribute
     *
     * @param customAttribute3 Third optional customAttribute of a tracking event
     */
    public void setCustomAttribute3(String customAttribute3) {
        this.customAttribute3 = customAttribute3;
    }

    /**
     * Gets timestamp of a tracking event
     *
     * @return timestamp of a tracking event
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets timestamp of a tracking event
     *
     * @param timestamp Timestamp of a tracking event
     */
    public void setTimestamp(long timestamp) {
        // Replaces the time taken at construction.
        this.timestamp = timestamp;
    }

    /**
     * Gets duration of a tracking event
     *
     * @return Duration of a tracking event
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Sets duration of a tracking event
     *
     * @param duration Duration of a tracking event
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Gets if the flag is set for a tracking event
     *
     * @return If flag is set for a tracking event
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Sets flag for a tracking event
     *
     * @param flagged Flag of a tracking event
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Event event = (Event) o;

        // Ids match only when non-zero, so two unsaved events never match by id.
        boolean idCheck = id != 0 && id == event.id;
        // Otherwise type, title and name must be non-null and equal, so an event with a null name
        // equals another only by id or identity. Place, referrer, custom attributes, timestamp,
        // duration and flag are ignored. Value uses ==, so NaN never matches and 0.0 matches -0.0.
        boolean otherCheck = type != null && type.equals(event.type)
                && title != null && title.equals(event.title)
                && name != null && name.equals(event.name)
                && value == event.value;

        return idCheck || otherCheck;
    }

    @Override
    public int hashCode() {
        // equals matches by a non-zero id or by type, title, name and value, and either match can
        // join events that differ in the other, so no field feeds the hash: equal events hash alike.
        long hash = 0;

        return HashUtil.combine(23, hash);
    }

    @Override
    public String toString() {
        // Leaves out id, referrer, custom attributes, timestamp, duration and flag.
        StringBuilder builder = new StringBuilder();
        builder.append("Event: ");
        builder.append("type->").append(type).append("; ");
        builder.append("title->").append(title).append("; ");
        builder.append("name->").append(name).append("; ");
        builder.append("place->").append(place).append("; ");
        builder.append("value->").append(value).append("; ");

        return builder.toString();
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This field order is the parcel format; reading must follow it exactly.
        out.writeLong(this.id);
        out.writeSerializable(this.type);
        out.writeString(this.title);
        out.writeString(this.name);
        out.writeString(this.place);
        out.writeString(this.referrer);
        out.writeDouble(this.value);
        out.writeString(this.customAttribute1);
        out.writeString(this.customAttribute2);
        out.writeString(this.customAttribute3);
        out.writeLong(this.timestamp);
        out.writeLong(this.duration);
        // The flag is written as an int, 1 for true and 0 for false.
        out.writeInt(this.flagged ? 1 : 0);
    }
}
