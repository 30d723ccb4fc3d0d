/*
 * Supplies the shared array of placeholder gradients, built lazily on first access to gradients.
 * The factory makes 24 base top-left-to-bottom-right gradients. It then appends a color-swapped
 * copy of each, giving 48 entries. GradientAvatar.createPlaceholder indexes into this array by
 * seed hash, so reordering or resizing it changes which background each seed gets.
 */
package app.avatar;

import android.graphics.drawable.GradientDrawable;

import app.binding.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import java.util.Arrays;

public final class GradientPalette {

    /**
     * The factory runs when getValue is first called; callers cast the stored value to
     * GradientAvatar[].
     */
    public static final Lazy gradients = AppUtils.createDefaultLazy(GradientPaletteFactory.INSTANCE);

    /**
     * Zero-argument function that builds the palette array when the lazy value is first requested.
     */
    public static final class GradientPaletteFactory extends Lambda<GradientAvatar[]> implements Function0<GradientAvatar[]> {

        public static final GradientPaletteFactory INSTANCE = new GradientPaletteFactory();

        public GradientPaletteFactory() {
            super(0);
        }

        // The base gradients followed by the same gradients with their colors swapped.
        @Override
        public GradientAvatar[] invoke() {
            // All 24 entries use the same orientation. The color strings are parsed only later, in
            // createPlaceholder. Entries that differ only in letter case count as unequal under
            // equals but produce the same colors.
            GradientAvatar[] base = new GradientAvatar[]{
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#422CE2", "#910099"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#E22C2C", "#990096"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#E22C2C", "#997F00"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#2CD8E2", "#580099"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#E2D52C", "#00996C"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#B31071", "#7A09A7"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#2CCDE2", "#00991E"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#E28A2C", "#649900"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#4930ff", "#e500f3"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#e22c2c", "#997f00"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#5039fb", "#ff1e1e"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#fb2e2e", "#c3f961"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#2ce2d1", "#990096"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#6ae03c", "#7927d4"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#6ca6ff", "#ddc814"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#e0d13c", "#b36eff"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#32e22c", "#009699"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#e2c42c", "#580099"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#68e464", "#f9a01d"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#2ce2b8", "#ff4343"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#e22e2c", "#9a00e1"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#5f1fff", "#a3da00"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#6be22c", "#2a5ce3"),
                    new GradientAvatar(new GradientBrush.LinearGradientBrush(GradientDrawable.Orientation.TL_BR), "#23e1e9", "#ff941d")
            };
            // Each swapped copy reuses the original brush object; e.g. #422CE2→#910099 at index 0
            // becomes #910099→#422CE2 at index 24.
            GradientAvatar[] reversed = new GradientAvatar[base.length];
            for (int i = 0; i < base.length; i++) {
                GradientAvatar avatar = base[i];
                reversed[i] = new GradientAvatar(avatar.type, avatar.endColor, avatar.startColor);
            }

            // Copying into a double-length array keeps the base entries at 0–23 and leaves 24–47
            // null until the loop below fills them.
            Object[] merged = Arrays.copyOf(base, base.length * 2);
            // The start index equals the number of base entries. If base changes size, this value
            // must change with it, or slots will overlap or stay null.
            int counter = 24;
            for (GradientAvatar item : reversed) {
                merged[counter++] = item;
            }

            Intrinsics.checkNotNullExpressionValue(merged, "result");
            // Arrays.copyOf keeps the runtime type GradientAvatar[], so this cast succeeds.
            return (GradientAvatar[]) merged;
        }
    }
}
