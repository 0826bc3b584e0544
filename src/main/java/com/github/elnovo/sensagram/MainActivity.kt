/*
 * Hosts a two-tab Compose app where a bottom navigation bar switches between the sensor list and
 * the settings screen, and only the chosen screen is composed. Each screen gets its view model
 * through viewModel with a factory lambda. The instance therefore lives in the activity's view
 * model store and survives tab switches and configuration changes.
 */
package com.github.elnovo.sensagram

import android.hardware.SensorManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.elnovo.sensagram.model.repository.SettingsRepository
import com.github.elnovo.sensagram.ui.screens.settings.SettingsScreen
import com.github.elnovo.sensagram.ui.screens.settings.SettingsViewModel
import com.github.elnovo.sensagram.view.components.screens.SensorsScreen
import com.github.elnovo.sensagram.view.components.theme.SensaGramTheme
import com.github.elnovo.sensagram.viewmodel.SensorsViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SensaGramTheme {
                // Tab index, 0 for sensors and 1 for settings; rememberSaveable keeps it when the
                // activity is recreated.
                var screen by rememberSaveable { mutableIntStateOf(0) }
                Scaffold(
                    bottomBar = {
                        NavigationBar {
                            // The list position becomes the tab index, so this order must match
                            // the index check below.
                            listOf("Sensors" to Icons.Default.List, "Settings" to Icons.Default.Settings)
                                .forEachIndexed { index, (label, icon) ->
                                    NavigationBarItem(
                                        selected = screen == index,
                                        onClick = { screen = index },
                                        icon = { Icon(imageVector = icon, contentDescription = null) },
                                        label = { Text(text = label) },
                                    )
                                }
                        }
                    },
                ) { innerPadding ->
                    val modifier = Modifier.padding(innerPadding)
                    if (screen == 0) {
                        // The factory runs only while the store holds no SensorsViewModel, so
                        // later tab switches get the same instance with its selections.
                        SensorsScreen(viewModel { SensorsViewModel(getSystemService(SENSOR_SERVICE) as SensorManager) }, modifier)
                    } else {
                        // The same holds for settings; the repository receives the application
                        // context, not the activity.
                        SettingsScreen(viewModel { SettingsViewModel(SettingsRepository(applicationContext)) }, modifier)
                    }
                }
            }
        }
    }
}
