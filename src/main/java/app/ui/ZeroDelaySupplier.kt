/*
 * Shared supplier that always yields 0L, used as the default threshold in RepeatingPoller.
 */
package app.ui

object ZeroDelaySupplier : () -> Long by { 0L }
