/*
 * Holds composable lambdas that draw parts of the sensors screen from fixed inputs: a refresh
 * button, one list item, and the full screen content with two sensors or one sensor selected. Each
 * lambda is built once, when the object is first used. All of their callbacks are empty, so taps
 * and events change nothing.
 */
package com.github.elnovo.sensagram.view.components.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import com.github.elnovo.sensagram.model.fakeSensors
import com.github.elnovo.sensagram.viewmodel.SensorScreenUiState

// Shared composable lambdas used by the sensors screen
object ComposableSingletons {

    /**
     * It has a RowScope receiver, so it can only be called inside a Row-based slot. The button is
     * always enabled and its click does nothing.
     */
    internal val refreshButtonLambda: @Composable RowScope.() -> Unit = {
        IconButton(
            enabled = true,
            onClick = {},
            content = {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "Refresh",
                )
            },
        )
    }

    /**
     * It draws the first entry of fakeSensors unchecked, and it throws if that list is empty.
     */
    internal val sensorListItemLambda: @Composable () -> Unit = {
        SensorListItem(
            checked = false,
            onCheckedChange = {},
            sensor = fakeSensors[0],
            modifier = Modifier,
        )
    }

    /**
     * It selects indices 0 and 2, so fakeSensors needs at least three items. The selection list is
     * not remembered, so it is rebuilt on every recomposition.
     */
    internal val sensorScreenContentLambda: @Composable () -> Unit = {
        SensorScreenContent(
            sensors = fakeSensors,
            uiState = SensorScreenUiState(
                selectedSensors = mutableStateListOf(
                    fakeSensors[0],
                    fakeSensors[2],
                ),
            ),
            onEvent = {},
            modifier = Modifier,
        )
    }

    /**
     * It selects only index 3, which needs four items. It leaves the modifier to the default in
     * SensorScreenContent.
     */
    internal val sensorScreenContentOneSelectedLambda: @Composable () -> Unit = {
        SensorScreenContent(
            sensors = fakeSensors,
            uiState = SensorScreenUiState(
                selectedSensors = mutableStateListOf(
                    fakeSensors[3],
                ),
            ),
            onEvent = {},
        )
    }
}
