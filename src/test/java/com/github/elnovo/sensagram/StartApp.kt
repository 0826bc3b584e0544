/*
 * Helps tests start the app with a known set of sensors, and offers a manual run that prints the
 * semantics trees of both screens.
 */
package com.github.elnovo.sensagram

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

/** Adds two sensors to Robolectric's sensor manager, the device's part, and starts MainActivity. */
fun launchApp(): ActivityScenario<MainActivity> {
    // Sensors must be added before launch, since SensorsViewModel reads the list only when it is
    // created.
    val sensorManager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(SensorManager::class.java))
    mapOf(Sensor.TYPE_ACCELEROMETER to "Accelerometer", Sensor.TYPE_GYROSCOPE to "Gyroscope").forEach { (type, name) ->
        sensorManager.addSensor(ShadowSensor.newInstance(type).also { shadowOf(it).setName(name) })
    }
    // Returns the scenario so callers can reach the activity, as the checkbox test does.
    return ActivityScenario.launch(MainActivity::class.java)
}

/** Prints both screens under Robolectric: mvn test -Dtest=StartApp (by its name no test). */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        launchApp()
        // Prints the whole semantics tree of the Sensors screen; the second print shows Settings
        // after the tab click.
        println(rule.onRoot().printToString(maxDepth = 99))
        rule.onNodeWithText("Settings").performClick()
        println(rule.onRoot().printToString(maxDepth = 99))
    }
}
