/*
 * Factory giving each caller a new Compose state holding "off".
 */
package app.ui

import androidx.compose.runtime.mutableStateOf

val OffLabelProvider = { mutableStateOf("off") }
