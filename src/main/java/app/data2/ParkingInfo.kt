/*
 * Holds the player state returned by PlayerParamApi, encoded and decoded by ParkingInfoSerializer:
 * a uid, unlocked car ids, coins, level, best score and an optional Agreement.
 */
package app.data2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The default unlockedCars list is the single id 0, and ParkingInfoSerializer compares against
 * that same list when deciding whether to write it.
 */
@Serializable(with = ParkingInfoSerializer::class)
data class ParkingInfo(
    val uid: String?    = null,
    val unlockedCars: List<Int> = listOf(0),
    val coins: Int      = 0,
    val level:Int       = 0,
    val bestScore: Int  = 0,
    val agreement: Agreement? = null
) {
    companion object {
        // Element serializers created on first use; only the unlocked cars list needs one
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
            null,
            null,
            null,
            null
        )
    }
}
