/*
 * Derives a content item's poster and backdrop image URLs from its content id alone.
 */
package app.filter;

public interface ImageSource {
    String getContentId();

    public static final class ImageUrls {
        public static String getBackdropUrl(ImageSource imageSource) {
            return "https://img.media.example/content/" + imageSource.getContentId() + "/backdrop-1280.jpg";
        }

        public static String getPosterUrl(ImageSource imageSource) {
            // The poster is always the 342-wide variant.
            return "https://img.media.example/content/" + imageSource.getContentId() + "/poster-342.jpg";
        }
    }

    /** The image URLs in the order the cards try them: the poster, then the backdrop. */
    public static final class Companion {
        public static String primaryUrl(ImageSource imageSource) {
            return ImageUrls.getPosterUrl(imageSource);
        }

        public static String secondaryUrl(ImageSource imageSource) {
            return ImageUrls.getBackdropUrl(imageSource);
        }
    }
}
