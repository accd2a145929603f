package tn.phoenix.api.data;

/**
 * A phone contact sent to the server with SendPhoneContactsAction. No caller in this client fills
 * one in.
 */
public class ContactVCard {
}
