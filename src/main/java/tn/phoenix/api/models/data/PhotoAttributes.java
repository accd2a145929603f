/*
 * Holds a photo's level and private-photo state and carries them between Android components as a
 * Parcelable. Each getter replaces a null field with a default and stores it, so writeToParcel
 * never writes a null. The Parcel holds the level index first and the PrivatePhoto ordinal second.
 */
package tn.phoenix.api.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Information about photo document as specific attributes
 */

public class PhotoAttributes implements Parcelable {

    @Expose
    private PhotoLevel level;
    @Expose
    private PrivatePhoto privatePhoto;


    public PhotoLevel getLevel() {
        if (level == null) {
            level = PhotoLevel.NORMAL;
        }
        return level;
    }

    public PrivatePhoto getPrivatePhoto() {
        if (privatePhoto == null) {
            privatePhoto = PrivatePhoto.FALSE;
        }

        return privatePhoto;
    }

    public void setPrivatePhoto(PrivatePhoto privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public PhotoAttributes() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints must be written in the same order the Parcel constructor reads them.
        dest.writeInt(getLevel().getIndex());
        dest.writeInt(getPrivatePhoto().ordinal());
    }

    PhotoAttributes(Parcel in) {
        // valueOfIndex throws IllegalArgumentException for any index outside 0 to 2.
        this.level = PhotoLevel.valueOfIndex(in.readInt());
        // This relies on PrivatePhoto ordinals: for example, 2 becomes SENT. Reordering the enum
        // constants would change the meaning of parcelled data.
        this.privatePhoto = PrivatePhoto.values()[in.readInt()];
    }

    public static Parcelable.Creator<PhotoAttributes> CREATOR =
            new Parcelable.Creator<PhotoAttributes>() {
                @Override
                public PhotoAttributes createFromParcel(Parcel source) {
                    return new PhotoAttributes(source);
                }

                @Override
                public PhotoAttributes[] newArray(int size) {
                    return new PhotoAttributes[size];
                }
            };

}
