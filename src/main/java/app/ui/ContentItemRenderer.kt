/*
 * Draws one lazy-list item as the personal page header. It reads page offsets from the landing
 * manager, and cached avatar data plus feature and scope switches from the content repository,
 * then passes them to PersonalPageHeader with callbacks. The callbacks do no work themselves: each
 * one flips one or more of the MutableState flags supplied by the caller, which the surrounding
 * screen observes.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.eldetor.app.network.AnimeClient
import app.media.ContentRepository
import org.json.JSONObject

internal class ContentItemRenderer(private val repo: AnimeClient?, private val landing: LandingStateManager?, private val contentRepo: ContentRepository, private val profileJson: JSONObject?, private val compact: Boolean, private val onTabSelect: (String) -> Unit, private val onAction: () -> Unit, private val recordState: MutableState<JSONObject?>, private val selectedFlag: MutableState<Boolean>, private val migrated: MutableState<Boolean>, private val quietFlag: MutableState<Boolean>, private val offlineFlag: MutableState<Boolean>, private val visibleFlag: MutableState<Boolean>, private val expandedFlag: MutableState<Boolean>, private val syncingFlag: MutableState<Boolean>, private val loadingFlag: MutableState<Boolean>, private val profileRecord: MutableState<MutableMap<String, String?>>, private val onceFlag: MutableState<Boolean>, private val profilePatch: MutableState<MutableMap<String, String?>>) {
                    @Composable
                    operator fun invoke(item: LazyItemScope) {
                        // With a client present the regular page offset is used, otherwise the
                        // guest offset; a null landing manager gives 0 in both cases.
                        val pageIndex = if (repo != null) landing?.getPageOffset() ?: 0 else landing?.getGuestPageOffset() ?: 0
                        // The current page is passed on only when both the client and the landing
                        // manager exist, else 0.
                        val bulkCount = if (repo != null && landing != null) landing.getCurrentPage() else 0
                        val storedAccount = contentRepo.readCachedAvatars()
                        // Cached avatar data wins; the record held in recordState is used only
                        // when the cache returns null.
                        val objectFallback = storedAccount ?: recordState.value
                        val featureOn = contentRepo.isFeatureEnabled()
                        val scopeAllowed = contentRepo.isScopeAllowed()
                        // Menu keys are matched literally. "消息" and "离线下载" always raise their own
                        // flags, while "金币明细" and every unmatched key set migrated instead of
                        // their own flag when profileJson is null.
                        PersonalPageHeader(profileJson, objectFallback, compact, featureOn, scopeAllowed, pageIndex, { updateSelectionFlags(onTabSelect, selectedFlag, migrated, quietFlag, offlineFlag, visibleFlag, expandedFlag, syncingFlag, loadingFlag, profileRecord, true) }, { migrated.value = true }, { key ->
                            when (key) {
                                "消息" -> {
                                    onceFlag.value = false
                                    quietFlag.value = true
                                }

                                "离线下载" -> {
                                    offlineFlag.value = true
                                }

                                "金币明细" -> {
                                    if (profileJson == null) {
                                        migrated.value = true
                                    } else {
                                        visibleFlag.value = true
                                    }
                                }

                                else -> {
                                    if (profileJson != null) {
                                        expandedFlag.value = true
                                    } else {
                                        migrated.value = true
                                    }
                                }
                            }
                        }, onAction, onContinuePlaybackClick = { applyProfileFields(profileJson, profilePatch, profileRecord) }, currentPage = bulkCount)
                    }
                }
