package cast;

import java.util.Objects;

public final class DeviceXmlHandler extends de.h_2 implements ce.l_2 {
    public final SsdpResponse response;

    @Override
    public Object invoke(Object obj) {
        n3.c_2 xmlNode = (n3.c_2) obj;
        pe.f_2.h(xmlNode, "$this$allChildrenAutoIgnore");
        String nameName = xmlNode.l();
        // Only the device element's listed children are walked, and each one goes through
        // AllChildrenHandler.
        if (pe.f_2.c(nameName, "device")) {
            // Child elements collected from the device element; any other child is skipped.
            String[] names = {"friendlyName", "modelName", "UDN", "manufacturer"};
            if (names.length == 0) {
                throw new IllegalStateException("name cannot be empty");
            }
            n3.g_2.a(xmlNode, names.length == 1 ? new n3.h_2.c_2(names[0]) : new n3.h_2.b_2(sd.h_2.L0(names)), new AllChildrenHandler(this.response));
        } else if (pe.f_2.c(nameName, "URLBase")) {
            SsdpResponse response = this.response;
            // The base URL text is read but not stored.
            n3.c_2.t(xmlNode, null, false, 3);
            Objects.requireNonNull(response);
        }

        return rd.n_2.a;
    }

    public DeviceXmlHandler(SsdpResponse response) {
        super(1);
        this.response = response;
    }
}
