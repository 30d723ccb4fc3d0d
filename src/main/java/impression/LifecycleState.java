/*
 * Named lifecycle states; the shown code attaches no data or behavior to them.
 */
package impression;

public enum LifecycleState {
    started,
    resumed,
    paused,
    stopped,
    created,
    destroyed;

    private LifecycleState() {
    }
}
