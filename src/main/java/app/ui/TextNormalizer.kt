package app.ui

import java.text.Normalizer

/**
 * Brings a danmaku text and a block word to one form before DanmakuPreferences.matchesWord compares
 * them: compatibility forms folded (full-width letters and digits read as their plain forms) and
 * blanks dropped, so "Ｓ Ｐ Ａ Ｍ" is caught by the word "spam".
 */
object TextNormalizer {
    fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFKC).filterNot { it.isWhitespace() }
}
