/*
 * Finds Throwable's public addSuppressed(Throwable) by reflection once, when the companion
 * initializes, and exposes it as addSuppressedMethod, which is null if no such method exists.
 */
package app.throwable

import java.lang.reflect.Method

abstract class ThrowableHelper {
    companion object {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // The result of this lookup is not kept.
            methods.firstOrNull { it.name == "getSuppressed" }
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
        }
    }
}
