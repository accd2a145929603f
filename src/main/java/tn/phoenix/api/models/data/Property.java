/*
 * Id-and-title pair that Gson maps and that also travels in a Parcel through CREATOR; either field
 * may be null, since writeString and readString carry null.
 */
package tn.phoenix.api.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One value of a profile attribute or dictionary: its id and the title shown for it.
 */
public class Property implements Parcelable {
    @Expose
    private String id;
    @Expose
    private String title;

    public Property(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
        @Override
        public Property createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString gives the id and the
            // second the title, matching writeToParcel; writing the fields in another order would
            // swap them.
            return new Property(source.readString(), source.readString());
        }

        @Override
        public Property[] newArray(int size) {
            return new Property[size];
        }
    };
}
