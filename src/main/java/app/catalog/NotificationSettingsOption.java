/*
 * Pairs a list of message channels with a title as a value object that is compared, hashed and
 * printed field by field.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationSettingsOption {
    public final List<MessageChannel> types;
    public final String title;

    public NotificationSettingsOption(List<? extends MessageChannel> list, String str) {
        // Neither argument is null-checked, and the list reference is stored as given.
        this.types = (List<MessageChannel>) list;
        this.title = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationSettingsOption)) {
            return false;
        }
        NotificationSettingsOption notificationSettingsOption = (NotificationSettingsOption) obj;
        if (!Intrinsics.areEqual(this.types, notificationSettingsOption.types)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, notificationSettingsOption.title);
    }

    @Override
    public int hashCode() {
        // Needs a non-null title and list because it calls hashCode on both, while equals
        // tolerates nulls through areEqual.
        return this.title.hashCode() + (this.types.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGNotificationSettingsOption(types=");
        sb.append(this.types);
        sb.append(", title=");
        return sb.append(this.title).append(')').toString();
    }
}
