/*
 * Carries one String, which may be null, set in the constructor and returned by getText.
 */
package com.galbeto.sdk.event;

public class TextHolder {
	private String text;

	public TextHolder(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
	
}
