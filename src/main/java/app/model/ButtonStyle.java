/*
 * Defines the button style keys and the color sets a style resolves to. Each constant stores its
 * own name as key, and the static fields give second names that point at the same constants, so
 * both names compare equal with ==. ButtonColorSettings groups four ButtonColors states, of which
 * only normal is required, and ButtonColors holds a background drawable, an int title and an
 * optional image alpha. Both are immutable value types whose equals, hashCode and toString cover
 * every stored field.
 */
package app.model;

import android.graphics.drawable.Drawable;

public enum ButtonStyle {
    green("green"),
    greenWhite("greenWhite"),
    grey("grey"),
    red("red"),
    textOnly("textOnly"),
    textOnlyBoldUnderlined("textOnlyBoldUnderlined"),
    textOnlySmallLeftAligned("textOnlySmallLeftAligned"),
    textOnlySmallLeftAlignedUnderlined("textOnlySmallLeftAlignedUnderlined"),
    textOnlySmall("textOnlySmall"),
    textOnlySmallAlpha("textOnlySmallAlpha"),
    facebook("facebook"),
    google("google"),
    markSeen("markSeen"),
    prevEpisode("prevEpisode"),
    sourceAdPlacement("sourceAdPlacement"),
    apple("apple");

    // The names RGButton's styling uses for the constants above, in the same order.
    public static final ButtonStyle blue = green;
    /**
     * Aliases add no constants: values() still returns the sixteen declared ones, and
     * yellow.name() is greenWhite.
     */
    public static final ButtonStyle yellow = greenWhite;
    public static final ButtonStyle transparentBlue = textOnly;
    public static final ButtonStyle transparent = textOnlyBoldUnderlined;
    public static final ButtonStyle transparentLight = textOnlySmallLeftAligned;
    public static final ButtonStyle transparentExtraLight = textOnlySmallLeftAlignedUnderlined;
    public static final ButtonStyle transparentUltraLight = textOnlySmall;
    public static final ButtonStyle transparentHUD = textOnlySmallAlpha;
    public static final ButtonStyle onboardingSelected = markSeen;
    public static final ButtonStyle onboardingUnselected = prevEpisode;
    public static final ButtonStyle sourceAdPlacementLink = sourceAdPlacement;
    public static final ButtonStyle globalGoogleButton = apple;

    /**
     * Equals the constant's own name for every style, and an alias shares its target's key, so
     * transparentUltraLight.key is textOnlySmall.
     */
    public final String key;

    /**
     * Colors for four button states; normal must be non-null, while highlighted, selected and
     * disabled may each be null.
     */
    public static final class ButtonColorSettings {
        public final ButtonColors disabled;
        public final ButtonColors highlighted;
        public final ButtonColors normal;
        public final ButtonColors selected;

        public ButtonColorSettings(ButtonColors normal2, ButtonColors highlighted2, ButtonColors selected2, ButtonColors disabled2) {
            // Rejecting a null normal here is what lets hashCode call normal.hashCode() without a
            // null check.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(normal2, "normal");
            this.normal = normal2;
            this.highlighted = highlighted2;
            this.selected = selected2;
            this.disabled = disabled2;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ButtonColorSettings)) {
                return false;
            }
            ButtonColorSettings buttonColorSettings = (ButtonColorSettings) obj;
            // Fields compare with null-safe equality in the order normal, highlighted, selected,
            // disabled, and the first mismatch returns false.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.normal, buttonColorSettings.normal)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.highlighted, buttonColorSettings.highlighted)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selected, buttonColorSettings.selected)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.disabled, buttonColorSettings.disabled)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash over the four fields in equals order, with a null state
            // adding 0, so equal settings hash equally.
            int hashCode = this.normal.hashCode() * 31;
            ButtonColors highlighted2 = this.highlighted;
            int hashCode2 = (hashCode + (highlighted2 == null ? 0 : highlighted2.hashCode())) * 31;
            ButtonColors selected2 = this.selected;
            int hashCode3 = (hashCode2 + (selected2 == null ? 0 : selected2.hashCode())) * 31;
            ButtonColors disabled2 = this.disabled;
            return hashCode3 + (disabled2 != null ? disabled2.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder a = new StringBuilder("RGButtonColorSettings(normal=");
            a.append((Object) this.normal);
            a.append(", highlighted=");
            a.append((Object) this.highlighted);
            a.append(", selected=");
            a.append((Object) this.selected);
            a.append(", disabled=");
            a.append((Object) this.disabled);
            a.append(')');
            return a.toString();
        }

        // Bit 2 clears highlighted, bit 4 clears selected and bit 8 clears disabled.
        public ButtonColorSettings(ButtonColors normal2, ButtonColors highlighted2, ButtonColors selected2, ButtonColors disabled2, int i) {
            // Example: i = 6 sets bits 2 and 4, so highlighted and selected become null and
            // disabled is kept; i = 0 keeps all three as passed.
            this(normal2, (i & 2) != 0 ? null : highlighted2, (i & 4) != 0 ? null : selected2, (i & 8) != 0 ? null : disabled2);
        }
    }

    /**
     * Colors for one button state; background and imageAlpha may be null, and title is a plain
     * int.
     */
    public static final class ButtonColors {
        public final Drawable background;
        public final Float imageAlpha;
        public final int title;

        public ButtonColors(Drawable drawable, int i, Float f, int i2) {
            this.background = drawable;
            this.title = i;
            this.imageAlpha = f;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ButtonColors)) {
                return false;
            }
            ButtonColors buttonColors = (ButtonColors) obj;
            // Backgrounds compare through Drawable.equals, title by value and imageAlpha as boxed
            // Floats, so 0.5f equals 0.5f but a null alpha differs from any set one.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.background, buttonColors.background)) {
                return false;
            }
            if (this.title != buttonColors.title) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.imageAlpha, buttonColors.imageAlpha)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode;
            Drawable drawable = this.background;
            // A null background and a null imageAlpha each add 0: no background, title 7 and no
            // alpha give ((0 * 31) + 7) * 31 + 0 = 217.
            int i = 0;
            if (drawable == null) {
                hashCode = 0;
            } else {
                hashCode = drawable.hashCode();
            }
            int i2 = ((hashCode * 31) + this.title) * 31;
            Float f = this.imageAlpha;
            if (f != null) {
                i = f.hashCode();
            }
            return i2 + i;
        }

        @Override
        public String toString() {
            StringBuilder a = new StringBuilder("RGButtonColors(background=");
            a.append(this.background);
            a.append(", title=");
            a.append(this.title);
            a.append(", imageAlpha=");
            a.append((Object) this.imageAlpha);
            a.append(')');
            return a.toString();
        }

        /**
         * Fully opaque images: no imageAlpha.
         */
        public ButtonColors(Drawable drawable, int i) {
            this(drawable, i, null);
        }

        /**
         * Sets all three fields directly; the two-argument constructor reaches this with a null
         * imageAlpha.
         */
        public ButtonColors(Drawable drawable, int i, Float f) {
            this.background = drawable;
            this.title = i;
            this.imageAlpha = f;
        }
    }

    /**
     * Stores the string passed in as key; every constant passes its own name.
     */
    private ButtonStyle(String str) {
        this.key = str;
    }
}
