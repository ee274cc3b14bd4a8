/*
 * Each call returns a new MutableState seeded with AnimeFilterState's default constructor
 * arguments.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DefaultFilterStateInit : () -> androidx.compose.runtime.MutableState<AnimeFilterState> {
    override fun invoke(): MutableState<AnimeFilterState> = mutableStateOf(AnimeFilterState())
}
