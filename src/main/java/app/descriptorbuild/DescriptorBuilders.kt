/*
 * Passes a name, kind, type parameter array and element-filling callback to buildSerialDescriptor,
 * spreading the array into its varargs.
 */
package app.descriptorbuild

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Builds descriptors through kotlinx.serialization's buildSerialDescriptor. */
object DescriptorBuilders {
    /**
     * The opt-in is needed because buildSerialDescriptor is internal API; it rejects a blank name
     * and StructureKind.CLASS.
     */
    @OptIn(InternalSerializationApi::class)
    fun buildDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
}
