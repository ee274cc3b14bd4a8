package app.media

import org.json.JSONObject

/** Told when the signed-in account's profile was saved. */
fun interface AccountListener {
    fun onAccountChanged(account: JSONObject)
}
