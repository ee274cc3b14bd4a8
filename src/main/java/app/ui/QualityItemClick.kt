package app.ui

class QualityItemClick(private val onQualityChange: (Int) -> Unit, private val onVisibleChange: (Boolean) -> Unit, private val index: Int) {
    fun selectQuality() {
        // The new quality is reported before the panel is hidden.
        onQualityChange(index)
        onVisibleChange(false)
    }
}
