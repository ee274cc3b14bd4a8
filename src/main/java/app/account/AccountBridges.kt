@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.account

/*
 * Bridges for the kotlin.Result calls that the decompiled Java files of this package make under JVM
 * names Java can't write ("-impl" members). Each keeps the library's JVM name with '-' replaced by
 * '_'; a Result travels unboxed as Object.
 */

@JvmName("constructor_impl")
fun resultConstructorImpl(value: Any?): Result<Any?> = Result.success(value)

@JvmName("isSuccess_impl")
fun resultIsSuccessImpl(result: Result<Any?>): Boolean = result.isSuccess
