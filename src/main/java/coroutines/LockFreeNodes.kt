package coroutines

internal val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

// A NodeRef is resolved to the node it wraps; anything else must be a node itself.
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
internal inline fun Any?.asNode() = (this as? NodeRef)?.node ?: (this as LockFreeNode)
