/*
 * Wraps another descriptor and delegates to it, except for the name, equality, hash and string
 * form, which also take the bound class into account.
 */
package app.descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** A descriptor tied to the class whose serializer is looked up from context; the rest comes from original. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class ContextualDescriptor(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) :
    SerialDescriptor by original {

    /**
     * The name is the original's name plus the class's simple name; for example, "X" with String
     * gives "X<String>".
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean {
        val another = other as? ContextualDescriptor ?: return false
        return original == another.original && kClass == another.kClass
    }

    /**
     * Equal descriptors share the class and the original, so their names match and the hash stays
     * consistent with equals.
     */
    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
