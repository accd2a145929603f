/*
 * Sends edited profile fields to the profile update endpoint, skipping any field that has no
 * value. Each field goes through one of two fillParam overloads, and the overload is chosen by the
 * getter's return type. String values are sent as they are, and Property values are sent by their
 * id. The parent hook runs last, after every profile field has been added.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.profile.Profile;

public class UpdateProfileAction extends ServerAction<ServerResponse> {

    /**
     * One static formatter shared by all instances; for example, a birthday of 5 March 1990 is
     * sent as "1990-03-05".
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private final Profile profile;

    public UpdateProfileAction(Profile profile) {
        this.profile = profile;
    }

    @Override
    public String getUrl() {
        return "/profile/update";
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a blank text field leaves no key in the
     * map instead of sending an empty value.
     */
    private static void fillParam(Map<String, ParamValue<?>> params, String param, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(param, new SingleParamValue<>(value));
        }
    }

    /**
     * A chosen Property is sent by its id only, and a null property leaves its key out of the
     * request.
     */
    private static void fillParam(Map<String, ParamValue<?>> params, String param, Property property) {
        if (property != null) {
            params.put(param, new SingleParamValue<>(property.getId()));
        }
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {

        // The date is formatted before fillParam sees it, so the empty check applies to the
        // formatted string and not to the Date.
        fillParam(requestEntityParams, "birthday", DATE_FORMAT.format(profile.getBirthday()));
        fillParam(requestEntityParams, "description", profile.getDescription());

        fillParam(requestEntityParams, "sexual_orientation", profile.getSexualOrientation());
        fillParam(requestEntityParams, "marital_status", profile.getMaritalStatus());
        fillParam(requestEntityParams, "children", profile.getChildren());
        fillParam(requestEntityParams, "living", profile.getLiving());
        fillParam(requestEntityParams, "race", profile.getRace());
        fillParam(requestEntityParams, "religion", profile.getReligion());

        // These go to whichever overload matches the getter's return type, so changing a getter's
        // type changes both what is sent and how a missing value is detected.
        fillParam(requestEntityParams, "height", profile.getHeight());
        fillParam(requestEntityParams, "weight", profile.getWeight());
        fillParam(requestEntityParams, "build", profile.getBuild());
        fillParam(requestEntityParams, "hair_color", profile.getHairColor());
        fillParam(requestEntityParams, "eye_color", profile.getEyeColor());
        fillParam(requestEntityParams, "tattoo", profile.getTattoo());
        fillParam(requestEntityParams, "pierced", profile.getPierced());

        fillParam(requestEntityParams, "smoke", profile.getSmoke());
        fillParam(requestEntityParams, "drink", profile.getDrink());

        fillParam(requestEntityParams, "education", profile.getEducation());
        fillParam(requestEntityParams, "income", profile.getIncome());
        fillParam(requestEntityParams, "profession", profile.getProfession());

        // The parent hook is called only after all profile fields are in the map.
        super.onRequestCreate(requestEntityParams, serverSession);
    }
}
