/*
 * Holds one placeholder gradient (brush plus start and end color strings) and builds avatar
 * placeholder drawables from the shared palette. createPlaceholder picks a palette entry from a
 * hash of the seed, so the same seed always gets the same background. It then renders up to three
 * upper-case initials from the name on top of that background. The result is a LayerDrawable
 * combining the two.
 */
package app.avatar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.shapes.OvalShape;

import kotlin.NoWhenBranchMatchedException;

import com.brisavo.reelgood.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import ua.TextDrawable;

import java.util.ArrayList;
import java.util.Iterator;

public final class GradientAvatar {

    public final GradientBrush type;
    public final String startColor;
    public final String endColor;

    public GradientAvatar(GradientBrush type, String startColor, String endColor) {
        this.type = type;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public String toString() {
        return "Gradient(" +
                "type=" + type + ", " +
                "startColor=" + startColor + ", " +
                "endColor=" + endColor + ")";
    }

    public static final Drawable createPlaceholder(String name, String avatarSeed) {
        // The seed's hash, made non-negative and reduced modulo the palette length, picks the
        // entry; e.g. a hash of 100 with the 48-entry palette picks index 4.
        int avatarIdx = Math.abs(avatarSeed.hashCode()) % ((GradientAvatar[]) GradientPalette.gradients.getValue()).length;
        GradientAvatar background = ((GradientAvatar[]) GradientPalette.gradients.getValue())[avatarIdx];
        GradientBrush brush = background.type;
        GradientDrawable gradient;

        // Only linear brushes are handled; any other brush type throws
        // NoWhenBranchMatchedException.
        if (brush instanceof GradientBrush.LinearGradientBrush) {
            String startColor = background.startColor;
            String endColor = background.endColor;
            GradientDrawable.Orientation orientation = ((GradientBrush.LinearGradientBrush) brush).getOrientation();
            // Both strings go through Color.parseColor, so they must be valid color strings or
            // this throws.
            gradient = new GradientDrawable(orientation, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});

            // A huge corner radius makes the corners as round as the bounds allow, giving a circle
            // on square bounds.
            gradient.setCornerRadius(Float.MAX_VALUE);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Upper-cased first letters of at most the first three words of the name.
        Iterable words = CollectionsKt.take(StringsKt.split(name, new String[]{" "}, false, 0), 3);
        ArrayList initials = new ArrayList<>();
        Iterator iterator = words.iterator();
        while (iterator.hasNext()) {
            String word = (String) iterator.next();

            // Consecutive spaces yield empty words, which add no initial. For "Ann  Lee Ray" the
            // split gives "Ann", "", "Lee", "Ray"; the first three give "AL" and "Ray" is dropped.
            Character firstChar = word.length() == 0 ? null : word.charAt(0);
            Character initial = firstChar != null ? Character.toUpperCase(firstChar) : null;

            if (initial != null) {
                initials.add(initial);
            }
        }
        // No separator, prefix or postfix and a limit of -1, so the initials are simply
        // concatenated without truncation.
        String monogram = CollectionsKt.joinToString(initials, "", "", "", -1, "...", null);

        TextDrawable.Builder builder = new TextDrawable.Builder();
        builder.typeface = Typeface.create("proxima_nova_bold", Typeface.BOLD);
        builder.textSize = 163;
        builder.textRatio = 0.36f;
        builder.shape = new OvalShape();
        builder.color = R.color.transparent;
        builder.text = monogram;
        TextDrawable text = new TextDrawable(builder, null);

        // The gradient is drawn first and the initials are layered over it.
        return new LayerDrawable(new Drawable[] {
                gradient,
                text
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GradientAvatar)) return false;

        GradientAvatar gradient = (GradientAvatar) o;
        if (!Intrinsics.areEqual(type, gradient.type)) return false;
        if (!Intrinsics.areEqual(startColor, gradient.startColor)) return false;
        if (!Intrinsics.areEqual(endColor, gradient.endColor)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares; all three must be non-null or this
        // throws.
        int result = type.hashCode();
        result = 31 * result + startColor.hashCode();
        result = 31 * result + endColor.hashCode();
        return result;
    }
}
