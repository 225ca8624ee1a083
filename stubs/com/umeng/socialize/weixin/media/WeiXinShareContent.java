// Stand-in for the Umeng share SDK (not served by any registry): old 4.x WeChat chat content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
