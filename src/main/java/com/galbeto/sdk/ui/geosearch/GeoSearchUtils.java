/*
 * initialize sets up the maps SDK and builds both dot icons into static fields, and getMarkerIcon
 * serves them from there. initialize must run before the first getMarkerIcon call; until then that
 * call returns null.
 */
package com.galbeto.sdk.ui.geosearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Prepares the maps SDK and the two marker icons of the near-me map: a member and the selected
 * member (plain dots in two colours).
 */
public final class GeoSearchUtils {

	private static BitmapDescriptor markerIcon;
	private static BitmapDescriptor selectedMarkerIcon;

	private GeoSearchUtils() {
	}

	public static void initialize(Context context) {
		MapsInitializer.initialize(context);
		// Icons are 24 dp across, for example 48 px at density 2.
		int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
		markerIcon = BitmapDescriptorFactory.fromBitmap(createDot(size, Color.rgb(0x1E, 0x88, 0xE5)));
		selectedMarkerIcon = BitmapDescriptorFactory.fromBitmap(createDot(size, Color.rgb(0xE5, 0x39, 0x35)));
	}

	public static BitmapDescriptor getMarkerIcon(boolean selected) {
		return selected ? selectedMarkerIcon : markerIcon;
	}

	/**
	 * A white disc fills the square, and a coloured disc of radius size/2 − size/8 is drawn over
	 * it, leaving a white rim; at size 48 that is radius 18 over 24, a 6 px ring.
	 */
	private static Bitmap createDot(int size, int color) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setColor(color);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f - size / 8f, paint);
		return bitmap;
	}
}
