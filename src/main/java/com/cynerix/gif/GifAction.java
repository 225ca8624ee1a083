package com.cynerix.gif;

/**
 * Callback for asynchronous GIF decoding; frameIndex is -1 when the GIF is bad.
 */
public interface GifAction {
	/**
	 * 通知异步加载图片完毕接口
	 *
	 * @param parseStatus
	 *            解析是否成功;true:解析成功，false:解析失败
	 * @param frameIndex
	 *            当前加载图片所在的下标索引;如果值为-1时，说明是错误的GIF图片
	 */
	public void parseOk(boolean parseStatus, int frameIndex);
}
