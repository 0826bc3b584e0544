/*
 * Events for the settings screen: one Save and one Change event for each of four settings.
 */
package com.github.elnovo.sensagram.ui.screens.settings

/**
 * Sealed, so a when over an event can cover all eight subclasses without an else branch.
 */
sealed class SettingScreenEvent {
    data class OnSaveIpAddress(val ipAddress: String) : SettingScreenEvent()
    data class OnSavePortNo(val portNo: Int) : SettingScreenEvent()
    data class OnSaveSamplingRate(val samplingRate: Int) : SettingScreenEvent()
    data class OnSaveStreamOnBoot(val streamOnBoot : Boolean) : SettingScreenEvent()

    /**
     * Each Change event carries the same value type as its Save event.
     */
    data class OnIpAddressChange(val ipAddress: String) : SettingScreenEvent()
    data class OnPortNoChange(val portNo: Int) : SettingScreenEvent()
    data class OnSamplingRateChange(val samplingRate: Int) : SettingScreenEvent()
    data class OnStreamOnBootChange(val streamOnBoot : Boolean) : SettingScreenEvent()

}
