package cast;

public final class AllChildrenHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SsdpResponse response;

    @Override
    public Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer xmlNode = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xmlNode, "$this$allChildrenAutoIgnore");

        String nameName = xmlNode.getLocalName();
        // Fields land under different names: friendlyName goes to server, modelName to
        // uniqueServiceName, manufacturer to searchTarget, UDN to cacheControl. Readers of
        // SsdpResponse must use this mapping.
        switch (nameName) {
            case "friendlyName":
                this.response.server = com.gitlab.mvysny.konsumexml.Konsumer.t(xmlNode, null, false, 3);
                break;
            case "modelName":
                this.response.uniqueServiceName = com.gitlab.mvysny.konsumexml.Konsumer.t(xmlNode, null, false, 3);
                break;
            case "manufacturer":
                this.response.searchTarget = com.gitlab.mvysny.konsumexml.Konsumer.t(xmlNode, null, false, 3);
                break;
            case "UDN":
                this.response.cacheControl = com.gitlab.mvysny.konsumexml.Konsumer.t(xmlNode, null, false, 3);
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
