/*
 * Two constants, success and pairingRequired, with no fields or behaviour.
 */
package cast;

public enum PairingStatus {
    success,
    pairingRequired
}
