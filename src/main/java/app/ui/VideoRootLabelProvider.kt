package app.ui

/**
 * Each call hands back the videoRootLabel reference; the label is computed only when that is
 * called.
 */
private val VideoRootLabel: () -> (String) -> String = { ::videoRootLabel }

/** The tab label of a drama root key, in the interface language. */
private fun videoRootLabel(key: String): String = app.account.Strings.text(key)
