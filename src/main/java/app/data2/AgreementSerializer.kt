/*
 * Converts Agreement to and from a structured format with kotlinx.serialization, giving its four
 * properties the serial names news, userAgreement, inco and dispat. The descriptor fixes element
 * indexes 0 to 3, and serialize, deserialize and childSerializers must all use that same index
 * order. The map element reuses the lazily created map serializer held in
 * Agreement.childSerializers[3].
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
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

// Serializer for class 'Agreement'
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AgreementSerializer : GeneratedSerializer<Agreement> {

    /**
     * The element names here are the keys a format such as JSON sees, so renaming a Kotlin
     * property does not change them; content travels as inco and options as dispat.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.cyterix.funnyurdujokes.data.Agreement"
    ) {
        element("news", String.serializer().nullable.descriptor, isOptional = true)
        element("userAgreement", String.serializer().nullable.descriptor, isOptional = true)
        element("inco", String.serializer().nullable.descriptor, isOptional = true)
        // The map descriptor is marked nullable here because the options property itself may be
        // null.
        element("dispat", Agreement.childSerializers[3]!!.value.descriptor.nullable, isOptional = true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Agreement) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        // An element is written only when it is non-null or the format asks for defaults to be
        // encoded. With JSON defaults off, an Agreement with only news set produces a single key.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.news != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.news)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.userAgreement != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.userAgreement)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.content != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.content)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.options != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                Agreement.childSerializers[3]!!.value as KSerializer<Map<String, String>>,
                value.options
            )
        }

        compositeEncoder.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Agreement {
        val dec = decoder.beginStructure(descriptor)

        var news: String? = null
        var userAgreement: String? = null
        var content: String? = null
        var options: Map<String, String>? = null

        var index: Int

        // decodeElementIndex reports elements in input order, not in index order. Keys absent from
        // the input leave their variable null, which matches the class defaults.
        while (true) {
            index = dec.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) { break }

            when (index) {
                0 -> {
                    news = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = news
                    )
                }
                1 -> {
                    userAgreement = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = userAgreement
                    )
                }
                2 -> {
                    content = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = content
                    )
                }
                3 -> {
                    options = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = Agreement.childSerializers[3]!!.value as KSerializer<Map<String, String>>,
                        previousValue = options
                    )
                }
                else -> {
                    // Reached only when the decoder reports an index outside 0..3.
                    throw UnknownFieldException(index)
                }
            }
        }

        // endStructure must run after DECODE_DONE so the format can finish reading the object, for
        // example by consuming the closing brace in JSON.
        dec.endStructure(descriptor)
        return Agreement(
            news = news,
            userAgreement = userAgreement,
            content = content,
            options = options
        )
    }

    /**
     * Lists the element serializers in descriptor order, and each one is nullable because every
     * Agreement property may be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        (Agreement.childSerializers[3]!!.value as KSerializer<Map<String, String>>).nullable
    )
}
