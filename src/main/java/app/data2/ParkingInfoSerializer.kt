/*
 * Converts ParkingInfo to and from a structured format, such as the JSON behind PlayerParamApi,
 * with six elements at indexes 0 to 5 in descriptor order. Nested agreements go through
 * AgreementSerializer, and the car list goes through the lazy list serializer in
 * ParkingInfo.childSerializers[1]. serialize leaves out values equal to their defaults unless the
 * format asks for them, and deserialize restores those defaults for elements missing from the
 * input.
 */
package app.data2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

// Serializer for class 'ParkingInfo'
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ParkingInfoSerializer : GeneratedSerializer<ParkingInfo> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.cyterix.funnyurdujokes.data.ParkingInfo"
    ) {
        element("uid", String.serializer().nullable.descriptor, isOptional = true)
        // unlockedCars, coins, level and bestScore have non-nullable descriptors, so a JSON null
        // for one of them fails unless coerceInputValues swaps it for the default.
        element("unlockedCars", ParkingInfo.childSerializers[1]!!.value.descriptor, isOptional = true)
        element("coins", Int.serializer().descriptor, isOptional = true)
        element("level", Int.serializer().descriptor, isOptional = true)
        element("bestScore", Int.serializer().descriptor, isOptional = true)
        element("agreement", AgreementSerializer.nullable.descriptor, isOptional = true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ParkingInfo) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.uid != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.uid)
        }
        // The list is compared with the default [0] by content, so [0, 3] is written while a fresh
        // listOf(0) is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.unlockedCars != listOf(0)) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                1,
                ParkingInfo.childSerializers[1]!!.value as KSerializer<List<Int>>,
                value.unlockedCars
            )
        }
        // Int fields are skipped when they are zero, so coins 0, level 2 and bestScore 0 writes
        // level but neither coins nor bestScore.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.coins != 0) {
            compositeEncoder.encodeIntElement(descriptor, 2, value.coins)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.level != 0) {
            compositeEncoder.encodeIntElement(descriptor, 3, value.level)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.bestScore != 0) {
            compositeEncoder.encodeIntElement(descriptor, 4, value.bestScore)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.agreement != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, AgreementSerializer, value.agreement)
        }

        compositeEncoder.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ParkingInfo {
        val dec = decoder.beginStructure(descriptor)

        var uid: String? = null
        // Fields missing from the input keep the class defaults
        var unlockedCars: List<Int>? = null
        var coins: Int = 0
        var level: Int = 0
        var bestScore: Int = 0
        var agreement: Agreement? = null

        var index: Int

        // Elements arrive in whatever order the input lists them, and each branch stores into its
        // own variable. For the Int fields, a key seen twice keeps the later value.
        while (true) {
            index = dec.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) { break }

            when (index) {
                0 -> {
                    uid = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = uid
                    )
                }
                1 -> {
                    // unlockedCars stays null until this branch runs, which lets the return below
                    // tell a missing list from a present one.
                    unlockedCars = dec.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = ParkingInfo.childSerializers[1]!!.value as KSerializer<List<Int>>,
                        previousValue = unlockedCars
                    )
                }
                2 -> {
                    coins = dec.decodeIntElement(
                        descriptor = descriptor,
                        index = 2
                    )
                }
                3 -> {
                    level = dec.decodeIntElement(
                        descriptor = descriptor,
                        index = 3
                    )
                }
                4 -> {
                    bestScore = dec.decodeIntElement(
                        descriptor = descriptor,
                        index = 4
                    )
                }
                5 -> {
                    agreement = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = AgreementSerializer,
                        previousValue = agreement
                    )
                }
                else -> {
                    // Reached only when the decoder reports an index outside 0..5.
                    throw UnknownFieldException(index)
                }
            }
        }

        // The decoder's object must be closed before the instance is built and returned.
        dec.endStructure(descriptor)
        // An input with no unlockedCars key yields [0], while an explicit empty list stays empty.
        return ParkingInfo(
            uid = uid,
            unlockedCars = unlockedCars ?: listOf(0),
            coins = coins,
            level = level,
            bestScore = bestScore,
            agreement = agreement
        )
    }

    /**
     * Lists the element serializers in descriptor order; here, unlike in Agreement, only uid and
     * agreement are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        ParkingInfo.childSerializers[1]!!.value,
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        AgreementSerializer.nullable
    )
}
