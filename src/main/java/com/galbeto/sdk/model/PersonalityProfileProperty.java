package com.galbeto.sdk.model;

import com.galbeto.sdk.model.ProfileProperty.PropertyType;

/**
 * An answer of the personality questionnaire, held like any other profile property.
 */
public class PersonalityProfileProperty extends GeneralProfileProperty {

    public PersonalityProfileProperty(PropertyType type, String[] valueIndexes) {
        super(type, valueIndexes);
    }
}
