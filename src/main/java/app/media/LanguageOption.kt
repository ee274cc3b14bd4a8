package app.media

/** A content language a market offers: its code and its English name. */
class LanguageOption(val code: String, val nameEN: String)
