/*
 * A compound view that holds an email input and a phone input. Focusing either input posts a
 * FocusSwitchRunnable that is given the other input to reset and the focused one to activate. init
 * inflates the layout before looking up the inputs and separator, because the lookups read the
 * inflated children. setEmail and setPhone recolour both inputs so the one being written looks
 * active. setPendingPhone keeps a number that applyPendingPhone writes only into an empty phone
 * input, at once if the phone input already has focus.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galbeto.sdk.ColorIds;
import com.galbeto.sdk.DimenIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.util.ViewUtils;

public class LoginInputSwitcher extends RelativeLayout implements View.OnFocusChangeListener {

	int heightOffset;
	/**
	 * Minimum width in pixels, read from a dimension resource during init.
	 */
	int minWidth;

	protected EditText emailInput;
	protected EditText phoneInput;
	View separatorView;
	/**
	 * Compared with each newly focused view, so gaining focus on the input already recorded here
	 * schedules no switch.
	 */
	EditText focusedInput;
	/**
	 * Set once the view's saved state has been restored; nothing in this class clears it again.
	 */
	boolean restored;
	boolean emailFirst = true;
	/**
	 * While false, every switch is posted with a delay of 0 instead of the value switchFocus
	 * passes.
	 */
	protected boolean transitionsEnabled = false;

	private String pendingPhone;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new InputLayoutListener(this);

	public LoginInputSwitcher(Context context) {
		this(context, null);
	}

	public LoginInputSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoginInputSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		inflate(context, LayoutIds.section_login_input, this);
		minWidth = getResources().getDimensionPixelOffset(DimenIds.Widget_LoginSwitcher_MinWidth);
		findEmailInput();
		findPhoneInput();
		findSeparator();
		// The listener is obtained through getLayoutListener, so an override decides which
		// listener gets registered.
		getViewTreeObserver().addOnGlobalLayoutListener(getLayoutListener());
	}

	protected ViewTreeObserver.OnGlobalLayoutListener getLayoutListener() {
		return layoutListener;
	}

	protected void findSeparator() {
		separatorView = findViewById(ViewIds.separator);
	}

	protected void findPhoneInput() {
		phoneInput = (EditText) findViewById(ViewIds.input_phone);
		phoneInput.setOnFocusChangeListener(this);
	}

	protected void findEmailInput() {
		emailInput = (EditText) findViewById(ViewIds.input_email);
		emailInput.setOnFocusChangeListener(this);
	}

	public void setEmail(String email) {
		updateHintColors(phoneInput, emailInput);
		emailInput.setText(email);
	}

	public String getEmail() {
		return ViewUtils.normalizeInput(emailInput.getText().toString());
	}

	public void setPhone(String phone) {
		updateHintColors(emailInput, phoneInput);
		phoneInput.setText(phone);
	}

	public String getPhone() {
		return ViewUtils.normalizeInput(phoneInput.getText().toString());
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only focus gains count; losing focus schedules nothing. Example: the email input gaining
		// focus passes the phone input as the one to reset and the email input as the one to
		// activate.
		if (hasFocus && !v.equals(focusedInput)) {
			int id = v.getId();
			if (id == ViewIds.input_email) {
				switchFocus(phoneInput, emailInput);
			} else if (id == ViewIds.input_phone) {
				switchFocus(emailInput, phoneInput);
			}
		}
	}

	protected void switchFocus(View reset, View active) {
		int delay = 300;
		scheduleSwitch(reset, active, delay);
	}

	/**
	 * The runnable goes onto the view's message queue, so it runs after the current focus callback
	 * returns, never inside it.
	 */
	private void scheduleSwitch(View toReset, View toSet, int d) {
		post(createSwitchAction(toReset, toSet, !transitionsEnabled ? 0 : d));
	}

	/**
	 * The inactive input gets the not-active colour for both its text and its hint, and the active
	 * input gets the default text colour for both.
	 */
	protected void updateHintColors(EditText inactive, EditText active) {
		Resources resources = getResources();
		int hint = resources.getColor(ColorIds.Login_Input_TextColor_NotActive);
		int text = resources.getColor(ColorIds.Widget_TextView_Default_V2);
		inactive.setTextColor(hint);
		inactive.setHintTextColor(hint);
		active.setTextColor(text);
		active.setHintTextColor(text);
	}

	public void requestEmailFocus() {
		emailInput.requestFocus();
	}

	public void requestPhoneFocus() {
		phoneInput.requestFocus();
	}

	protected Runnable createSwitchAction(View toReset, View toSet, int d) {
		return new FocusSwitchRunnable(this, toReset, toSet, d);
	}

	final void applyPendingPhone() {
		// Does nothing when no pending number is held or the phone input already has text, so
		// typed input is never overwritten; the selection call puts the cursor after the inserted
		// number.
		if (!TextUtils.isEmpty(pendingPhone) && TextUtils.isEmpty(phoneInput.getText().toString())) {
			phoneInput.setText(pendingPhone);
			phoneInput.setSelection(phoneInput.getText().length());
		}
	}

	public EditText getPhoneInput() {
		return phoneInput;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		this.restored = true;
	}

	public EditText getFocusedInput() {
		return focusedInput;
	}

	/**
	 * Returns false while focusedInput is null.
	 */
	public boolean isEmailFocused() {
		return emailInput.equals(focusedInput);
	}

	public void setPendingPhone(String pendingPhone) {
		// Null or empty values are ignored and keep any pending number stored earlier.
		if (!TextUtils.isEmpty(pendingPhone)) {
			this.pendingPhone = pendingPhone;

			if (phoneInput.isFocused()) {
				applyPendingPhone();
			}
		}
	}
}
