package com.eldetor.app

import androidx.activity.compose.ActivityScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** What a scene shows, read from its semantics: each text with its bounds in pixels. */
object SceneText {
    fun texts(scene: ActivityScene): List<Pair<String, Rect>> {
        val out = ArrayList<Pair<String, Rect>>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text to node.boundsInRoot) }
            node.children.forEach(::walk)
        }
        scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    fun find(scene: ActivityScene, text: String): Rect? = texts(scene).firstOrNull { it.first == text }?.second
}
