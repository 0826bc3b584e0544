/*
 * A value type pairs a sensor's display name with its type string and is compared by both fields;
 * a fixed list of four sample sensors follows.
 */
package com.github.elnovo.sensagram.model

data class Sensor(val name: String, val type: String)

val fakeSensors = listOf(
    Sensor(name = "Accelerometer", type = "android.sensor.accelerometer"),
    Sensor(name = "Gyroscope", type = "android.sensor.gyroscope"),
    Sensor(name = "Magnetometer", type = "android.sensor.magnetic_field"),
    Sensor(name = "Light", type = "android.sensor.light"),
)
