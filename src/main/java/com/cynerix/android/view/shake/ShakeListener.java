/*
 * Detects shakes from accelerometer samples and reports them to up to two listeners. Registration
 * starts in the constructor. start() does nothing while registered, and stop() unregisters and
 * clears the flag so that start() can register again. Each accepted sample is compared with the
 * previous one; on a shake the animation listener gets OnShake(true) before the shake listener's
 * onShake runs. Within this class, OnShake(false) is sent only by shakeAnimaStop().
 */
package com.cynerix.android.view.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.cynerix.android.controller.callback.OnShakeAnimaListener;

/**
 * 摇一摇检测：监听加速度传感器，两次采样间的速度变化超过阈值时算作一次摇动。
 * 摇动时先通知动画监听（OnShake(true) 开始摇动动画），再通知摇动监听；
 * shakeAnimaStop() 通知动画监听结束（OnShake(false)）。start()/stop() 注册/注销传感器。
 */
public class ShakeListener implements SensorEventListener {

	/** 速度阈值，越大越不灵敏 */
	private static final int SPEED_THRESHOLD = 3000;
	/** 两次检测的最小时间间隔（毫秒） */
	private static final int UPDATE_INTERVAL_TIME = 70;

	public interface OnShakeListener {
		void onShake();
	}

	private final Context context;
	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener onShakeListener;
	private OnShakeAnimaListener onShakeAnimaListener;

	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;
	private boolean registered;

	public ShakeListener(Context context) {
		this.context = context;
		// Registering here means samples can arrive before any listener is set; they are then
		// measured but reported to no one.
		start();
	}

	public void start() {
		if (registered) {
			return;
		}
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			// registerListener returns false on failure, leaving registered false so that a later
			// start() tries again; without an accelerometer nothing is registered.
			registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			// Unregisters this listener from every sensor it was registered for.
			sensorManager.unregisterListener(this);
		}
		registered = false;
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void setOnShakeAnimaListener(OnShakeAnimaListener listener) {
		onShakeAnimaListener = listener;
	}

	/**
	 * 结束摇动动画
	 */
	public void shakeAnimaStop() {
		if (onShakeAnimaListener != null) {
			onShakeAnimaListener.OnShake(false);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// A sample closer than 70 ms to the last accepted one is dropped without updating the
		// stored values.
		if (timeInterval < UPDATE_INTERVAL_TIME) {
			return;
		}
		lastUpdateTime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// The change in acceleration per millisecond, scaled by 10000. For example, a change of
		// length 21 over 70 ms gives 21 / 70 * 10000 = 3000, which just reaches the threshold. The
		// first sample is compared against zeros over an interval equal to the current epoch time,
		// so its speed is near zero.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
		// There is no cool-down beyond the 70 ms gate, so continued shaking fires again on every
		// accepted sample above the threshold.
		if (speed >= SPEED_THRESHOLD) {
			if (onShakeAnimaListener != null) {
				onShakeAnimaListener.OnShake(true);
			}
			if (onShakeListener != null) {
				onShakeListener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
