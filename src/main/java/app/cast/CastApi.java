package app.cast;

import app.network.body.RequestClient;

import java.util.ArrayList;
import java.util.Map;

/**
 * The cast service as the discovery clients name it: the client for requests to devices on the
 * local network, and the manually entered device addresses per platform.
 */
public interface CastApi extends RequestClient {
    CastService INSTANCE = CastService.INSTANCE;

    com.jakewharton.rxrelay2.BehaviorRelay<Map<String, ArrayList<String>>> manualDevices = CastService.manualCastDevices;
}
