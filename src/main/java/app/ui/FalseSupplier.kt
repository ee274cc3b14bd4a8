/*
 * A shared supplier that always yields false, built the same way as DefaultFalseSupplier.
 */
package app.ui

object FalseSupplier : () -> Boolean by { false }
