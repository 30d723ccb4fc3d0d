package heartbeat;

/**
 * An SDK that takes part in heartbeats (Firebase's HeartBeatConsumer); registering it is enough.
 */
public interface HeartbeatSubscriber {
}
