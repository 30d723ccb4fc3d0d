/*
 * The three banner states of a media cell. promotion makes ReleaseStateTextMapper replace the
 * label.
 */
package adplacement;

public enum CellBannerType {
    notOnServices,
    onServices,
    promotion;

}
