/*
 * Screen state holding each setting's current value, a saved copy and a validity flag. By default,
 * saved and current values match.
 */
package com.github.elnovo.sensagram.ui.screens.settings

data class SettingsScreenUiState(
    val ipAddress: String = "127.0.0.1",
    val isIpAddressValid: Boolean = true,
    val savedIpAddress: String = "127.0.0.1",
    val portNo: Int = 8080,
    val savedPortNo: Int = 8080,
    val isPortNoValid: Boolean = true,
    val samplingRate: Int = 20_000,
    val savedSamplingRate: Int = 20_000,
    val isSamplingRateValid: Boolean = true,
    val streamOnBoot : Boolean = false,
)
