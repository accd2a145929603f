package tn.phoenix.api.models.messages;

/**
 * Kinds of message pushed on the socket's "msg" event, named by their "type" value.
 */
public enum ServerMessageType {
    MAIL("mail"),
    WINK("wink"),
    VIEW("view"),
    ASK_FOR_PHOTO("askForPhoto"),
    ASK_FOR_PHOTO_UPLOADED("askForPhotoUploaded"),
    COUNTERS("counters");

    private final String value;

    ServerMessageType(String value) {
        this.value = value;
    }

    /**
     * The type for a wire value, or null for a value this client does not know.
     */
    public static ServerMessageType getValueFor(String value) {
        for (ServerMessageType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
