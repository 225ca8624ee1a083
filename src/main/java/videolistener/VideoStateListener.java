package videolistener;

/**
 * 轮播中视频播放状态的监听（目前绑定方没有用到任何方法）
 */
public interface VideoStateListener {
}
