package app.ui

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sleep timer's custom minutes keep only digits, at most three of them. */
class SleepTimerRulesTest {
    @Test
    fun theMinutesFieldKeepsThreeDigits() {
        val text = mutableStateOf("")
        val filter = DigitsFilter(text)
        filter.invoke("4a5")
        assertEquals("45", text.value)
        filter.invoke("12x34-5")
        assertEquals("123", text.value)
        filter.invoke("min")
        assertEquals("", text.value)
    }
}
