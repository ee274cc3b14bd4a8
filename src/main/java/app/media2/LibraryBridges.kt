@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.media2

/*
 * Bridges for the Kotlin library calls that the decompiled Java files of this package make
 * under JVM names Java can't write (kotlin.Result's "-impl" members). Each keeps the library's
 * JVM name with '-' replaced by '_' and its parameters; a Result travels unboxed as Object.
 */

@JvmName("constructor_impl")
fun resultConstructorImpl(value: Any?): kotlin.Result<Any?> = kotlin.Result.success(value)

@JvmName("isFailure_impl")
fun resultIsFailureImpl(result: kotlin.Result<Any?>): Boolean = result.isFailure
