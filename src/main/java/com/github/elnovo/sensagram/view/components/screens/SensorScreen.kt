/*
 * Lists the device's sensors, each with a checkbox, inside a scaffold whose top bar holds a title
 * and action content. SensorsScreen reads the list and the selection state straight from
 * SensorsViewModel. SensorScreenContent turns each checkbox toggle into an OnSensorCheckedChange
 * event sent back to that view model.
 */
package com.github.elnovo.sensagram.view.components.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.github.elnovo.sensagram.model.Sensor
import com.github.elnovo.sensagram.view.components.theme.SensaGramTheme
import com.github.elnovo.sensagram.viewmodel.*

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SensorsScreen(viewModel: SensorsViewModel, modifier: Modifier = Modifier) {
    // The outer modifier carries the padding given by MainActivity, while the top bar's
    // innerPadding goes to the list.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(title = { Text(text = "Sensors") }, actions = ComposableSingletons.refreshButtonLambda)
        },
    ) { innerPadding ->
        SensorScreenContent(
            sensors = viewModel.sensors,
            uiState = viewModel.uiState,
            onEvent = viewModel::onEvent,
            modifier = Modifier.padding(innerPadding),
        )
    }
}

@Composable
fun SensorScreenContent(
    sensors: List<Sensor>,
    uiState: SensorScreenUiState,
    onEvent: (SensorScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        // A sensor counts as checked when an equal one, with the same name and type, is in
        // selectedSensors; reading that snapshot list here recomposes the rows when it changes.
        items(sensors) { sensor ->
            SensorListItem(
                checked = sensor in uiState.selectedSensors,
                onCheckedChange = { onEvent(SensorScreenEvent.OnSensorCheckedChange(sensor, it)) },
                sensor = sensor,
            )
        }
    }
}

@Composable
fun SensorListItem(checked: Boolean, onCheckedChange: (Boolean) -> Unit, sensor: Sensor, modifier: Modifier = Modifier) {
    // Name above type, with the checkbox fully controlled by the caller's checked value and
    // callback.
    ListItem(
        modifier = modifier,
        headlineContent = { Text(text = sensor.name) },
        supportingContent = { Text(text = sensor.type) },
        trailingContent = { Checkbox(checked = checked, onCheckedChange = onCheckedChange) },
    )
}

@Preview
@Composable
fun SensorListItemPreview() {
    SensaGramTheme(content = ComposableSingletons.sensorListItemLambda)
}

@Preview
@Composable
fun SensorScreenContentPreview() {
    SensaGramTheme(content = ComposableSingletons.sensorScreenContentLambda)
}

@Preview
@Composable
fun SensorScreenContentOneSelectedPreview() {
    SensaGramTheme(content = ComposableSingletons.sensorScreenContentOneSelectedLambda)
}
