/*
 * Robolectric tests drive the real MainActivity through the compose rule and check state in the
 * view models and the settings repository. Each settings test first stores known saved values,
 * opens the Settings tab and waits until they show. It then edits rows by the index of their Edit
 * icon: 0 for the address, 1 for the port and 2 for the sampling rate.
 */
package com.github.elnovo.sensagram

import android.view.inputmethod.EditorInfo
import androidx.activity.compose.setContent
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.tracing.`Trace$$ExternalSyntheticApiModelOutline0`
import com.github.elnovo.sensagram.model.repository.SettingsRepository
import com.github.elnovo.sensagram.ui.screens.settings.*
import com.github.elnovo.sensagram.view.components.EditTextPreferencePreview
import com.github.elnovo.sensagram.view.components.screens.*
import com.github.elnovo.sensagram.viewmodel.SensorsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val repository = SettingsRepository(ApplicationProvider.getApplicationContext())

    private fun saved(): SettingsScreenUiState {
        ShadowLooper.idleMainLooper() // runs DataStore's edits, which transform on this thread
        return runBlocking { repository.settings.first() }
    }

    private fun openSettings() {
        runBlocking { repository.save(SettingsScreenUiState(savedIpAddress = "10.0.0.1", savedPortNo = 1234)) }
        launchApp()
        rule.onNodeWithText("Settings").performClick()
        // Waits for the view model's initial load from the repository, which shows once the stored
        // port appears.
        rule.waitUntil { rule.onAllNodesWithText("1234").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun edit(index: Int, text: String) {
        rule.onAllNodesWithContentDescription("Edit")[index].performClick()
        // Expects only one open editor, since onNode fails when more than one node matches.
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
    }

    @Test
    fun bothScreensShowAndCheckboxSelectsItsSensor() {
        val scenario = launchApp()
        rule.onNodeWithContentDescription("Refresh").assertIsDisplayed()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Server IP address").assertIsDisplayed()
        rule.onNodeWithText("Sensors").performClick()
        val checkbox = rule.onNode(hasText("Gyroscope")).onChildren().filterToOne(isToggleable())
        checkbox.performClick().assertIsOn()
        scenario.onActivity {
            // With no factory given, the provider returns the view model already in the activity's
            // store.
            val selected = ViewModelProvider(it)[SensorsViewModel::class.java].uiState.selectedSensors
            assertEquals(listOf("Gyroscope"), selected.map { sensor -> sensor.name })
        }
        checkbox.performClick().assertIsOff()
    }

    @Test
    fun savedSettingsComeBackAndOnlyValidValuesAreSaved() {
        openSettings()
        // Each triple holds a row index, a value its validator rejects and one it accepts; "0"
        // fails both the port range and the positive sampling rate.
        for ((index, invalid, valid) in listOf(Triple(0, "1.0.0.256", "10.0.0.2"), Triple(1, "0", "9000"), Triple(2, "0", "5000"))) {
            edit(index, invalid)
            rule.onNodeWithText("Invalid", substring = true).assertIsDisplayed()
            rule.onNodeWithContentDescription("Error").assertIsDisplayed()
            rule.onNodeWithText("Save").assertIsNotEnabled()
            rule.onNode(hasSetTextAction()).performTextReplacement(valid)
            rule.onNodeWithText("Save").performClick()
            rule.onNodeWithText(valid).assertIsDisplayed()
        }
        // This is the only switch on the screen, and toggling it saves immediately.
        rule.onNode(isToggleable()).assertIsOff().performClick().assertIsOn()
        // Polls because saves run in coroutines; the positional arguments follow the state class's
        // constructor order, and data-class equality compares all of them.
        rule.waitUntil { saved() == SettingsScreenUiState("10.0.0.2", true, "10.0.0.2", 9000, 9000, true, 5000, 5000, true, true) }
    }

    @Test
    fun cancelDropsTheEdit() {
        openSettings()
        edit(2, "1")
        // The test expects a node tagged SamplingRateDetail while the sampling-rate row is edited
        // and none after Cancel.
        rule.onNodeWithTag("SamplingRateDetail").assertIsDisplayed()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithTag("SamplingRateDetail").assertDoesNotExist()
        edit(1, "1")
        rule.onNodeWithText("Cancel").performClick()
        rule.onNode(hasSetTextAction()).assertDoesNotExist()
        rule.onAllNodesWithContentDescription("Edit")[1].performClick()
        // Cancel reset the draft to the saved port, so the reopened editor starts from it and not
        // from the typed "1".
        rule.onNode(hasSetTextAction()).assert(hasText("1234"))
    }

    @Test
    fun previewsCompose() {
        launchApp().onActivity {
            it.setContent {
                SensorListItemPreview()
                SensorScreenContentPreview()
                SensorScreenContentOneSelectedPreview()
                SettingsScreenContentPreview()
                EditTextPreferencePreview()
            }
        }
        // All previews share one composition here, so the count covers the toggles that are on
        // across all of them.
        rule.onAllNodes(isOn()).assertCountEquals(3)
    }

    @Test
    fun traceWrappers() {
        val types = arrayOf("image/png")
        val editorInfo = EditorInfo()
        `Trace$$ExternalSyntheticApiModelOutline0`.m(editorInfo, types)
        // assertSame needs the very same array instance, so an equal copy would fail.
        assertSame(types, editorInfo.contentMimeTypes)
        assertEquals("f", `Trace$$ExternalSyntheticApiModelOutline0`.m_2("f").file)
    }
}
