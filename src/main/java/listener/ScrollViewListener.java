package listener;

import app.home.ui.OnScrollChangedListener;

/**
 * MyScrollView 滚动位置变化的监听，与 app.home.ui.OnScrollChangedListener 相同（旧名字），
 * 可直接交给接收 OnScrollChangedListener 的 setScrollViewListener
 */
public interface ScrollViewListener extends OnScrollChangedListener {
}
