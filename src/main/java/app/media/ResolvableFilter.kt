package app.media

// True when the id parses as a favorite category id.
internal object ResolvableFilter : (String) -> Boolean {
    /**
     * Any id the codec cannot parse counts as not resolvable.
     */
    override fun invoke(candidate: String): Boolean {
        return FavoritePageCodec.parseFavoriteId(candidate) != null
    }
}
