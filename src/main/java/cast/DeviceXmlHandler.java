/*
 * Per-child callback for the root of a device description. A device child is passed, with the four
 * child names of interest, to an AllChildrenHandler bound to the same SsdpResponse. A URLBase
 * child has its text consumed. Any other child falls through with nothing done, and each call
 * returns Unit.
 */
package cast;

import java.util.Objects;

public final class DeviceXmlHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SsdpResponse response;

    @Override
    public Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer xmlNode = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xmlNode, "$this$allChildrenAutoIgnore");
        String nameName = xmlNode.getLocalName();
        // Children are matched by local name, so a namespace prefix on the tag does not change the
        // match.
        if (kotlin.jvm.internal.Intrinsics.areEqual(nameName, "device")) {
            String[] names = {"friendlyName", "modelName", "UDN", "manufacturer"};
            if (names.length == 0) {
                throw new IllegalStateException("name cannot be empty");
            }
            com.gitlab.mvysny.konsumexml.KonsumerUtilsKt.allChildrenAutoIgnore(xmlNode, com.gitlab.mvysny.konsumexml.Names.Companion.of(names), new AllChildrenHandler(this.response));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(nameName, "URLBase")) {
            SsdpResponse response = this.response;
            // The base URL text is read but not stored.
            xmlNode.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
            Objects.requireNonNull(response);
        }

        return kotlin.Unit.INSTANCE;
    }

    public DeviceXmlHandler(SsdpResponse response) {
        super(1);
        this.response = response;
    }
}
