/*
 * Reusable no-argument supplier that always returns false, delegating to a constant lambda.
 */
package app.ui

object DefaultFalseSupplier : () -> Boolean by { false }
