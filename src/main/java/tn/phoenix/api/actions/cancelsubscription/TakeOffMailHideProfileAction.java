/*
 * Cancellation step stop that turns two user choices, leaving mailings and hiding the profile,
 * into the membershipAnswer sent with the shared fields.
 */
package tn.phoenix.api.actions.cancelsubscription;

public class TakeOffMailHideProfileAction extends BaseCancelBillingAction {

    private boolean takeOffMail;
    private boolean hideProfile;

    public TakeOffMailHideProfileAction(String password, boolean takeOffMail, boolean hideProfile) {
        super(password);
        this.takeOffMail = takeOffMail;
        this.hideProfile = hideProfile;
        stage = "stop";
        initMembershipAnswer();
    }

    @Override
    public String getUrl() {
        return "/billingHistory/stopSubscription";
    }

    /**
     * Maps the flag pair to one value: neither gives show, both give hide-off, mail only gives
     * off-mailing, and hide only gives hide.
     */
    private void initMembershipAnswer() {
        if (!takeOffMail && !hideProfile) {
            membershipAnswer = "show";
        } else {
            if (takeOffMail && hideProfile) {
                membershipAnswer = "hide-off";
            } else if (takeOffMail) {
                membershipAnswer = "off-mailing";
            } else {
                membershipAnswer = "hide";
            }
        }
    }
}
