package com.cynerix.hybrid.share;

public class ShareEntity {
	/**
	 * Fixed to eight keys when filled from JSON.
	 */
	public String[] ShareType;/**分享类型*/
	public String ShareTitle;/**分享标题*/
	public String ShareTxt;/**分享内容*/
	public String ShareImageUrl;/**分享图片路径*/
	public String ShareUrl;/**分享链接*/
	public String FavoriteContent;/**收藏内容，由页面传输过来*/
	/**
	 * Filled from the "memberid" cookie by both initData methods.
	 */
	public String Memberid;
}
