package app.media

import android.content.Context
import java.util.UUID

/**
 * The personal space (history, favorites, likes) the personal previews belong to. A guest device
 * gets its own local id in "user-session", so guest previews are keyed apart from every member's
 * (the cache namespace reads member_id, session_revision and local_guest_id).
 */
internal object PersonalSpace {
    fun prepare(context: Context) {
        val prefs = context.getSharedPreferences("user-session", Context.MODE_PRIVATE)
        if (prefs.getString("local_guest_id", null).isNullOrEmpty()) {
            prefs.edit().putString("local_guest_id", UUID.randomUUID().toString()).commit()
        }
    }
}

/** Key prefix that keeps personal-space entries apart from browse entries in a shared namespace. */
internal fun personalScopeKey(): String = "personal"
