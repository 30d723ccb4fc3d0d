package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Colour and drawable resources resolved through a context, on every API level. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getColorCompat(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawableCompat(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
