/*
 * Replaces the features of the RokuDevice2 with the captured list. It clears the features first
 * and then adds everything, so the result matches the input exactly, duplicates included, and an
 * empty input leaves no features.
 */
package app.casting;

import java.util.ArrayList;

public final class ListRefresher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ArrayList<String> $list;
    public final RokuDevice2 $this_with;

    public ListRefresher(RokuDevice2 rokuDeviceInfo, ArrayList<String> arrayList) {
        super(0);
        this.$this_with = rokuDeviceInfo;
        this.$list = arrayList;
    }

    @Override
    public Object invoke() {
        this.$this_with.getFeatures().clear();
        this.$this_with.getFeatures().addAll(this.$list);
        return kotlin.Unit.INSTANCE;
    }
}
