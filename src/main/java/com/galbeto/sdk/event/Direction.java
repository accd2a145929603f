/*
 * Two horizontal directions, RIGHT and LEFT, that DirectionHolder carries.
 */
package com.galbeto.sdk.event;

public enum Direction {
	RIGHT, LEFT
}
