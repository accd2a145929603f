/*
 * Holds the details gathered for signing up, either typed in by the user or copied from a Facebook
 * profile, and passes them between Android components as a Parcelable. Values come from one of the
 * constructors plus the setters. writeToParcel writes them out, and the private Parcel constructor
 * rebuilds them through CREATOR. Those two methods must handle the same fields in the same order.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import tn.phoenix.api.models.data.FacebookUser;
import tn.phoenix.api.models.data.profile.Gender;

public class RegistrationData implements Parcelable {

    private String email;
    private String login;
    private String password;
    private Gender gender;
    private Gender targetGender;
    private long birthdayTime;
    private String location;
    private String facebookId;
    private String postCode;
    private String msisdnOnRegister;
    private String screenName;
    private String optionalField;
    private String phone;
    private String fbScreenName;

    public RegistrationData() {
    }

    /**
     * Used for a form sign-up; the second argument is stored in phone. login, postCode,
     * screenName, msisdnOnRegister, facebookId and fbScreenName stay null until set.
     */
    public RegistrationData(String _email, String login, String optionalField, String password, long timestamp, Gender _gender, Gender _targetGender, String location) {
        email = _email;
        phone = login;
        this.optionalField = optionalField;
        this.password = password;
        birthdayTime = timestamp;
        gender = _gender;
        targetGender = _targetGender;
        this.location = location;
    }

    /**
     * Copies a Facebook profile, leaving password, location, phone and login null. The Facebook id
     * is turned into a string with String.valueOf.
     */
    public RegistrationData(FacebookUser facebookUser) {
        email = facebookUser.getEmail();
        fbScreenName = facebookUser.getName();
        birthdayTime = facebookUser.getBirthday();
        gender = facebookUser.getGender();
        targetGender = facebookUser.getInterestedIn();
        facebookId = String.valueOf(facebookUser.getId());
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Gender getTargetGender() {
        return targetGender;
    }

    public void setTargetGender(Gender targetGender) {
        this.targetGender = targetGender;
    }

    public long getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(long birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookScreenName() {
        return fbScreenName;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getMsisdn() {
        return msisdnOnRegister;
    }

    public void setMsisdn(String msisdn) {
        this.msisdnOnRegister = msisdn;
    }

    @Override
    public String toString() {
        // Only the email is included, so the password and the other fields never appear in this
        // text.
        return "RegistrationData: " + email;
    }

    /**
     * Required by Parcelable; the framework calls it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<RegistrationData> CREATOR = new Creator<RegistrationData>() {
        @Override
        public RegistrationData createFromParcel(Parcel source) {
            return new RegistrationData(source);
        }

        @Override
        public RegistrationData[] newArray(int size) {
            return new RegistrationData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, the two Genders
     * as Serializable, the long, then the remaining strings. A change in order or count in one
     * method must be made in the other, or values land in the wrong fields.
     */
    private RegistrationData(Parcel in) {
        email = in.readString();
        optionalField = in.readString();
        password = in.readString();
        gender = (Gender) in.readSerializable();
        targetGender = (Gender) in.readSerializable();
        birthdayTime = in.readLong();
        location = in.readString();
        facebookId = in.readString();
        postCode = in.readString();
        screenName = in.readString();
        phone = in.readString();
        login = in.readString();
        msisdnOnRegister = in.readString();
        fbScreenName = in.readString();
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(optionalField);
        dest.writeString(password);
        dest.writeSerializable(gender);
        dest.writeSerializable(targetGender);
        dest.writeLong(birthdayTime);
        dest.writeString(location);
        dest.writeString(facebookId);
        dest.writeString(postCode);
        dest.writeString(screenName);
        dest.writeString(phone);
        dest.writeString(login);
        dest.writeString(msisdnOnRegister);
        dest.writeString(fbScreenName);
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getOptionalField() {
        return optionalField;
    }

    public void setOptionalField(String optionalField) {
        this.optionalField = optionalField;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
