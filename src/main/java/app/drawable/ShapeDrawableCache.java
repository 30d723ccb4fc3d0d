package app.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import app.binding.AppUtils;

import java.util.HashMap;

public final class ShapeDrawableCache {
    
	public static final ShapeDrawableCache INSTANCE = null;	
	
	/**
	 * Keyed by size in dp, not pixels. Nothing here removes entries, so each distinct size stays
	 * cached.
	 */
	public static HashMap<Integer, Drawable> widthDrawables = new HashMap<>();
	
	public static HashMap<Integer, Drawable> heightDrawables = new HashMap<>();

	/**
	 * Get a transparent drawable with a specific width, cached per size.
	 *
	 * @param size intrinsic width of the drawable, converted with AppUtils.dpToPixels.
	 */	
	public static final Drawable getWidthDrawable(int size) {
		// Repeated calls with the same size return the same Drawable instance, so any change to it
		// is seen by every user of that size.
		Drawable drawable1 = widthDrawables.get(size);
		if (drawable1 == null) {
			ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
			// Alpha byte 0: nothing is painted, only the intrinsic size counts.
			shapeDrawable.getPaint().setColor(0x00000000);
			// Pixels are computed once on creation; the cached drawable does not follow later
			// density changes.
			shapeDrawable.setIntrinsicWidth(AppUtils.dpToPixels(size));
			widthDrawables.put(size, shapeDrawable);
			drawable1 = (Drawable)shapeDrawable;
		}
		return  drawable1;
	}

	/**
	 * Get a transparent drawable with a specific height, cached per size.
	 *
	 * @param size intrinsic height of the drawable, converted with AppUtils.dpToPixels.
	 */	
	public static final Drawable getHeightDrawable(int size) {
		Drawable drawable1 = heightDrawables.get(size);
		if (drawable1 == null) {
			ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
			shapeDrawable.getPaint().setColor(0x00000000);
			shapeDrawable.setIntrinsicHeight(AppUtils.dpToPixels(size));
			heightDrawables.put(size, shapeDrawable);
			drawable1 = (Drawable)shapeDrawable;
		}
		return drawable1;
	}
}
