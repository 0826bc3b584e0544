/*
 * Draws the settings form from a SettingsScreenUiState and turns every user edit into a
 * SettingScreenEvent. SettingsScreen collects the view model's StateFlow and hands the state and
 * onEvent to the stateless SettingsScreenContent, which previews can drive with fixed data. Each
 * text setting is a SettingPreference around EditTextPreference. It shows the saved value as
 * summary and the draft value in the editor, and it has its own edit-mode flag.
 */
package com.github.elnovo.sensagram.ui.screens.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.*
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.github.elnovo.sensagram.ui.screens.settings.SettingScreenEvent.*
import com.github.elnovo.sensagram.view.components.EditTextPreference
import com.github.elnovo.sensagram.view.components.theme.SensaGramTheme

@Composable
fun SettingsScreen(viewModel: SettingsViewModel, modifier: Modifier = Modifier) {
    val uiState by viewModel.uiState.collectAsState()
    SettingsScreenContent(uiState = uiState, onEvent = viewModel::onEvent, modifier = modifier)
}

@Composable
fun SettingsScreenContent(
    uiState: SettingsScreenUiState,
    onEvent: (SettingScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The sampling-rate row's edit mode is lifted up here so the detail section below can follow
    // it; the other rows keep their own flag inside SettingPreference.
    val editSamplingRate = rememberSaveable { mutableStateOf(false) }
    Column(modifier = modifier) {
        SettingPreference(
            title = "Server IP address",
            savedValue = uiState.savedIpAddress,
            value = uiState.ipAddress,
            isValid = uiState.isIpAddressValid,
            onValueChange = { onEvent(OnIpAddressChange(it)) },
            onSave = { onEvent(OnSaveIpAddress(it)) },
        )
        // Text that is no number can't become an Int event.
        SettingPreference(
            title = "Port number",
            savedValue = uiState.savedPortNo.toString(),
            value = uiState.portNo.toString(),
            isValid = uiState.isPortNoValid,
            onValueChange = { text -> text.toIntOrNull()?.let { onEvent(OnPortNoChange(it)) } },
            onSave = { onEvent(OnSavePortNo(it.toInt())) },
        )
        SettingPreference(
            title = "Sampling rate (µs)",
            savedValue = uiState.savedSamplingRate.toString(),
            value = uiState.samplingRate.toString(),
            isValid = uiState.isSamplingRateValid,
            onValueChange = { text -> text.toIntOrNull()?.let { onEvent(OnSamplingRateChange(it)) } },
            onSave = { onEvent(OnSaveSamplingRate(it.toInt())) },
            editMode = editSamplingRate,
        )
        // Visible only while the sampling-rate row is being edited.
        AnimatedVisibility(visible = editSamplingRate.value, content = ComposableSingletons.samplingRateDetailLambda)
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Stream on boot", modifier = Modifier.weight(1f))
            // Flipping the switch sends a change event that the view model saves at once, with no
            // Save step.
            Switch(checked = uiState.streamOnBoot, onCheckedChange = { onEvent(OnStreamOnBootChange(it)) })
        }
    }
}

// Save and Cancel leave edit mode; Cancel puts the saved value back.
@Composable
private fun SettingPreference(
    title: String,
    savedValue: String,
    value: String,
    isValid: Boolean,
    onValueChange: (String) -> Unit,
    onSave: (String) -> Unit,
    editMode: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) },
) {
    // Each call gets its own default edit flag, since rememberSaveable is keyed by call position.
    // The error text comes from the title, so "Port number" gives "Invalid port number". Every row
    // asks for a decimal keyboard, which also offers the dot that addresses need. Cancel feeds the
    // saved text back through onValueChange, so numeric rows parse and revalidate it like typed
    // input.
    EditTextPreference(
        title = title,
        summary = savedValue,
        label = title,
        editMode = editMode.value,
        isError = !isValid,
        errorText = "Invalid ${title.lowercase()}",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        value = value,
        onValueChange = onValueChange,
        onSavedPressed = {
            onSave(it)
            editMode.value = false
        },
        onCancelledPressed = {
            onValueChange(savedValue)
            editMode.value = false
        },
        onClick = { editMode.value = true },
    )
}

@Composable
fun SamplingRateDetailText(modifier: Modifier = Modifier) {
    Text(text = "The time between two samples of a sensor, in microseconds.", modifier = modifier)
}

@Preview
@Composable
fun SettingsScreenContentPreview() {
    SensaGramTheme(content = ComposableSingletons.settingsScreenContentLambda)
}
