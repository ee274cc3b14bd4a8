/*
 * Draws the content area of a column as one Box-style layout node that takes a weight of 1 of the
 * column's free space. Each call first decides whether it may skip, then opens balanced groups,
 * creates or reuses the layout node and installs its measure policy, composition locals, key hash
 * and modifier. Inside the node, AnimeTabContent is rendered under a saveable state provider keyed
 * by the current navigation key, so every constructor dependency is passed straight through. Every
 * start of a group or node is closed in reverse order at the end; adding or removing one breaks
 * the composer's group structure.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PlaybackHistory

class NavHostContent(
    private val scaffold: SaveableStateHolder,
    private val navState: SearchNavState,
    private val repository: AnimeRepository,
    private val primaryCache: CacheNamespace,
    private val secondaryCache: CacheNamespace,
    private val contentRepository: ContentRepository,
    private val playbackHistory: PlaybackHistory,
    private val animeStore: AnimeStore,
    private val syncConfig: SyncConfig,
    private val onEmpty: () -> Unit,
    private val memory: AnimeMemory,
    private val onSearch: (String, String) -> Unit,
    private val dialogState: MutableState<AnimeActionDialogState?>,
    private val tabState: MutableState<Int>,
    private val extras: Map<*, *>,
) : (androidx.compose.foundation.layout.ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.foundation.layout.ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        val composer = p2
        var changed = p3
        // If the flags say nothing is known yet about the column scope, the composer is asked
        // whether it changed, and 4 (changed) or 2 (unchanged) is recorded in those bits.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.changed(p1)) 4 else 2)
        }
        // Skips the whole body only when the masked flags match the unchanged pattern and the
        // composer is already skipping; the early return happens before any group is opened, so
        // nothing is left unbalanced.
        if (((changed and 91) == 18) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -1636159653, changed,
                -1,
                "com.eldetor.app.ui.AnimeModeHost.<anonymous>.<anonymous>.<anonymous> (AnimeModeHost.kt:412)"
            )
        }
        // The weight comes from the column scope, so this modifier is valid only inside a column.
        val modifier = with(p1) { Modifier.weight(1f) }
        val scaffold_StateHolder_0 = this.scaffold
        val navState_SearchNavState_1 = this.navState
        val repository_AnimeRepository_2 = this.repository
        val cache_CacheNamespace_3 = this.primaryCache
        val cache_CacheNamespace_4 = this.secondaryCache
        val repository_ContentRepository_5 = this.contentRepository
        val playbackHistory_6 = this.playbackHistory
        val store_AnimeStore_7 = this.animeStore
        val config_SyncConfig_8 = this.syncConfig
        val onEmpty0 = this.onEmpty
        val memory_AnimeMemory_9 = this.memory
        val onSearch2 = this.onSearch
        val dialogState5 = this.dialogState
        val tabState6 = this.tabState
        val extras7 = this.extras
        composer.startReplaceableGroup(733328855)
        // Children are stacked from the top-start corner; false means the minimum constraints are
        // not passed on to children.
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val compositionId = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Companion
        val set = factory.Constructor
        val measureApply = modifierMaterializerOf(modifier)
        // Fails fast when no applier exists, since the node below cannot be inserted without one.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is built from the factory; on recomposition the existing
        // node is reused in place.
        if (composer.inserting) {
            composer.createNode(set)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, factory.SetMeasurePolicy)
        updater.set(locals, factory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = factory.SetCompositeKeyHash
        // The key hash is written to the node only on insert or when it differs from the
        // remembered one, which avoids a redundant node update on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compositionId) {
            composer.updateRememberedValue(compositionId)
            composer.apply(compositionId, setCompositeKeyHash)
        }
        // Applies the materialized modifier chain to the node through a skippable updater.
        measureApply(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val boxScope = BoxScopeInstance
        // Keying by the current navigation key keeps each key's saved UI state apart, so returning
        // to a key restores what it had saved instead of sharing one state.
        scaffold_StateHolder_0.SaveableStateProvider(
            navState_SearchNavState_1.currentKey,
            rememberComposableLambda(
                942084406,
                true,
                AnimeTabContent(
                    navState_SearchNavState_1,
                    repository_AnimeRepository_2,
                    cache_CacheNamespace_3,
                    cache_CacheNamespace_4,
                    repository_ContentRepository_5,
                    playbackHistory_6,
                    store_AnimeStore_7,
                    config_SyncConfig_8,
                    onEmpty0,
                    memory_AnimeMemory_9,
                    onSearch2,
                    dialogState5,
                    tabState6,
                    extras7
                ),
                composer,
                54
            ),
            composer,
            560
        )
        // Closes the inner content group, then the node, then the two outer groups, mirroring the
        // order they were opened.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
