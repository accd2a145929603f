/*
 * Email and phone inputs share one row: the focused one is widened to maxWidth and the other
 * narrowed to minWidth. Construction inflates the layout, finds both inputs and the separator, and
 * registers LayoutFocusListener, which computes maxWidth and sets initial focus after the first
 * layout. When either input gains focus, a FocusAnimationRunner is posted. When its animation
 * ends, FocusAnimatorListener updates colors, focusedInput and transitionDone and may apply
 * pending phone text. Getters return text passed through ViewUtils.normalizeInput.
 */
package com.galbeto.sdk.ui.widget.logininput;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galbeto.sdk.ColorIds;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.util.EditTextColorWatcher;
import com.galbeto.sdk.util.ViewUtils;

public class LoginInputSwitcher extends RelativeLayout implements View.OnFocusChangeListener, LoginInputView {

	protected EditText emailInput;
	protected EditText phoneInput;
	View separator;
	/**
	 * minWidth comes from a dimension resource at inflation. maxWidth stays 0 until
	 * LayoutFocusListener computes it on the first layout.
	 */
	int minWidth, maxWidth;
	/**
	 * Set only when a focus animation ends, so it lags real focus while an animation runs and is
	 * null before the first one finishes.
	 */
	EditText focusedInput;

	/**
	 * Phone text held by setPendingText until the phone input is active.
	 */
	private String pendingText;

	private EditTextColorWatcher highlighter;
	/**
	 * Set by onRestoreInstanceState. When true, the first layout leaves focus where it is instead
	 * of choosing an input.
	 */
	boolean restored;

	/**
	 * False until the first focus animation ends. While it is false, focus switches run with
	 * duration 0, so the initial layout shows the focused input at once.
	 */
	protected boolean transitionDone = false;
    boolean emailFirst = true;

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutFocusListener(this);

	public LoginInputSwitcher(Context context) {
		this(context, null);
	}

	public LoginInputSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHighlighter(context);
	}

	public LoginInputSwitcher(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initHighlighter(context);

	}

    /**
     * This method also inflates the layout, so the constructors need call only this. The watcher
     * gets auth_errorColor as its initial color and auth_textColorPrimary as its restored color.
     */
    protected void initHighlighter(Context context) {
        highlighter = new EditTextColorWatcher();
		int normal = context.getResources().getColor(ColorIds.auth_textColorPrimary);
		int highlighted = context.getResources().getColor(ColorIds.auth_errorColor);
        highlighter.setRestoredColor(normal);
		highlighter.setInitialColor(highlighted);

		inflateLayout(context);
    }

	protected void inflateLayout(Context context) {
		inflate(context, LayoutIds.section_login_input, this);
        minWidth = getResources().getDimensionPixelOffset(DimensionIds.Widget_LoginSwitcher_MinWidth);
		findEmailInput();
		findPhoneInput();
        findSeparator();

        // Widths are not known at inflation, so maxWidth and initial focus wait for the global
        // layout.
        getViewTreeObserver().addOnGlobalLayoutListener(getLayoutListener());
	}

    protected ViewTreeObserver.OnGlobalLayoutListener getLayoutListener() {
        return layoutListener;
    }

    protected void findSeparator() {
        separator = findViewById(ViewIds.separator);
    }

    protected void findPhoneInput() {
        phoneInput = (EditText) findViewById(ViewIds.input_phone);
        phoneInput.setOnFocusChangeListener(this);
    }

    protected void findEmailInput() {
        emailInput = (EditText) findViewById(ViewIds.input_email);
        emailInput.setOnFocusChangeListener(this);
    }

    @Override
	public void setEmail(String email) {
        // Only colors change: email is shown active and phone inactive, while focus and
        // focusedInput stay as they were.
        updateTextColors(phoneInput, emailInput);
        emailInput.setText(email);
	}

	@Override
	public void setPhone(String phone) {
        updateTextColors(emailInput, phoneInput);
		phoneInput.setText(phone);
	}

	@Override
	public String getPhone() {
		return ViewUtils.normalizeInput(phoneInput.getText().toString());
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Reacts only when an input other than focusedInput gains focus. The input losing focus is
		// narrowed by the animation started for the other one.
		if (hasFocus && !v.equals(focusedInput)) {
			int id = v.getId();
			if (id == ViewIds.input_email) {
				animateFocus(phoneInput, emailInput);
			} else if (id == ViewIds.input_phone) {
				animateFocus(emailInput, phoneInput);
			}
		}
	}

	protected void animateFocus(View deactivate, View activate) {
        startFocusAnimation(deactivate, activate, 300);
	}

    private void startFocusAnimation(View deactivate, View activate, int duration) {
        // The first focus switch snaps instantly with duration 0; a later tap animates over 300
        // ms.
        post(createFocusAnimation(deactivate, activate, !transitionDone ? 0 : duration));
    }

    protected void updateTextColors(EditText deactivate, EditText activate) {
        int deaciveColor = getResources().getColor(ColorIds.Login_Input_TextColor_NotActive);
        int activeColor = getResources().getColor(ColorIds.Login_Input_TextColor_Active);

        deactivate.setTextColor(deaciveColor);
        deactivate.setHintTextColor(deaciveColor);

        activate.setTextColor(activeColor);
        activate.setHintTextColor(activeColor);
    }

    protected Runnable createFocusAnimation(View deactivate, View activate, int duration) {
        return new FocusAnimationRunner(this, deactivate, activate, duration);
    }

    final void applyPendingText() {
        // Writes only when there is pending text and the phone input is empty, so it does not
        // replace typed text. For example, pending 555 in an empty field gives text 555 with the
        // cursor at 3.
        if (!TextUtils.isEmpty(pendingText) && TextUtils.isEmpty(phoneInput.getText().toString())) {
            phoneInput.setText(pendingText);
            phoneInput.setSelection(phoneInput.getText().length());
        }
    }

    public EditText getPhoneInput() {
        return phoneInput;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        restored = true;
    }

    public EditText getFocusedInput() {
        return focusedInput;
    }

    @Override
    public boolean isEmailFocused() {
        return emailInput.equals(focusedInput);
    }

    @Override
	public void setPendingText(String text) {
		// Null or empty text is ignored and keeps any earlier pending value. If the phone input is
		// not focused now, the text waits until a focus animation activates it.
		if (!TextUtils.isEmpty(text)) {
            this.pendingText = text;
            if (phoneInput.isFocused()) {
				applyPendingText();
            }

        }
	}

    @Override
    public String getFocusedText() {
        // Requires a recorded focused input; getFocusedTextOrEmpty returns an empty string when
        // there is none.
        return ViewUtils.normalizeInput(getFocusedInput().getText().toString());
    }

    @Override
    public String getEmail() {
        return ViewUtils.normalizeInput(emailInput.getText().toString());
    }

    @Override
    public boolean hasFocusedInput() {
        return getFocusedInput() != null;
    }

    @Override
    public String getFocusedTextOrEmpty() {
        return getFocusedInput() != null ? ViewUtils.normalizeInput(focusedInput.getText().toString()) : "";
    }

    @Override
    public void focusFocused() {
        getFocusedInput().requestFocus();
    }
    /**
     * Acts on the phone input regardless of which input is focused.
     */
    @Override
    public void moveCursorToEnd() {
        // E.g. length 5 puts the cursor at 5; an empty field gives 0.
        int toPos = Math.max(0, getPhoneInput().length());
        getPhoneInput().setSelection(toPos);
    }

    @Override
    public void highlightFocused() {
        // Does nothing until a focus animation has recorded an input.
        if (getFocusedInput() != null) {
            highlighter.attach(getFocusedInput());
        }
    }

    @Override
    public void focusEmail() {
        emailInput.requestFocus();
    }

    @Override
    public void focusPhone() {
        phoneInput.requestFocus();
    }
}
