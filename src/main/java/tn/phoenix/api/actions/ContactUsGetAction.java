/*
 * Reads the contact form's data from /site/contactUs without sending any parameters.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ContactUsData;
import tn.phoenix.api.models.data.ServerResponse;

public class ContactUsGetAction extends ServerAction<ServerResponse<ContactUsData>> {

	@Override
	public String getUrl() {
		return "/site/contactUs";
	}

}
