/*
 * Sorts source names by where they first appear in the list given at construction. Each call scans
 * the list twice, once per argument.
 */
package ui.settingstab;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Orders by position in the source list; falls back to string order when either one is missing.
public final class SourceOrderComparator implements Comparator<String> {
    public final List<String> sources;

    public SourceOrderComparator(List<String> list) {
        this.sources = list;
    }

    @Override
    public final int compare(String str, String str2) {
        int i;
        int i2;
        int i3;
        List<String> list = this.sources;
        // Throws if the list is null, on every call rather than at construction.
        Intrinsics.checkNotNullParameter(list, "$allSources");
        Iterator<String> it = list.iterator();
        int i4 = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 marks a name absent from the list; with duplicate entries, the first position
                // counts.
                i = -1;
                break;
            } else if (Intrinsics.areEqual(it.next(), str)) {
                i = i4;
                break;
            } else {
                i4++;
            }
        }
        int i5 = 0;
        i2 = -1;
        for (String source : list) {
            if (Intrinsics.areEqual(source, str2)) {
                i2 = i5;
                break;
            }
            i5++;
        }
        // With list [a, b, c], compare(c, a) finds positions 2 and 0 and returns 1, so a sorts
        // first; compare(x, a) finds no x and returns x.compareTo(a).
        if (i >= 0 && i2 >= 0) {
            i3 = Intrinsics.compare(i, i2);
        } else {
            Intrinsics.checkNotNullExpressionValue(str2, "b");
            i3 = str.compareTo(str2);
        }
        return i3;
    }
}
