/*
 * Callable action that sets the appearance's enabled flag to the value fixed at construction.
 */
package com.eldetor.app

import app.ui.AnimeAppearance

class ToggleBlock(private val appearance: AnimeAppearance, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        this.appearance.enabled = this.enabled;
    }
}
