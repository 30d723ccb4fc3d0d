/*
 * Per-child callback for a device XML element. For each child it reads the whitespace-collapsed
 * text of four named children into fields of the given SsdpResponse and ignores any other child.
 * DeviceXmlHandler runs it on the device element, and each call returns Unit.
 */
package cast;

public final class AllChildrenHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SsdpResponse response;

    @Override
    public Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer xmlNode = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xmlNode, "$this$allChildrenAutoIgnore");

        String nameName = xmlNode.getLocalName();
        switch (nameName) {
            case "friendlyName":
                // Each tag's text goes to a field with a different name: friendlyName to server,
                // modelName to uniqueServiceName, manufacturer to searchTarget, and UDN to
                // cacheControl. A repeated tag overwrites the earlier value.
                this.response.server = xmlNode.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
                break;
            case "modelName":
                this.response.uniqueServiceName = xmlNode.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
                break;
            case "manufacturer":
                this.response.searchTarget = xmlNode.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
                break;
            case "UDN":
                this.response.cacheControl = xmlNode.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
                break;
            default:
                break;
        }

        return kotlin.Unit.INSTANCE;
    }

    public AllChildrenHandler(SsdpResponse response) {
        super(1);
        this.response = response;
    }
}
