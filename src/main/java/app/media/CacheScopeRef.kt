package app.media

// Supplies the identity of the current cache scope.
internal class CacheScopeRef(private val preview: PersonalPreview) : () -> String {
    /**
     * Asked on each call, so a scope change is picked up at once.
     */
    override fun invoke(): String = preview.getCacheKey()
}
