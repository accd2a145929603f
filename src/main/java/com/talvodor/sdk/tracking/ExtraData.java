package com.talvodor.sdk.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvodor.sdk.db.Identifiable;
import com.talvodor.sdk.util.HashUtil;

/**
 * Class ExtraData handles extra key-value parameters for event in the sessions.
 *
 */

public class ExtraData implements Parcelable, Identifiable {
    /**
     * 0 means no stored id; equals then needs key and value.
     */
    private long id;

    private String key;

    private String value;

    public static Creator<ExtraData> creator = new ExtraDataCreator();
    public static final Creator<ExtraData> CREATOR = creator;

    /**
     * Default constructor creates an extra data object
     */
    public ExtraData() {
    }

    /**
     * Constructor creates an extra data object with particular id.
     *
     * @param id ID of an extra data object
     */
    public ExtraData(long id) {
        // Key and value stay null, so this object equals another only through a matching non-zero
        // id.
        this.id = id;
    }

    /**
     * Constructor creates an extra data object with key and value.
     *
     * @param key Key of an extra data parameter
     * @param value Value of an extra data parameter
     */
    public ExtraData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Gets id of an extra data object.
     *
     * @return Id of an extra data object
     */
    @Override
    public long getId() {
        return this.id;
    }

    /**
     * Sets an id of an extra data object.
     *
     * @param id Id of an extra data object
     */
    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Gets an extra data key.
     *
     * @return Key of an extra data object
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets a key of an extra data parameter.
     *
     * @param key A key of an extra data object
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Gets a value of an extra data object.
     *
     * @return A value of an extra data object
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets a value of an extra data parameter.
     *
     * @param value A value of an extra data object
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExtraData extra = (ExtraData) o;
        // Ids match only when non-zero.
        boolean idCheck = id != 0 && id == extra.id;
        // Otherwise key and value must both be non-null and equal; with a null value the pair
        // matches only by id or identity.
        boolean otherCheck = key != null && key.equals(extra.key)
                && value != null && value.equals(extra.value);
        return idCheck || otherCheck;
    }

    @Override
    public int hashCode() {
        // equals matches by a non-zero id or by key and value, and either match can join objects
        // that differ in the other, so no field feeds the hash: equal objects hash alike.
        long hash = 0;
        return HashUtil.combine(23, hash);
    }

    @Override
    public String toString() {
        // The id is left out.
        return "ExtraData: " +
                "key->" + key + "; " +
                "value->" + value + "; ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order id, key, value is the parcel format, also used when Session writes its extra
        // data list.
        out.writeLong(this.id);
        out.writeString(this.key);
        out.writeString(this.value);
    }
}
