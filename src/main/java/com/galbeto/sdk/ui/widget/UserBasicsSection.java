/*
 * Shows a user's name, age, location, description and online-platform icon, set up from XML
 * attributes. Each constructor reads the attributes into fields, then inflates the section layout
 * into this view. onFinishInflate later finds the children and applies the stored description
 * style and platform visibility. bindUser fills the children from the user's vCard and shortens
 * long names and locations, and clearViews blanks the texts and the icon.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.sdk.DrawableIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.User;

public class UserBasicsSection extends RelativeLayout {

	public UserBasicsSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		inflateLayout(context);
	}

	public UserBasicsSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		inflateLayout(context);
	}

	private boolean usePlatform;
	private int maxNameLength;
	private int maxLocationLength;
	private TextSizeFactor textSizeFactor;
	private DescriptionStyle descriptionStyle;

	/**
	 * Defaults apply when an attribute is absent: SIMPLE description, platform shown, NORMAL text
	 * size, and 100 characters for both name and location. Enum attributes are read as ints and
	 * used directly as indexes into values(), so a value of 2 selects ADVANCED. Recycling in
	 * finally happens even if a read throws.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.UserBasics);
		try {
			int descriptionStyleVal = a.getInt(
					StyleableIds.UserBasics_description,
					DescriptionStyle.SIMPLE.ordinal());
			descriptionStyle = DescriptionStyle.values()[descriptionStyleVal];
			usePlatform = a.getBoolean(StyleableIds.UserBasics_usePlatform, true);
			textSizeFactor = TextSizeFactor.values()[a.getInt(
					StyleableIds.UserBasics_textSizeFactor,
					TextSizeFactor.NORMAL.ordinal())];
			maxNameLength = a.getInt(StyleableIds.UserBasics_maxNameLength, 100);
			maxLocationLength = a.getInt(
					StyleableIds.UserBasics_maxLocationLength, 100);
		} finally {
			a.recycle();
		}
	}

	private void inflateLayout(Context context) {
		inflate(context, LayoutIds.section_user_basics, this);
	}

	private TextView nameView;
	private TextView ageView;
	private TextView locationView;
	private TextView descriptionView;
	private ImageView platformView;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameView = (TextView) findViewById(ViewIds.user_basics_name);
		ageView = (TextView) findViewById(ViewIds.user_basics_age);
		locationView = (TextView) findViewById(ViewIds.user_basics_location);
		descriptionView = (TextView) findViewById(ViewIds.user_basics_description);
		applyDescriptionStyle(descriptionStyle);
		platformView = (ImageView) findViewById(ViewIds.user_basics_platform);
		setPlatformVisible(usePlatform);
		descriptionView.setMovementMethod(new ScrollingMovementMethod());
	}

	/**
	 * Needs the child views found in onFinishInflate. SIMPLE drops any background, aligns the
	 * description's left padding with the name's and zeroes the other sides. ADVANCED sets the
	 * background drawable and keeps the current padding.
	 */
	public void applyDescriptionStyle(DescriptionStyle style) {
		switch (style) {
		case NONE:
			descriptionView.setVisibility(GONE);
			break;
		case SIMPLE:
			descriptionView.setVisibility(VISIBLE);
			descriptionView.setBackgroundDrawable(null);
			descriptionView.setPadding(nameView.getPaddingLeft(), 0, 0, 0);
			break;
		case ADVANCED:
			descriptionView.setVisibility(VISIBLE);
			descriptionView
					.setBackgroundResource(DrawableIds.bg_user_description);
			break;
		}
	}

	public void setPlatformVisible(boolean visible){
		if (visible)
			platformView.setVisibility(VISIBLE);
		else 
			platformView.setVisibility(GONE);
	}
	
	public void bindUser(User user){
		
		// name
		String name = user.getVCard().getScreenName();
		// The screen name must not be null. A longer name keeps its first maxNameLength characters
		// plus "...", so with the default of 100 a 105-character name shows as 103 characters.
		if (name.length() > maxNameLength)
			name = name.substring(0, maxNameLength) + "...";
		nameView.setText(name);
		
		// age
		ageView.setText(String.format(getResources().getString(StringIds.user_profile_age),
				user.getVCard().getAge()));
		
		// location
		String city = user.getVCard().getCity();
		String country = user.getVCard().getCountry();
		// Country comes first: "France" and "Paris" give "France, Paris", and a missing part also
		// drops the separator. With maxLocationLength 5 that text becomes "Franc...". When both
		// are null the view is hidden instead.
		if (city == null && country == null)
			locationView.setVisibility(GONE);
		else {
			locationView.setVisibility(VISIBLE);
			StringBuilder loc = new StringBuilder();
			if (country != null)
				loc.append(country);
			if (country != null && city != null)
				loc.append(", ");
			if (city != null)
				loc.append(city);
			if (loc.length() > maxLocationLength)
				loc.replace(maxLocationLength, loc.length(), "...");
			locationView.setText(loc.toString());
		}

		// description
		String descr = user.getVCard().getDescription();
		if (descr != null)
			descr = descr.trim();
		// A blank description becomes null, so the view shows no text rather than whitespace.
		if (descr == null || descr.length() == 0) {
			descr = null;
		}
		descriptionView.setText(descr);

		// platform
		switch (user.getVCard().getOnlinePlatform()) {
		// A platform value with no case here keeps the icon from the previous bind.
		case WEB:
			platformView.setImageResource(DrawableIds.ic_computer);
			break;
		case WAP:
			platformView.setImageResource(DrawableIds.ic_android);
			break;
		case ANDROID:
			platformView.setImageResource(DrawableIds.ic_android);
			break;
		case IOS:
			platformView.setImageResource(DrawableIds.ic_iphone);
			break;
		case FACEBOOK:
			platformView.setImageResource(DrawableIds.ic_iphone);
			break;

		}
	}

	/**
	 * Any visibility that bindUser set stays as it was.
	 */
	public void clearViews(){
		nameView.setText("");
		ageView.setText("");
		locationView.setText("");
		descriptionView.setText("");
		platformView.setImageDrawable(null);
	}

	/**
	 * Declared in the order of the UserBasics_description attribute's values.
	 */
	public enum DescriptionStyle {
		SIMPLE, NONE, ADVANCED
	}

	/**
	 * Declared in the order of the UserBasics_textSizeFactor attribute's values.
	 */
	public enum TextSizeFactor {
		NORMAL
	}
}
