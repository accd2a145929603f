/*
 * Builds a graph request for one page of twenty mail messages. createGraphObject wraps a
 * MailMessage carrying that limit and the current offset, and serializes it under a "messages"
 * key. The Gson it uses is shared by every instance.
 */
package tn.phoenix.api.actions;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.models.data.MailMessage;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.profile.Profile;

public class MessagesAction extends GraphAction<ServerResponse<Profile>> {

	public static final int MESSAGES_LIMIT = 20;

	private static Gson gson;
	private int offset;


	/**
	 * Created on first call and reused afterwards.
	 */
	public static Gson getGson(){
		if (gson == null){
			gson = GsonConfig.createGson();
		}
		return gson;
	}

	@Override
	protected JsonElement createGraphObject() {
		MailMessage mails = new MailMessage();
		mails.setLimit(MESSAGES_LIMIT);
		// The offset is read only when the request is built, so setMessagesOffset must be called
		// first; left unset it is 0.
		mails.setOffset(offset);
		return getGson().toJsonTree(new RequestMessagesData(mails));
	}

	public void setMessagesOffset(int messagesOffset) {
		offset = messagesOffset;
	}

	public int getOffset(){
		return offset;
	}

	public class RequestMessagesData {

		@Expose
		public MailMessage messages;

		public RequestMessagesData(MailMessage mails) {
			this.messages = mails;
		}
	}
}
