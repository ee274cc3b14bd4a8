@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.update

/*
 * Bridges for the kotlin.Result calls that the decompiled Java files of this package make under JVM
 * names Java can't write ("-impl" members). Each keeps the library's JVM name with '-' replaced by
 * '_'; a Result travels unboxed as Object.
 */

@JvmName("constructor_impl")
fun resultConstructorImpl(value: Any?): Result<Any?> = Result.success(value)

@JvmName("isFailure_impl")
fun resultIsFailureImpl(result: Result<Any?>): Boolean = result.isFailure
