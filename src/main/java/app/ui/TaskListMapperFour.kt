/*
 * Looks up list[index] and returns mapper applied to that item.
 */
package app.ui

internal class TaskListMapperFour(
    private val mapper: (Any?) -> Any?,
    private val list: List<Any?>
) {
    operator fun invoke(index: Int): Any? {
        val item = list[index]
        return mapper(item)
    }
}
