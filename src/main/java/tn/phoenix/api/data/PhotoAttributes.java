/*
 * Holds a photo's level and its private-photo state, filled by Gson and passed between Android
 * components as a Parcel. The getters replace a missing value with a default, NORMAL or FALSE, and
 * store that default, so writeToParcel never writes a null.
 */
package tn.phoenix.api.data;

import tn.phoenix.api.models.data.PhotoLevel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class PhotoAttributes implements Parcelable {

    @Expose
    private PhotoLevel level;

    @Expose
    private PrivatePhoto privatePhoto;

    public PhotoAttributes() {
    }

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

    public void setPrivatePhoto(PrivatePhoto photo) {
        this.privatePhoto = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Level is written as its own index and the private state as its ordinal. The Parcel
        // constructor reads both back in this order, so reordering the PrivatePhoto constants
        // changes what a stored parcel decodes to.
        dest.writeInt(getLevel().getIndex());
        dest.writeInt(getPrivatePhoto().ordinal());
    }

    public static Parcelable.Creator<PhotoAttributes> CREATOR = new Parcelable.Creator<PhotoAttributes>() {

        @Override
        public PhotoAttributes createFromParcel(Parcel source) {
            return new PhotoAttributes(source);
        }

        @Override
        public PhotoAttributes[] newArray(int size) {
            return new PhotoAttributes[size];
        }

    };

    PhotoAttributes(Parcel source) {
        level = PhotoLevel.valueOfIndex(source.readInt());
        // An ordinal of 2 reads back as SENT, and a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        privatePhoto = PrivatePhoto.values()[source.readInt()];
    }

}
