/*
 * Carries one Direction value, which may be null, fixed at construction and read through
 * getDirection.
 */
package com.galbeto.sdk.event;

public class DirectionHolder {
	private Direction direction;

	public DirectionHolder(Direction direction) {
		this.direction = direction;
	}

	public Direction getDirection() {
		return direction;
	}

}
