package app.media

import org.json.JSONObject

/** Who wrote a danmaku: a registered member or a guest. Badges and the VIP mark count only for members. */
enum class ItemKind {
    GUEST,
    REGISTERED;

    companion object {
        /** "author_kind" of a danmaku row; anything but "registered" is a guest. */
        fun fromJson(value: JSONObject): ItemKind =
            if (value.optString("author_kind") == "registered") REGISTERED else GUEST
    }
}
