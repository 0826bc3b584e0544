/*
 * Applies MaterialTheme with its default colors, typography and shapes to the given content.
 */
package com.github.elnovo.sensagram.view.components.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun SensaGramTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
