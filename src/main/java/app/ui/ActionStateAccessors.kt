/*
 * Single-expression readers and writers of Compose state holders. Each setter assigns the value it
 * is handed to the given state, and each reader returns that state's current value. Code outside a
 * composable can therefore drive the same snapshot state the screens observe, and a write
 * recomposes whatever reads that state. The file-wide suppression covers the unchecked casts of
 * the Any?-typed holders near the end.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

// One-line state accessors that the extracted action classes (A-D) call and that no file holds,
// written from their callers: each reads or writes the state it is handed and nothing else.

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.Job
import org.json.JSONObject

/**
 * The String and Boolean setters below differ only in name. Writing a value equal to the current
 * one changes nothing under the default structural-equality policy of mutableStateOf.
 */
fun setSortKey(state: MutableState<String>, value: String) { state.value = value }

fun writeString(state: MutableState<String>, value: String) { state.value = value }

fun writeCodeValue(state: MutableState<String>, value: String) { state.value = value }

fun writeNicknameText(state: MutableState<String>, value: String) { state.value = value }

fun writeModeField(state: MutableState<String>, value: String) { state.value = value }

fun readPendingCategory(state: MutableState<String>): String = state.value

fun assignErrorMessage(state: MutableState<String>, value: String) { state.value = value }

fun setPromptShown(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setEmptyFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setFavoriteFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setSubmitValue(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setCodeFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setWatched(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun isSeasonOpen(state: MutableState<Boolean>): Boolean = state.value

fun setSubscribed(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun updateBarsVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun applyInitialized(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setFlagQuiet(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setFlagOnce(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setMigrated(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setFlagStateG(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun isPolicyCheckedAlias(state: MutableState<Boolean>): Boolean = state.value

fun checkAutoPlay(state: MutableState<Boolean>): Boolean = state.value

fun applyMuted(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun applyTimerRunning(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setInvalidRangeShown(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun isAvailable(state: MutableState<Boolean>): Boolean = state.value

fun setPrompted(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setRequested(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setPinned(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Int holders are written and read through intValue, so the Int is not boxed.
 */
fun setIntValueOf(state: MutableIntState, value: Int) { state.intValue = value }

fun readAvatarValue(state: MutableIntState): Int = state.intValue

fun writeAvatarField(state: MutableIntState, value: Int) { state.intValue = value }

/**
 * Offset is a value class, so it is boxed when stored in a generic MutableState.
 */
fun applyStyleChange(state: MutableState<Offset>, value: Offset) { state.value = value }

fun getSelectedIds(state: MutableState<Set<String>>): Set<String> = state.value

/**
 * The set is replaced whole rather than mutated. Compose sees a change only when the assigned set
 * differs by equals from the held one, so adding an id to the same set instance would not
 * recompose.
 */
fun updateSelectedIds(state: MutableState<Set<String>>, value: Set<String>) { state.value = value }

fun writeStamp(state: MutableState<Any?>, value: Any?) { state.value = value }

/**
 * A null value yields null. A value of any other type than Job throws ClassCastException here.
 */
fun activeJob(state: MutableState<Any?>): Job? = state.value as Job?

fun readCooldowns(state: MutableState<Any?>): List<JSONObject> = state.value as List<JSONObject>

// The remembered callbacks (rememberUpdatedState of a () -> Unit) that the effects run.
fun sessionReleaser(state: State<Any?>): () -> Unit = state.value as () -> Unit

/**
 * The function-type cast checks only that the value is a function object at runtime. A value of
 * the wrong arity or type fails later, when it is invoked.
 */
fun getEffectResult(state: State<Any>): () -> Unit = state.value as () -> Unit

/**
 * Same unchecked function cast as above, for the second remembered effect callback.
 */
fun getSecondaryEffect(state: State<Any>): () -> Unit = state.value as () -> Unit

/**
 * Reads the content mode the screen currently shows, without writing it.
 */
fun readSelection(state: MutableState<ContentMode>): ContentMode = state.value
