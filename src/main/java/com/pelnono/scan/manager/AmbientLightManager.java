/*
 * Feeds readings from the device's default light sensor to one listener while registered.
 * onSensorChanged skips events while disabled or within 200 ms of the last accepted one. It passes
 * every accepted reading on as raw lux, then adds a dark flag at or below the dim threshold and a
 * not-dark flag at or above the bright threshold.
 */
package com.pelnono.scan.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 环境光传感器管理器
 */
public class AmbientLightManager implements SensorEventListener {

    /**
     * 昏暗的 lux 阈值
     */
    private float dimThreshold = 45.0f;
    /**
     * light lux 阈值
     */
    private float brightThreshold = 100.0f;
    private SensorManager sensorManager;
    private Sensor lightSensor;
    private OnLightSensorEventListener lightListener;
    private long lastEventTime;
    private boolean enabled;

    public AmbientLightManager(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a light sensor, and register and
        // unregister then do nothing.
        this.lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        this.enabled = true;
    }

    public void register() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnLightSensorEventListener(OnLightSensorEventListener listener) {
        this.lightListener = listener;
    }

    /**
     * 打开或关闭
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }
        long now = System.currentTimeMillis();
        // Allows at most one event per 200 ms: after an accepted event at 1000 ms, one at 1150 ms
        // is dropped and one at 1200 ms passes. lastEventTime starts at 0, so the first event
        // always passes.
        if (now - lastEventTime < 200L) {
            return;
        }
        // The time is stamped before the listener check, so events that arrive with no listener
        // still restart the 200 ms window.
        lastEventTime = now;
        if (lightListener == null) {
            return;
        }
        float ambientLightLux = event.values[0];
        lightListener.onSensorChanged(ambientLightLux);
        // Only readings outside the 45 to 100 lux band get the flag call: 30 lux reports dark, 120
        // lux reports not dark, and 70 lux gets only the raw-lux call.
        if (ambientLightLux <= dimThreshold) {
            lightListener.onSensorChanged(true, ambientLightLux);
        } else if (ambientLightLux >= brightThreshold) {
            lightListener.onSensorChanged(false, ambientLightLux);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

    /**
     * 环境亮度改变监听器
     */
    public interface OnLightSensorEventListener {
        /**
         * 亮度发生改变的监听
         *
         * @param isDark    是否是昏暗环境
         * @param lightLux  环境亮度的光照强度，单位lux
         */
        void onSensorChanged(boolean isDark, float lightLux);

        /**
         * 环境亮度改变
         *
         * @param lightLux 环境亮度的光照强度，单位lux
         */
        void onSensorChanged(float lightLux);
    }

}
