/*
 * Two constants; the constructor takes a string but keeps nothing.
 */
package cast;

public enum DeviceKind {
    device("device"),
    pointer("pointer");

    DeviceKind(String value) {}
}
