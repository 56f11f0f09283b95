/*
 * Keeps one scope's keys, callbacks, loaded keys and factories under a random identifier. init
 * draws 16 secure random bytes, forces the version and variant bits, and stores the resulting Uuid
 * as a string. Equality and hashing rely only on that string. registerFactory indexes factories by
 * a key built from the bean definition, and a later registration with the same key replaces the
 * earlier one.
 */
@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package app.scope

import app.binary.ByteUtils
import app.identity.SecureRandomHolder
import kotlin.uuid.Uuid
import org.koin.core.instance.InstanceFactory
import org.koin.mp.KoinPlatformTools

class ScopeRegistry {
    val uuid: String

    val keys: LinkedHashSet<String> = LinkedHashSet()
    val callbacks: ArrayList<Any?> = ArrayList()
    val factories: LinkedHashMap<String, InstanceFactory<*>> = LinkedHashMap()
    val loadedKeys: LinkedHashSet<String> = LinkedHashSet()

    init {
        val bytes: ByteArray = ByteArray(16)
        SecureRandomHolder.random.nextBytes(bytes)
        // version 4 and IETF variant bits of a random UUID
        bytes[6] = (bytes[6].toInt() and 15 or 64).toByte()
        // For example, a raw 0xFF at index 6 becomes 0x4F (high nibble 4), and at index 8 it
        // becomes 0xBF (top two bits 10).
        bytes[8] = (bytes[8].toInt() and 63 or 128).toByte()

        // readLong at offsets 0 and 8 splits the 16 bytes into the upper and lower halves, in
        // whatever byte order ByteUtils uses.
        val upperBits: Long = ByteUtils.readLong(bytes, 0)
        val lowerBits: Long = ByteUtils.readLong(bytes, 8)

        val uuid = if (upperBits == 0L && lowerBits == 0L) Uuid.NIL else
            Uuid.fromLongs(upperBits, lowerBits)

        // The string form is what equals and hashCode compare, so two registries match only when
        // their strings are equal.
        this.uuid = uuid.toString()
    }

    fun registerFactory(factory: InstanceFactory<*>) {
        val key = factory.beanDefinition
        // A missing qualifier leaves an empty middle segment. For example, type Foo without a
        // qualifier gives "Foo::" followed by the scope qualifier's text.
        val id = "${KoinPlatformTools.getClassName(key.primaryType)}:${key.qualifier?.value ?: ""}:${key.scopeQualifier}"
        factories[id] = factory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeRegistry) return false
        return uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

}
