/*
 * Mail message row that reads its body from a MailMessage and, on each body bind, picks how links
 * in the body react to taps. CROSS_IMB mails route taps to CrossImbLinkListener when the
 * install_applications_from_imb_enabled flag is on; all other mails use the platform's standard
 * link handling.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.text.method.LinkMovementMethod;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.communications.CommunicationsItem;
import com.galbeto.sdk.util.UrlLinkMovementMethod;

public class MailMessageView extends BaseChatMessageView {

	/**
	 * One movement method per view, reused on every bind; its listener holds this view to reach
	 * the application.
	 */
	private UrlLinkMovementMethod linkMovement = new UrlLinkMovementMethod(new CrossImbLinkListener(this));

    public MailMessageView(Context context, boolean self) {
        super(context, self);
    }

    @Override
    protected void bindBody(CommunicationsItem item) {
        super.bindBody(item);
        boolean installApplicationFromImbEnabled = application.getResources().getBoolean(BoolResources.install_applications_from_imb_enabled);
        MailMessage mailMessage = (MailMessage) item.getNotification();
        // Both branches set a movement method, so a reused view never keeps the one chosen for a
        // previous message.
        if ( installApplicationFromImbEnabled && MailMessage.MailType.CROSS_IMB.equals(mailMessage.getType())) {
            bodyView.setMovementMethod(linkMovement);
        } else {
            bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected String getBody2(CommunicationsItem item) {
        MailMessage chat = (MailMessage) item.getNotification();
        return chat.getBody();
    }

}
