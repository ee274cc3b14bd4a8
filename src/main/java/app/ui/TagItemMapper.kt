package app.ui

import org.json.JSONObject

class TagItemMapper(
    private val mapper: (Any) -> Any?,
    private val list: List<JSONObject>,
) : Function1<Int, Any?> {
    /**
     * Gives the content type of the item at index by passing its JSON entry to mapper.
     */
    override fun invoke(index: Int): Any? = mapper(list[index])
}
