package com.ralreren;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What a user sees: the texts of the shown views, and a PNG of the window. */
public final class Screen {

	private Screen() {
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static List<String> texts(View window) {
		List<String> texts = new ArrayList<>();
		collect(window, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Prints the screen's texts and, under GraphicsMode NATIVE, writes it as a PNG. */
	public static void show(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		dropFinishedDisappearingViews(decor);
		int width = 480;
		int height = 800;
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// after the layout, which makes the items of the lists
		System.out.println("=== screen " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(activity));
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("=== wrote " + file.getAbsolutePath());
	}

	/**
	 * A view removed while it animates stays drawn until the frame that ends its animation;
	 * Robolectric runs such an animation to its end off the frames and clears it, and the view
	 * would be drawn for good: it is dropped here, as that frame would.
	 */
	@SuppressWarnings("unchecked")
	private static void dropFinishedDisappearingViews(View view) {
		if (view instanceof ViewGroup) {
			List<View> disappearing = (List<View>) ReflectionHelpers.getField(view, "mDisappearingChildren");
			if (disappearing != null) {
				for (int i = disappearing.size() - 1; i >= 0; i--) {
					if (disappearing.get(i).getAnimation() == null) {
						disappearing.remove(i);
					}
				}
			}
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dropFinishedDisappearingViews(group.getChildAt(i));
			}
		}
	}
}
