/*
 * Holds resource IDs with package byte 0x7f and type byte 0x07 as compile-time int constants.
 */
package com.galbeto.sdk;

public final class RawIds {
	public static final int gtm_analytics = 2131165185; //0x7f070001
	public static final int imgview_diamond = 2131165186; //0x7f070002
	public static final int imgview_heart = 2131165187; //0x7f070003
	public static final int imgview_hexagon = 2131165188; //0x7f070004
	public static final int imgview_octogon = 2131165189; //0x7f070005
	public static final int imgview_pentagon = 2131165190; //0x7f070006
	public static final int imgview_star = 2131165191; //0x7f070007
	
	/**
	 * Entry 0 of type 0x07, the lowest value here though declared last; declaration order has no
	 * effect on values.
	 */
	public static final int defaultcontainer_binary = 2131165184; //0x7f070000
}
