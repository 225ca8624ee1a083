/*
 * Holds one hotel image: its URL, a cover-image flag, an int type code and that type's text; it is
 * a data holder in this package, not an Android widget.
 */
package com.cynerix.android.model.hotel;

/**
 * 酒店的图片 文件 实体类
 */
public class ImageView {
    private String ImageUrl;
    private Boolean IsCoverImage;
    private int Type;
    private String TypeText;

    /**
     * The accessor names drop the Is prefix of IsCoverImage; the boxed value may be null, and
     * unboxing it then throws NullPointerException.
     */
    public Boolean getCoverImage() {
        return IsCoverImage;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getType() {
        return Type;
    }

    public String getTypeText() {
        return TypeText;
    }

    public void setCoverImage(Boolean coverImage) {
        IsCoverImage = coverImage;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setTypeText(String typeText) {
        TypeText = typeText;
    }
}
