package heartbeat;

/**
 * Tells which heartbeats are due for an SDK tag (Firebase's HeartBeatInfo, not served here).
 */
public interface HeartbeatApi {
    int getHeartbeatCode(String str);
}
