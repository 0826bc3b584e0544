/*
 * Keeps two composable lambdas as properties of an object, so each is built once and every access
 * returns the same instance. One shows the sampling rate detail text inside an AnimatedVisibility
 * scope. The other shows the settings content with a fixed state.
 */
package com.github.elnovo.sensagram.ui.screens.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    // Content shown inside the sampling rate AnimatedVisibility
    val samplingRateDetailLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        SamplingRateDetailText(
            modifier = Modifier
                .padding(all = 20.dp)
                .testTag(tag = "SamplingRateDetail"),
        )
    }

    // Settings screen content with fixed sample state
    val settingsScreenContentLambda: @Composable () -> Unit = {
        SettingsScreenContent(
            uiState = SettingsScreenUiState(
                ipAddress = "192.168.1.1",
                isIpAddressValid = true,
                savedIpAddress = "192.168.1.1",
                portNo = 8080,
                savedPortNo = 8080,
                isPortNoValid = true,
                samplingRate = 200000,
                savedSamplingRate = 200000,
                isSamplingRateValid = true,
                streamOnBoot = false,
            ),
            onEvent = {},
        )
    }
}
