/*
 * Holds the settings form state, validates edits and persists saved values through
 * SettingsRepository. The state starts with defaults and is replaced by the repository's first
 * stored value once that loads. From then on, onEvent derives every new state from the current
 * one.
 */
package com.github.elnovo.sensagram.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.elnovo.sensagram.model.repository.SettingsRepository
import com.github.elnovo.sensagram.ui.screens.settings.SettingScreenEvent.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun isIpAddressValid(ipAddress: String) =
    ipAddress.split(".").let { numbers -> numbers.size == 4 && numbers.all { it.matches(Regex("\\d{1,3}")) && it.toInt() <= 255 } }

fun isPortNoValid(portNo: Int) = portNo in 1..65535

fun isSamplingRateValid(samplingRate: Int) = samplingRate > 0

class SettingsViewModel(private val repository: SettingsRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(SettingsScreenUiState())
    val uiState: StateFlow<SettingsScreenUiState> = _uiState

    init {
        viewModelScope.launch { _uiState.value = repository.settings.first() }
    }

    fun onEvent(event: SettingScreenEvent) {
        val state = _uiState.value
        // Change events update the draft and its validity flag. Save events check their own value
        // again and leave the state unchanged when it is invalid.
        _uiState.value = when (event) {
            is OnIpAddressChange -> state.copy(ipAddress = event.ipAddress, isIpAddressValid = isIpAddressValid(event.ipAddress))
            is OnPortNoChange -> state.copy(portNo = event.portNo, isPortNoValid = isPortNoValid(event.portNo))
            is OnSamplingRateChange ->
                state.copy(samplingRate = event.samplingRate, isSamplingRateValid = isSamplingRateValid(event.samplingRate))
            is OnSaveIpAddress -> if (isIpAddressValid(event.ipAddress)) save(state.copy(savedIpAddress = event.ipAddress)) else state
            is OnSavePortNo -> if (isPortNoValid(event.portNo)) save(state.copy(savedPortNo = event.portNo)) else state
            is OnSaveSamplingRate ->
                if (isSamplingRateValid(event.samplingRate)) save(state.copy(savedSamplingRate = event.samplingRate)) else state
            is OnStreamOnBootChange -> save(state.copy(streamOnBoot = event.streamOnBoot))
            is OnSaveStreamOnBoot -> save(state.copy(streamOnBoot = event.streamOnBoot))
        }
    }

    /**
     * Returns the new state at once and writes the whole state in a coroutine, so the UI updates
     * before the write finishes.
     */
    private fun save(state: SettingsScreenUiState) = state.also { viewModelScope.launch { repository.save(it) } }
}
