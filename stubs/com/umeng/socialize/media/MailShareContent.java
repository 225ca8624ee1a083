// Stand-in for the Umeng share SDK (not served by any registry): old 4.x e-mail content.
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {
    public MailShareContent() {
    }

    public MailShareContent(UMImage image) {
        super(image);
    }
}
