/*
 * Holds the message channels chosen for movie, show, announcement and digest notifications, and
 * renders any channel list as one readable label. The constructor stores the four lists and points
 * movies at the movie list. describeChannels forwards to describeTypeList, which sorts a list with
 * ValueComparator and joins each channel's Labels text. Equality, hashing and toString use only
 * the four constructor lists.
 */
package app.catalog;

import cardstack.view.CardStackUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.Comparator;
import java.util.List;

public final class NotificationSettings {
    public final List<MessageChannel> announcements;
    public final List<MessageChannel> describeTypes;
    public final List<MessageChannel> digests;
    public final List<MessageChannel> shows;
    /** describeTypes, the movie channels, under the name the notification settings sheet reads. */
    public final List<MessageChannel> movies;

    public NotificationSettings(List<? extends MessageChannel> list, List<? extends MessageChannel> list2, List<? extends MessageChannel> list3, List<? extends MessageChannel> list4) {
        // Arguments arrive in the order movie, show, announcement, digest, and a null list is
        // rejected with an exception before any field is set.
        Intrinsics.checkNotNullParameter(list, "movie");
        Intrinsics.checkNotNullParameter(list2, "show");
        Intrinsics.checkNotNullParameter(list3, "announcement");
        Intrinsics.checkNotNullParameter(list4, "digest");
        this.describeTypes = (List<MessageChannel>) list;
        this.shows = (List<MessageChannel>) list2;
        this.announcements = (List<MessageChannel>) list3;
        this.digests = (List<MessageChannel>) list4;
        // movies is the same list object as describeTypes, not a copy, so leaving it out of
        // equals, hashCode and toString loses nothing.
        this.movies = this.describeTypes;
    }

    /** describeTypeList under the name the notification rows call it by. */
    public final String describeChannels(List<? extends MessageChannel> list) {
        return describeTypeList(list);
    }

    public final String describeTypeList(List<? extends MessageChannel> list) {
        // An empty list gives the fixed text None rather than an empty string.
        if (list.isEmpty()) {
            return "None";
        }
        String str = "";
        // The input is sorted into a new list, so the caller's order is untouched; for channels
        // with codes 3 and 1, the label for code 1 comes first, giving text such as A & B.
        for (Object item : CollectionsKt.sortedWith(list, new ValueComparator())) {
            MessageChannel messageChannel = (MessageChannel) item;
            // The separator goes in only once some text exists, so the result never starts with &;
            // if the first labels render empty, the next label gets no separator before it.
            if (str.length() > 0) {
                str = Intrinsics.stringPlus(str, " & ");
            }
            str = Intrinsics.stringPlus(str, Labels.describeChannel(messageChannel));
        }
        return str;
    }

    /* Orders channels by their code. */
    public static final class ValueComparator<T> implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object t, Object t2) {
            // compareValues puts a null code before any non-null one; the codes must be comparable
            // with each other, and an element that is not a MessageChannel fails the cast.
            return kotlin.comparisons.ComparisonsKt.compareValues(((MessageChannel) t).getCode(), ((MessageChannel) t2).getCode());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationSettings)) {
            return false;
        }
        NotificationSettings notificationSettings = (NotificationSettings) obj;
        if (!Intrinsics.areEqual(this.describeTypes, notificationSettings.describeTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shows, notificationSettings.shows)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.announcements, notificationSettings.announcements)) {
            return false;
        }
        return Intrinsics.areEqual(this.digests, notificationSettings.digests);
    }

    @Override
    public int hashCode() {
        // Folds the four lists in constructor order with multiplier 31, the same fields that
        // equals compares.
        return this.digests.hashCode() + CardStackUtils.combineHash(this.announcements, CardStackUtils.combineHash(this.shows, this.describeTypes.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGNotificationSettings(movie=");
        sb.append(this.describeTypes);
        sb.append(", show=");
        sb.append(this.shows);
        sb.append(", announcement=");
        sb.append(this.announcements);
        sb.append(", digest=");
        sb.append(this.digests);
        sb.append(')');
        return sb.toString();
    }
}
