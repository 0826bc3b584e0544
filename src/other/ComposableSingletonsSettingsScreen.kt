/*
 * Holds composable lambdas that draw parts of the settings screen: the sampling-rate detail text
 * and the full settings content with one fixed state. Both are built once and reused on every
 * read.
 */
package com.github.elnovo.sensagram.view.components.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.github.elnovo.sensagram.viewmodel.SettingsScreenUiState

// Shared composable lambdas used by the settings screen
object ComposableSingletons {

    /**
     * It has an AnimatedVisibilityScope receiver, so it fits the content slot of
     * AnimatedVisibility. It pads the text by 20 dp on every side.
     */
    internal val samplingRateDetailLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        SamplingRateDetailText(modifier = Modifier.padding(20.dp))
    }

    /**
     * The state flags both the host address and the port as errors while the server is marked
     * running. It sets the sampling period equal to its minimum, and it ignores every event.
     */
    internal val settingsScreenContentLambda: @Composable () -> Unit = {
        SettingsScreenContent(
            state = SettingsScreenUiState(
                hostAddress = "192.168.1.1",
                hostAddressError = true,
                hostAddressText = "192.168.1.1",
                portNo = 8080,
                portNoText = 8080,
                portNoError = true,
                minimumSamplingPeriodInUs = 200000,
                samplingPeriodInUs = 200000,
                isSensagramServerRunning = true,
            ),
            onEvent = {},
        )
    }
}
