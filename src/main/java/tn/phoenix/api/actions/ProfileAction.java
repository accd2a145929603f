/*
 * Requests a profile, either the signed-in user's or another user's by id, and fills readable
 * titles into its properties once it arrives. createGraphObject serializes an empty Profile to get
 * every field name, then drops or adds keys. Those choices depend on whether a user id is set and
 * on the afterLogin, behaviour banner, awards and photo size settings, which must be set before
 * the request is built. On success, onResponseReceived matches each property against the
 * dictionaries sent with the profile. Callers can then check the response meta for a "funnel"
 * redirect.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.PhotoSize;
import tn.phoenix.api.models.data.ProfilePropertyDictionaries;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.profile.Profile;

public class ProfileAction extends GraphAction<ServerResponse<Profile>> {

	/**
	 * Shared across instances and created lazily by getGson.
	 */
	private static Gson gson;

	private boolean requestBehaviourBanner;
	private boolean requestAwards;
	private String requestOrigin;
	private boolean afterLogin;
	private PhotoSize photoSize;

	public ProfileAction() {

	}

	/**
	 * The origin is only stored and returned by getRequestOrigin; it is not added to the request.
	 */
	public ProfileAction(String userID, String origin){
		super(userID);
		this.requestOrigin = origin;
	}

	public static Gson getGson(){
		if (gson == null){
			gson = GsonConfig.createGson();
		}
		return gson;
	}

	@Override
	protected JsonElement createGraphObject() {
		Profile profile = new Profile();

		// Serializing a blank Profile gives a JSON object whose keys name the requested fields,
		// and the steps below edit that object. This call also creates gson, which the photos step
		// reads directly further down.
		JsonElement profileJson = getGson().toJsonTree(profile);
		profileJson.getAsJsonObject().remove("messages");

		// These keys are set to empty strings. "photos" is replaced again at the end by the
		// serialized Photo.
		profileJson.getAsJsonObject().addProperty("photos", "");
		profileJson.getAsJsonObject().addProperty("gender", "");
		profileJson.getAsJsonObject().addProperty("gender_key", "");
		profileJson.getAsJsonObject().addProperty("user_status", "");
		profileJson.getAsJsonObject().addProperty("statuses", "");
		profileJson.getAsJsonObject().addProperty("primary", "");

		// A non-empty user id means someone else's profile, so the gender inside looking is left
		// out of the request.
		if (!TextUtils.isEmpty(getUserId())){
			JsonElement looking = profileJson.getAsJsonObject().get("looking");
			looking.getAsJsonObject().remove("gender");
		}

		// Dictionaries are requested only right after login. onResponseReceived fills titles only
		// when they come back.
		if (!afterLogin){
			profileJson.getAsJsonObject().remove("user_attributes_dictionaries");
		}

		if (!requestBehaviourBanner){
			profileJson.getAsJsonObject().remove("behaviour_banner");
		}

		if (!requestAwards){
			profileJson.getAsJsonObject().remove("awards");
		}

		// These three keys are kept only for the own-profile request, with no user id or an empty
		// one.
		if (!TextUtils.isEmpty(getUserId())){
			profileJson.getAsJsonObject().remove("splits");
			profileJson.getAsJsonObject().remove("analyticsData");
			profileJson.getAsJsonObject().remove("adultContent");
		}

		Photo photo = new Photo();
		photo.setResizeType(photoSize);
		// add replaces the empty "photos" value set earlier. If setPhotoSize was never called, the
		// Photo gets a null resize type.
		profileJson.getAsJsonObject().add("photos", gson.toJsonTree(photo));

		return profileJson;
	}

	@Override
	public void onResponseReceived(ServerResponse.Status status) {
		// Runs only on SUCCESS and uses the profile from getData. If the profile has no
		// dictionaries or no fields, nothing is changed.
		if (status == ServerResponse.Status.SUCCESS) {
			Profile profile = getResponse().getData();
			if (profile.getDictionaries() != null && profile.getDictionaries().getFields() != null) {
				ProfilePropertyDictionaries.Fields fields = profile.getDictionaries().getFields();
				fillPropertyTitle(profile.getBuild(), fields.getBuild());
				fillPropertyTitle(profile.getChildren(), fields.getChildren());
				fillPropertyTitle(profile.getDrink(), fields.getDrink());
				fillPropertyTitle(profile.getEducation(), fields.getEducation());
				fillPropertyTitle(profile.getEyeColor(), fields.getEyeColor());
				fillPropertyTitle(profile.getHairColor(), fields.getHairColor());
				fillPropertyTitle(profile.getHeight(), fields.getHeight());
				fillPropertyTitle(profile.getIncome(), fields.getIncome());
				fillPropertyTitle(profile.getLiving(), fields.getLiving());
				fillPropertyTitle(profile.getMaritalStatus(), fields.getMaritalStatus());
				fillPropertyTitle(profile.getPierced(), fields.getPierced());
				fillPropertyTitle(profile.getRace(), fields.getRace());
				fillPropertyTitle(profile.getReligion(), fields.getReligion());
				fillPropertyTitle(profile.getSexualOrientation(), fields.getSexualOrientation());
				fillPropertyTitle(profile.getSmoke(), fields.getSmoke());
				fillPropertyTitle(profile.getTattoo(), fields.getTattoo());
				fillPropertyTitle(profile.getWeight(), fields.getWeight());
				// lookingFor reuses the profile's own religion and race lists; naughty mode has
				// its own list.
				if (profile.getLookingFor() != null) {
					fillPropertyTitle(profile.getLookingFor().getReligion(), fields.getReligion());
					fillPropertyTitle(profile.getLookingFor().getRace(), fields.getRace());
					fillPropertyTitle(profile.getLookingFor().getNaughtyMode(), fields.getNaughtyMode());

				}
			}
		}
	}

	/**
	 * Always takes the id-matching path, since giveId is true.
	 */
	private static void fillPropertyTitle(Property property, List<Property> properties){
		fillPropertyTitle(property, properties, true);
	}

	/**
	 * Skips when either side is null. With giveId false it copies the title of the first entry
	 * with the same id; with true it delegates to fillPropertyId.
	 */
	private static void fillPropertyTitle(Property property, List<Property> properties, boolean giveId){
		if (property == null || properties == null) return;

		if (!giveId){
			for (Property prop : properties){
				if (prop.getId().equals(property.getId())){
					property.setTitle(prop.getTitle());
					break;
				}
			}
		}else {
			fillPropertyId(property, properties);
		}
	}

	/**
	 * Finds the first entry whose title equals the property's current id and copies that entry's
	 * title and id onto the property. For example, a property with id "Slim" matched against {id
	 * "3", title "Slim"} ends with id "3" and title "Slim". With no match the property is left
	 * unchanged.
	 */
	private static void fillPropertyId(Property profileProperty, List<Property> ps) {
		for (Property test : ps) {
			if (test.getTitle().equals(profileProperty.getId())) {
				profileProperty.setTitle(test.getTitle());
				profileProperty.setId(test.getId());
				break;
			}
		}
	}

	/**
	 * Only a null user id counts as the own profile.
	 */
	public boolean isOwnProfileRequest(){
		return getUserId() == null;
	}

	public void setRequestBehaviourBanner(boolean requestBehaviourBanner) {
		this.requestBehaviourBanner = requestBehaviourBanner;
	}

	public void setRequestAwards(boolean requestAwards) {
		this.requestAwards = requestAwards;
	}

	/**
	 * Needs a received response. It is true only when the meta exists and its redirect is exactly
	 * "funnel".
	 */
	public boolean isRedirectFunnel(){
		ServerResponse.Meta meta = getResponse().getMeta();
		if (meta != null){
			String redirect = meta.getRedirect();
			return !TextUtils.isEmpty(redirect) && redirect.equals("funnel");
		}
		return false;
	}

	public String getRequestOrigin(){
		return requestOrigin;
	}

	public boolean isAfterLogin(){
		return afterLogin;
	}

	/**
	 * Must be set before createGraphObject runs, or the dictionaries key is removed.
	 */
	public void setAfterLogin(boolean afterLogin){
		this.afterLogin = afterLogin;
	}

	public void setPhotoSize(PhotoSize photoSize) {
		this.photoSize = photoSize;
	}
}
