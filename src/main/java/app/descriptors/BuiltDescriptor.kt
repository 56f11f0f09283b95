package app.descriptors

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor made by a builder, which keeps the type parameters it was built with. */
@OptIn(SealedSerializationApi::class)
interface BuiltDescriptor : SerialDescriptor {
    val typeParameters: Array<SerialDescriptor>
}
