package app.media

/** One hot-search board to show: its heading, and the scene and rank names it is found under in the ranking catalog. */
data class HotSearchSpec(val title: String, val sceneType: String, val rankName: String)
