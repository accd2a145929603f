/*
 * Names ArrayList<Property> as a class, so Gson reads each element as a Property.
 */
package tn.phoenix.api.data;

import tn.phoenix.api.models.data.Property;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ProfilePropertyDictionariesPropertyArray extends ArrayList<Property> {
}
