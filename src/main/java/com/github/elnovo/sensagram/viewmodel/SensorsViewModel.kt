/*
 * Holds the sensor list read from SensorManager and the list of checked sensors, which changes
 * through a single event type.
 */
package com.github.elnovo.sensagram.viewmodel

import android.hardware.SensorManager
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.github.elnovo.sensagram.model.Sensor

data class SensorScreenUiState(
    val selectedSensors: SnapshotStateList<Sensor> = mutableStateListOf(),
)

sealed class SensorScreenEvent {
    data class OnSensorCheckedChange(val sensor: Sensor, val checked: Boolean) : SensorScreenEvent()
}

class SensorsViewModel(sensorManager: SensorManager) : ViewModel() {
    /**
     * Read once at construction, with every sensor of any type mapped to its name and type string.
     */
    val sensors = sensorManager.getSensorList(android.hardware.Sensor.TYPE_ALL).map { Sensor(it.name, it.stringType) }
    val uiState = SensorScreenUiState()

    fun onEvent(event: SensorScreenEvent) {
        when (event) {
            is SensorScreenEvent.OnSensorCheckedChange ->
                if (event.checked) uiState.selectedSensors.add(event.sensor) else uiState.selectedSensors.remove(event.sensor)
        }
    }
}
