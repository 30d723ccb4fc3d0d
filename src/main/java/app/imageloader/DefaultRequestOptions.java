/*
 * Immutable default options for image requests: dispatcher, transition, precision, bitmap format
 * permissions and fallback drawables. A mask constructor fills in library defaults, and equality,
 * hashing and text cover all eight fields.
 */
package app.imageloader;

import android.graphics.drawable.Drawable;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultRequestOptions {

    /**
     * Must not be null; the primary constructor checks it. The mask defaults use Dispatchers.IO.
     */
    public final CoroutineDispatcher dispatcher;

    /**
     * May be null; the mask constructor always passes null.
     */
    public final coil.transition.Transition transition;

    /**
     * Must not be null; the primary constructor checks it. The mask defaults use
     * Precision.AUTOMATIC.
     */
    public final coil.size.Precision precision;

    /**
     * Allows the use of hardware Bitmaps.
     */
    public final boolean allowHardware;

    /**
     * Allows rendering into a bitmap with [Bitmap.Config.RGB_565].
     */
    public final boolean allowRgb565;

    /**
     * May be null, and the mask constructor always leaves it null; the same holds for error and
     * fallback.
     */
    public final Drawable placeholder;

    public final Drawable error;

    public final Drawable fallback;

    public DefaultRequestOptions(CoroutineDispatcher dispatcher, coil.transition.Transition transition, coil.size.Precision precision, boolean allowHardware, boolean allowRgb565, Drawable placeholder, Drawable error, Drawable fallback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(precision, "precision");
        this.dispatcher = dispatcher;
        this.transition = transition;
        this.precision = precision;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.placeholder = placeholder;
        this.error = error;
        this.fallback = fallback;
    }

    /**
     * Each mask bit replaces one argument with a default. Bit 1 sets IO, bit 4 sets AUTOMATIC, bit
     * 8 sets allowHardware to true and bit 0x10 sets allowRgb565 to false. Transition and the
     * drawables are always null here. Without bit 1 or bit 4 a null reaches the primary
     * constructor's check, so callers must set both.
     */
    public DefaultRequestOptions(CoroutineDispatcher dispatcher, coil.transition.Transition transition, coil.size.Precision precision, boolean allowHardware, boolean allowRgb565, Drawable placeholder, Drawable error, Drawable fallback, int mask) {
        this((mask & 1) != 0 ? Dispatchers.getIO() : null, null, (mask & 4) != 0 ? coil.size.Precision.AUTOMATIC : null, (mask & 8) != 0 ? true : allowHardware, (mask & 0x10) != 0 ? false : allowRgb565, null, null, null);
    }

    public DefaultRequestOptions() {
        // 255 sets every bit, giving IO, AUTOMATIC, hardware allowed and RGB 565 off.
        this(null, null, null, false, false, null, null, null, 255);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DefaultRequestOptions) {
                DefaultRequestOptions that = (DefaultRequestOptions) other;
                // Two instances are equal only when all eight fields match; nullable fields
                // compare through areEqual, so two nulls match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.dispatcher, that.dispatcher) && kotlin.jvm.internal.Intrinsics.areEqual(this.transition, that.transition) && kotlin.jvm.internal.Intrinsics.areEqual(this.precision, that.precision) && this.allowHardware == that.allowHardware && this.allowRgb565 == that.allowRgb565 && kotlin.jvm.internal.Intrinsics.areEqual(this.placeholder, that.placeholder) && kotlin.jvm.internal.Intrinsics.areEqual(this.error, that.error) && kotlin.jvm.internal.Intrinsics.areEqual(this.fallback, that.fallback)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CoroutineDispatcher dispatcher = this.dispatcher;
        int result = 0;
        // Folds the fields with multiplier 31 in declaration order, with null counting as 0 and
        // booleans as 1 or 0. For example, with only allowHardware true and every other field null
        // or false, the result is 31^4 = 923521.
        int result2 = (dispatcher != null ? dispatcher.hashCode() : 0) * 31;
        coil.transition.Transition transition = this.transition;
        result2 = (result2 + (transition != null ? transition.hashCode() : 0)) * 31;
        coil.size.Precision precision = this.precision;
        result2 = (result2 + (precision != null ? precision.hashCode() : 0)) * 31;
        int hardware = (result2 + (this.allowHardware ? 1 : 0)) * 31;
        int rgb565 = (hardware + (this.allowRgb565 ? 1 : 0)) * 31;
        Drawable drawable = this.placeholder;
        int result3 = (rgb565 + (drawable != null ? drawable.hashCode() : 0)) * 31;
        Drawable drawable2 = this.error;
        int result4 = (result3 + (drawable2 != null ? drawable2.hashCode() : 0)) * 31;
        Drawable drawable3 = this.fallback;
        if (drawable3 != null) {
            result = drawable3.hashCode();
        }
        return result4 + result;
    }

    @Override
    public String toString() {
        return "DefaultRequestOptions(dispatcher=" + this.dispatcher + ", transition=" + this.transition + ", precision=" + this.precision + ", allowHardware=" + this.allowHardware + ", allowRgb565=" + this.allowRgb565 + ", placeholder=" + this.placeholder + ", error=" + this.error + ", fallback=" + this.fallback + ")";
    }
}
