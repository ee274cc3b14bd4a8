package app.ui

/**
 * The anime channel's filter selection: category, area and year ids, genre and sort keys. The
 * default is no filter (0 ids, blank keys). Saved by AnimeFilterStateSaver in this field order.
 */
data class AnimeFilterState(
    val categoryId: Int = 0,
    val areaId: Int = 0,
    val yearId: Int = 0,
    val genreId: String = "",
    val sortId: String = "",
)
