/*
 * Shows a text preference as a list item that either displays a title and summary or edits the
 * value in place, depending only on the caller's flags. EditTextPreference holds no state of its
 * own: editMode, value and isError come in as parameters, and each keystroke goes back out through
 * onValueChange. The caller decides when to enter or leave edit mode by reacting to onClick,
 * onSavedPressed and onCancelledPressed. Small helper composables fill the label, warning icon,
 * error message, Save/Cancel row and edit button. The preview wires three instances to one
 * remembered string.
 */
package com.github.elnovo.sensagram.view.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.github.elnovo.sensagram.view.components.theme.SensaGramTheme

@Composable
fun EditTextPreference(
    title: String ,
    summary: String,
    label: String,
    modifier: Modifier  = Modifier,
    editMode: Boolean = false,
    isError : Boolean = false,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    value: String,
    onValueChange: (String) -> Unit,
    onSavedPressed: ((String) -> Unit)? = null,
    onCancelledPressed : (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
){
    // Edit mode swaps the headline for a text field and puts Save/Cancel in the supporting slot.
    // Otherwise the item shows the title, the summary and an edit button.
    ListItem(
        modifier = modifier,

        headlineContent =
            {
                if(editMode) {
                    // Allow live editing of the preference value
                    OutlinedTextField(
                        value = value,
                        onValueChange = { onValueChange(it) },
                        label = {
                            EditTextPreferenceLabel(
                                label = label
                            )
                        },
                        isError = isError,
                        trailingIcon = { EditTextPreferenceTrailingIcon(isError) },
                        supportingText = {EditTextPreferenceSupportingText(isError,errorText)},
                        keyboardOptions = keyboardOptions
                    )
                }
                else {
                    // Show the preference's title in not edit mode
                    Text(text = title)
                }
            },

        supportingContent = {

            // Show the preference's summary if the user is not editing the value.
            if(!editMode) {
                // The summary is hidden while editing, so the supporting slot then holds only the
                // button row.
                Text(text = summary)
            }

            AnimatedVisibility(
                visible = editMode,
                enter = slideInVertically()
            ) {
                // Only the entrance is a vertical slide. Leaving edit mode uses
                // AnimatedVisibility's default exit.
                EditTextPreferenceEditor(
                    onSavedPressed,
                    value,
                    isError,
                    onCancelledPressed
                )
            }

        },

        trailingContent ={
            EditTextPreferenceTrailing(
                editMode,
                onClick
            )
        }

    )
}

@Composable
fun EditTextPreferenceLabel(label: String) = Text(text = label)

@Composable
fun EditTextPreferenceTrailingIcon(isError: Boolean) {
    // No icon is emitted when there is no error, so the trailing slot stays empty.
    if (isError) Icon(imageVector = Icons.Default.Warning, contentDescription = "Error")
}

@Composable
fun EditTextPreferenceSupportingText(isError: Boolean, errorText: String?) {
    // The message needs both conditions. With isError true and errorText null, nothing appears
    // under the field, and only the red outline and warning icon mark the error.
    if (isError && errorText != null) Text(text = errorText)
}

@Composable
fun EditTextPreferenceEditor(
    onSavedPressed: ((String) -> Unit)?,
    value: String,
    isError: Boolean,
    onCancelledPressed: (() -> Unit)?
) = Row {
    // Save hands back the value this composable was given, which is the caller's current state,
    // not a separate copy. It is disabled while isError is true, so an erroneous value can't be
    // saved from here. A null callback makes the button a no-op.
    TextButton(onClick = { onSavedPressed?.invoke(value) }, enabled = !isError) { Text(text = "Save") }
    // Cancel reports no value; restoring the old text is left to the caller.
    TextButton(onClick = { onCancelledPressed?.invoke() }) { Text(text = "Cancel") }
}

@Composable
fun EditTextPreferenceTrailing(editMode: Boolean, onClick: (() -> Unit)?) {
    // The edit button exists only outside edit mode. It is still shown when onClick is null, but
    // tapping it does nothing.
    if (!editMode) IconButton(onClick = { onClick?.invoke() }) { Icon(imageVector = Icons.Default.Edit, contentDescription = "Edit") }
}

@Preview
@Composable
fun EditTextPreferencePreview(){

    // All three previews share this string, so typing in either editable instance updates every
    // one of them.
    var text by remember { mutableStateOf("") }
    var isError by remember { mutableStateOf(false) }

    SensaGramTheme {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {

            // Normal mode
            EditTextPreference(
                title = "Title",
                summary = "Summary",
                label = "Enter",
                editMode = false,
                isError = text == "error",
                value = text,
                onValueChange = { text = it },
            )

            // Edit-mode
            EditTextPreference(
                title = "Title",
                summary = "Summary",
                label = "Enter",
                editMode = true,
                value = text,
                onValueChange = { text = it },
            )

            // Edit mode (error)
            EditTextPreference(
                title = "Title",
                summary = "Summary",
                label = "Enter",
                editMode = true,
                isError = true,
                errorText = "Invalid Input",
                value = text,
                onValueChange = { text = it},
            )
        }
    }
}
