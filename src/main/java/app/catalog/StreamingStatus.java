/*
 * Seven streaming status values with no data attached.
 */
package app.catalog;

public enum StreamingStatus {
    rentBuy,
    rent,
    buy,
    subscription,
    notStreaming,
    comingSoon,
    free
}
