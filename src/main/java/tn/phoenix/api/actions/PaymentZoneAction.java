/*
 * Builds a graph request for the payment status and twenty behaviour banner entries. Each
 * requested key gets an empty string value.
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.payment.PaymentZoneData;

public class PaymentZoneAction extends GraphAction<ServerResponse<PaymentZoneData>> {


	@Override
	protected JsonElement createGraphObject() {
		// The result has the shape {"payment_status": "", "behaviour_banner": {...}}. Only the key
		// names vary, so requesting another banner means adding one more key to bannerObj.
		JsonObject obj = new JsonObject();
		obj.addProperty("payment_status", "");

		JsonObject bannerObj = new JsonObject();
		bannerObj.addProperty("mysettings_upstatus", "");
		bannerObj.addProperty("sidebar_communbanner", "");
		bannerObj.addProperty("userprofile_communbanner", "");
		bannerObj.addProperty("userprofile_bigphoto", "");
		bannerObj.addProperty("userprofile_morephoto", "");
		bannerObj.addProperty("userprofile_lookingfor", "");
		bannerObj.addProperty("userprofile_uptoread", "");
		bannerObj.addProperty("userprofile_uptowrite", "");
		bannerObj.addProperty("safe_mode_full", "");
		bannerObj.addProperty("search", "");

		// This second group of ten keys sits in the same nested object as the ten above.
		bannerObj.addProperty("who_liked_me", "");
		bannerObj.addProperty("like_or_not", "");
		bannerObj.addProperty("full_member", "");
		bannerObj.addProperty("top_in_like_gallery", "");
		bannerObj.addProperty("special_delivery", "");
		bannerObj.addProperty("disable_adds", "");
		bannerObj.addProperty("show_sexy_photos", "");
		bannerObj.addProperty("my_liked_users", "");
		bannerObj.addProperty("private_photo_holder", "");
		bannerObj.addProperty("group_chat_pp", "");

		obj.add("behaviour_banner", bannerObj);
		return obj;
	}
}
