/*
 * Private provider that returns a reference to the videoRootLabel function, typed String to
 * String.
 */
package app.ui

private val VideoRootLabel: () -> (String) -> String = { ::videoRootLabel }
