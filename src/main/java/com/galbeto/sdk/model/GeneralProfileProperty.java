/*
 * A profile property whose stored value is an array of index keys, turned into display strings
 * through a per-type dictionary inherited from ProfileProperty. It parcels its type as an enum
 * ordinal followed by the key array. GeneralProfilePropertyCreator rebuilds it through the Parcel
 * constructor.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbeto.sdk.model.ProfileProperty.PropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeneralProfileProperty extends ProfileProperty<List<String>> implements Parcelable {

	public GeneralProfileProperty(PropertyType type, String[] valueIndexes) {
		super(type, valueIndexes);
	}
	
	@Override
	public List<String> getValues() {
		// Returns null when no dictionary is loaded or none exists for this type. Otherwise it
		// returns one string per key in order, with null where a key has no mapping.
		if (valuesDict == null) {
			return null;
		} else {
			Map<String, String> valuesDictForCurrentType = valuesDict.get(type);
			if (valuesDictForCurrentType == null) {
				return null;
			} else {
				List<String> result = new ArrayList<String>(valueIndexes.length);
				for (String i : valueIndexes) {
					result.add(valuesDictForCurrentType.get(i));
				}
				return result;
			}
		}
	}
	
	GeneralProfileProperty(Parcel in) {
		super(in);
    }
	
	@Override
    public int describeContents() {
        return 0;
    }
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The ProfileProperty(Parcel) constructor has to read the ordinal and then the key array,
		// in this same order.
		out.writeInt(type.ordinal());
		out.writeStringArray(valueIndexes);
	}
	
	public static final Parcelable.Creator<GeneralProfileProperty> CREATOR = new GeneralProfilePropertyCreator(); 
}
