package com.eldetor.app

import androidx.activity.compose.ActivityScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** What a scene shows, read from its semantics: each text (and content description) with its bounds in pixels. */
object SceneText {
    fun texts(scene: ActivityScene): List<Pair<String, Rect>> {
        val out = ArrayList<Pair<String, Rect>>()
        val descriptions = ArrayList<Pair<String, Rect>>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text to node.boundsInRoot) }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { descriptions.add(it to node.boundsInRoot) }
            node.children.forEach(::walk)
        }
        scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        // Texts first: a description is found only where no text says the same.
        return out + descriptions
    }

    fun find(scene: ActivityScene, text: String): Rect? = texts(scene).firstOrNull { it.first == text }?.second

    /** The 我的 page's menu button: the start of the action row that ends with the settings button. */
    fun mineMenu(scene: ActivityScene): Rect? = find(scene, "route_settings")?.let { Rect(32f, it.top, 112f, it.bottom) }
}
