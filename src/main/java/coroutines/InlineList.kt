package coroutines

import java.util.ArrayList

// The holder is either null, a single element, or an ArrayList of elements.
internal fun <E> Any?.addInline(element: E & Any): Any = when {
    this == null -> element
    this is ArrayList<*> -> {
        @Suppress("UNCHECKED_CAST")
        (this as ArrayList<Any?>).add(element)
        this
    }
    else -> {
        // A second element turns the lone holder into a list; callers must store the returned
        // holder.
        val list = ArrayList<Any?>(4)
        list.add(this)
        list.add(element)
        list
    }
}
