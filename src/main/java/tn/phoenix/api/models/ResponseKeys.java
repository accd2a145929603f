/*
 * String constants naming JSON keys, so parsing code shares one spelling instead of repeating
 * literals. The first group covers message, action and credential keys, and the FACEBOOK_ group
 * names a data key plus per-user fields.
 */
package tn.phoenix.api.models;

public class ResponseKeys {
    public static final String MESSAGE = "message";
    public static final String ACTION = "action";
    /**
     * The login key's wire name is "screenname", not "login", so use this constant rather than
     * guessing the spelling.
     */
    public static final String USER_LOGIN = "screenname";
    public static final String USER_PASSWORD = "password";

    public static final String FACEBOOK_DATA = "data";
    public static final String FACEBOOK_USER_ID = "id";
    public static final String FACEBOOK_USER_NAME = "first_name";
    public static final String FACEBOOK_USER_BIRTHDAY = "birthday";
    public static final String FACEBOOK_USER_LINK = "link";
    public static final String FACEBOOK_USER_EMAIL = "email";
    public static final String FACEBOOK_USER_GENDER = "gender";
    public static final String FACEBOOK_USER_LOCALE = "locale";
    public static final String FACEBOOK_USER_VERIFIED = "verified";
    public static final String FACEBOOK_USER_TARGET_GENDER = "interested_in";
}
