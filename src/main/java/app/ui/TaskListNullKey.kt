package app.ui

// Content type shared by every list item
object TaskListNullKey {
    operator fun invoke(item: Any?): Any? = null
}
