/*
 * Holds one logged event as a title plus its property map, with value equality over both fields.
 */
package app.event;

import java.util.Map;

public final class MixpanelEventLog {

    public final String title;

    public final Map<String, Object> props;


    public MixpanelEventLog(String title, Map<String, Object> props) {
        this.title = title;
        this.props = props;
    }

    @Override
    public String toString() {
        return "MixpanelEventLog(title=" + this.title + ", props=" + this.props + ')';
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here, so hashing needs a non-null title and props; title
        // "a" with empty props gives "a".hashCode() * 31 + 0.
        int titleHash = this.title.hashCode();
        return titleHash * 31 + this.props.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MixpanelEventLog) {
                MixpanelEventLog log = (MixpanelEventLog) other;
                // Null-tolerant comparison of each field, so two logs with null titles and equal
                // props still count as equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, log.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.props, log.props)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
