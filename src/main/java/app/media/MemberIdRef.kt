package app.media

// Supplies the current member id.
internal class MemberIdRef(private val repo: AnimeRepository) : () -> String {
    /**
     * Read on each call, so the repository's current member id is returned.
     */
    override fun invoke(): String = repo.memberId()
}
