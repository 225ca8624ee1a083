package app.listener;

/**
 * 首页基础数据（城市等）加载结果的监听；HomeDataPresenter 在各步完成时取它（可为空）
 */
public interface HomeDataListener {
}
