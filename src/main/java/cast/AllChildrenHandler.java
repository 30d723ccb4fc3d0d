package cast;

public final class AllChildrenHandler extends de.h_2 implements ce.l_2 {
    public final SsdpResponse response;

    @Override
    public Object invoke(Object obj) {
        n3.c_2 xmlNode = (n3.c_2) obj;
        pe.f_2.h(xmlNode, "$this$allChildrenAutoIgnore");

        String nameName = xmlNode.l();
        // Fields land under different names: friendlyName goes to server, modelName to
        // uniqueServiceName, manufacturer to searchTarget, UDN to cacheControl. Readers of
        // SsdpResponse must use this mapping.
        switch (nameName) {
            case "friendlyName":
                this.response.server = n3.c_2.t(xmlNode, null, false, 3);
                break;
            case "modelName":
                this.response.uniqueServiceName = n3.c_2.t(xmlNode, null, false, 3);
                break;
            case "manufacturer":
                this.response.searchTarget = n3.c_2.t(xmlNode, null, false, 3);
                break;
            case "UDN":
                this.response.cacheControl = n3.c_2.t(xmlNode, null, false, 3);
                break;
            default:
                break;
        }

        return rd.n_2.a;
    }

    public AllChildrenHandler(SsdpResponse response) {
        super(1);
        this.response = response;
    }
}
