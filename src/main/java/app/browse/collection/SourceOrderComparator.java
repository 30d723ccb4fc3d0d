package app.browse.collection;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

// Orders sources by their position in allSources, listed before unlisted, alphabetically when neither is listed.
public final class SourceOrderComparator implements Comparator {
    public final List allSources;

    public SourceOrderComparator(List allSources) {
        this.allSources = allSources;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        List sources = this.allSources;
        String first = (String) left;
        String second = (String) right;
        Iterator firstIterator = sources.iterator();
        int firstIndex = 0;
        // firstIndex becomes the position of the first equal entry, or -1 when the value is not
        // listed.
        while (true) {
            if (!firstIterator.hasNext()) {
                firstIndex = -1;
                break;
            }
            if (Intrinsics.areEqual((String) firstIterator.next(), first)) {
                break;
            }
            firstIndex++;
        }
        Iterator secondIterator = sources.iterator();
        int secondIndex = 0;
        while (true) {
            if (!secondIterator.hasNext()) {
                secondIndex = -1;
                break;
            }
            if (Intrinsics.areEqual((String) secondIterator.next(), second)) {
                break;
            }
            secondIndex++;
        }
        // Two listed sources keep list order. For allSources [b, a], compare("b", "a") is
        // negative. A listed source comes before an unlisted one, and two unlisted sources use
        // plain string order, so compare("a", "z") is negative when neither is listed.
        if (firstIndex >= 0 && secondIndex >= 0) {
            return Intrinsics.compare(firstIndex, secondIndex);
        }
        if (firstIndex >= 0 || secondIndex >= 0) {
            return firstIndex >= 0 ? -1 : 1;
        }
        return first.compareTo(second);
    }
}
