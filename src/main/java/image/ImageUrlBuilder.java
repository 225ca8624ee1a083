package image;

import app.links.AppUtils;

/**
 * Builds the sized variant of an image URL (width and height in pixels).
 */
public class ImageUrlBuilder {

    public String buildSizedUrl(String url, float width, float height) {
        if (url == null || url.length() == 0) {
            return url;
        }
        return new AppUtils().buildResizedImageUrl(url, Math.round(width), Math.round(height));
    }
}
