/*
 * Loads a title collection for one weekday through the repository, combining the stored date's day
 * of week with whatever the shared day-index state holds when the load runs.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import app.media.AnimeRepository
import app.media.loadTitleCollection
import java.time.LocalDate

/**
 * Loader for weekday-specific data.
 */
class WeekdayLoader(private val repo: AnimeRepository, private val date: LocalDate, private val dayIndex: MutableIntState) {
    /**
     * The index is read at call time, so changes to the state between calls affect the next load;
     * dayOfWeek.value runs from 1 for Monday to 7 for Sunday.
     */
    suspend operator fun invoke(weekdayId: Int, refresh: Boolean) = repo.loadTitleCollection(date.dayOfWeek.value, weekdayId, readDayIndex(dayIndex), refresh)
}

private fun readDayIndex(state: MutableIntState): Int = state.intValue
