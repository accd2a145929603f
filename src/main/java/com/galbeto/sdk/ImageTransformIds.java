/*
 * Holds one Android resource ID, type byte 0x05, as an int constant.
 */
package com.galbeto.sdk;

public final class ImageTransformIds {
	public static final int change_image_transform = 2131034112; //0x7f050000
}
