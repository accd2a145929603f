package com.galbeto.sdk.model;

public enum MailType {

    /**
     * Keys run 0 to 7 in declaration order; the parcel reader relies on key equalling ordinal.
     */
    DEFAULT(0),
    ICE_BREAKER(1),
    FLIRTCAST(2),
    AUTO_REPLY(3),
    WINK(4),
    FROM_ADMIN(5),
	CROSS_IMB(6),
	CHAT(7),
    ;

    private static final String CROSS_IMB_KEY = "crossImb";

    private final int key;

    private MailType(int key) {
        this.key = key;
    }

    /**
     * @return Unique type key
     */
    public int getKey() {
        return key;
    }

	/**
	 * Only "crossImb" maps to CROSS_IMB; null or anything else gives DEFAULT.
	 */
	public static MailType createFromString(String type) {
		MailType result = DEFAULT;
		if (CROSS_IMB_KEY.equals(type)) {
			result = CROSS_IMB;
		}
		return result;
	}
}
