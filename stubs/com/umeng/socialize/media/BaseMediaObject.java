// Stand-in for the Umeng share SDK (not served by any registry): common title/thumb/description of the 6.x/7.x media objects.
package com.umeng.socialize.media;

public abstract class BaseMediaObject implements UMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
