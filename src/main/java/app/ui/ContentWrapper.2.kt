/*
 * Holds a title, header and body lambdas, and back and item-click callbacks, and passes them
 * unchanged to OwnInteractionsScreen when Content is composed.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Being private, this class can be constructed only from code in this file.
 */
private class ContentWrapper(
    private val title: String,
    private val header: (String, MutableState<Boolean>, MutableState<String>) -> Unit,
    private val body: (MutableState<Boolean>, MutableState<String>) -> Unit,
    private val onBack: () -> Unit,
    private val onItemClick: (JSONObject) -> Unit
) {
    @Composable
    fun Content() {
        OwnInteractionsScreen(
            title = title,
            header = header,
            body = body,
            onBack = onBack,
            onItemClick = onItemClick
        )
    }
}
