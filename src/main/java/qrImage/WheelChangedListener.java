package qrImage;

import com.cynerix.android.view.widget.wheelPicker.OnWheelChangedListener;

/**
 * 滚轮选中项变化的监听，与 wheelPicker.OnWheelChangedListener 相同（旧名字），
 * 可直接注册到 WheelView 上
 */
public interface WheelChangedListener extends OnWheelChangedListener {
}
