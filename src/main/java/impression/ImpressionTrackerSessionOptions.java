/*
 * Value holder for one tracker setting, exitOnDispose, which defaults to true; equality, hash and
 * string form depend on that flag alone.
 */
package impression;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImpressionTrackerSessionOptions {

    public ImpressionTrackerSessionOptions() {
        this(true);
    }

    // bit 1 of the mask selects the default value for exitOnDispose
    public ImpressionTrackerSessionOptions(boolean exitOnDispose, int mask) {
        // Mask bit 1 forces true whatever was passed: (false, 1) gives true, while (false, 0)
        // gives false.
        this((mask & 1) != 0 ? true : exitOnDispose);
    }

    public ImpressionTrackerSessionOptions(boolean exitOnDispose) {
        this.exitOnDispose = exitOnDispose;
    }

    @NonNull()
    @Override
    public boolean equals(@Nullable() Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ImpressionTrackerSessionOptions)) {
            return false;
        } else {
            return this.exitOnDispose == ((ImpressionTrackerSessionOptions) object).exitOnDispose;
        }
    }


    @NonNull()
    @Override
    public int hashCode() {
        // Equal options hash alike: true gives 1 and false gives 0.
        int result = this.exitOnDispose ? 1 : 0;
        return result;
    }

    @NonNull()
    @Override
    public String toString() {
        return "ImpressionTrackerSessionOptions(exitOnDispose=" + this.exitOnDispose + ")";
    }

    /**
     * Read by ImpressionTracker's constructor to decide whether disposing runs a dispose action.
     */
    public final boolean exitOnDispose;
}
