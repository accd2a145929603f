/*
 * Rebuilds a MailMessage from a Parcel, reading values in exactly the order
 * MailMessage.writeToParcel writes them.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbeto.sdk.model.MailMessage.MailFolder;
import com.galbeto.sdk.model.MailMessage.MailType;

final class MailMessageCreator implements
		Parcelable.Creator<MailMessage> {
	
	@Override
	public MailMessage[] newArray(int size) {
		return new MailMessage[size];
	}

	@Override
	public MailMessage createFromParcel(Parcel source) {
		MailMessage msg = new MailMessage();
		msg.setId(source.readString());
		msg.setReplyId(source.readString());
		msg.setSubject(source.readString());
		msg.setBody(source.readString());
		// The folder and type integers index into values(), so a value outside the enum's range
		// throws ArrayIndexOutOfBoundsException.
		msg.setFolder(MailFolder.values()[source.readInt()]);
		msg.setRecipientId(source.readString());
		msg.setSenderId(source.readString());
		msg.setTime(source.readLong());
		msg.setUnread(source.readInt() == 1);
		msg.setFromAdmin(source.readInt() == 1);
		msg.setType(MailType.values()[source.readInt()]);
		return msg;
	}
}
