/*
 * Wraps a list of discount channels, each held in a nested bean with an int id, a name, an image
 * address and a forward address. Both classes are plain mutable Serializable beans.
 */
package com.cynerix.android.model.obleria;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠频道列表：每个频道对应一条广告（编号、名称、图片和跳转地址）
 */
public class ObleRiaChannelListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is null until set and is stored by reference rather than copied.
     */
    private List<ObleRiaChannelBean> obleRiaChannelListVo;

    public List<ObleRiaChannelBean> getObleRiaChannelListVo() {
        return obleRiaChannelListVo;
    }

    public void setObleRiaChannelListVo(List<ObleRiaChannelBean> obleRiaChannelListVo) {
        this.obleRiaChannelListVo = obleRiaChannelListVo;
    }

    /**
     * 单个频道
     */
    public static class ObleRiaChannelBean implements Serializable {

        /**
         * The nested class is static, so a channel bean holds no reference to an outer list and
         * can be built or serialized on its own.
         */
        private static final long serialVersionUID = 1L;

        /**
         * channelId is a primitive int, so a channel whose id was never set reads as 0.
         */
        private int channelId;
        private String channelName;
        private String imgSrc;
        /**
         * The address is stored as given, and nothing here checks that it is well formed.
         */
        private String forwardUrl;

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }

        public void setForwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
        }
    }
}
