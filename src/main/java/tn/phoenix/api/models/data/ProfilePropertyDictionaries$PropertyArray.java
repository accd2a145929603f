package tn.phoenix.api.models.data;

import java.util.ArrayList;

/**
 * Named subclass of ArrayList, so Gson takes Property as the element type from the superclass.
 */
public class ProfilePropertyDictionaries$PropertyArray extends ArrayList<Property> {}
