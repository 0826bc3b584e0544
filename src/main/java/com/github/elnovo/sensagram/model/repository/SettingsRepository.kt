/*
 * Keeps the connection and streaming settings in a Preferences DataStore and exposes them as
 * settings-screen state. Reading turns stored keys into state. Calling save writes the state back
 * in one edit, which the flow then emits again.
 */
package com.github.elnovo.sensagram.model.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.github.elnovo.sensagram.ui.screens.settings.SettingsScreenUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate gives one DataStore per process for "user_pref", which the library needs to
 * avoid two instances opening the same file.
 */
private val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_pref")
private val IP_ADDRESS = stringPreferencesKey("ip_address")
private val PORT_NO = intPreferencesKey("port_no")
private val SAMPLING_RATE = intPreferencesKey("sampling_rate")
private val STREAM_ON_BOOT = booleanPreferencesKey("stream_on_boot")

// The flow gives each stored setting as both the edited and the saved value, or the defaults.
class SettingsRepository(private val context: Context) {
    // Every DataStore emission, including the one after each save, builds a fresh state, so it
    // overwrites any unsaved edits a collector holds.
    val settings: Flow<SettingsScreenUiState> = context.userPreferencesDataStore.data.map { preferences ->
        val defaults = SettingsScreenUiState()
        val ipAddress = preferences[IP_ADDRESS] ?: defaults.savedIpAddress
        val portNo = preferences[PORT_NO] ?: defaults.savedPortNo
        val samplingRate = preferences[SAMPLING_RATE] ?: defaults.savedSamplingRate
        SettingsScreenUiState(
            ipAddress = ipAddress,
            savedIpAddress = ipAddress,
            portNo = portNo,
            savedPortNo = portNo,
            samplingRate = samplingRate,
            savedSamplingRate = samplingRate,
            streamOnBoot = preferences[STREAM_ON_BOOT] ?: defaults.streamOnBoot,
        )
    }

    // Only the saved fields and streamOnBoot are written, so the edited values must first be
    // copied into the saved ones.
    suspend fun save(settings: SettingsScreenUiState) {
        context.userPreferencesDataStore.edit {
            it[IP_ADDRESS] = settings.savedIpAddress
            it[PORT_NO] = settings.savedPortNo
            it[SAMPLING_RATE] = settings.savedSamplingRate
            it[STREAM_ON_BOOT] = settings.streamOnBoot
        }
    }
}
