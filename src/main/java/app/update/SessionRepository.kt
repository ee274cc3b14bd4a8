package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an update link in the system's browser or store. */
object SessionRepository {
    fun launch(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
