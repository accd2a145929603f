/*
 * Operations a login screen uses on a combined email and phone input: setting and reading each
 * field, pending phone text, focus control, cursor placement and highlighting the focused field.
 */
package com.galbeto.sdk.ui.widget.logininput;

public interface LoginInputView {
	public void setEmail(String email);

	public void setPhone(String phone);

	public String getPhone();

	public String getFocusedText();

	public void setPendingText(String text);

    public void focusEmail();

    public void focusPhone();

    public void focusFocused();

    public boolean hasFocusedInput();

    public String getFocusedTextOrEmpty();

    public void moveCursorToEnd();

    public String getEmail();

    public boolean isEmailFocused();

    public void highlightFocused();


}
