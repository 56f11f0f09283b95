/*
 * Combines a descriptor's name, its type parameters, and its elements' names and kinds into one
 * hash, mixing each part in with the factor 31.
 */
package app.descriptorutil

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

/** Hash codes for descriptors, from their names, type parameters and elements. */
@OptIn(ExperimentalSerializationApi::class)
object DescriptorHashes {
    fun hashCodeOf(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        val elements = descriptor.elementDescriptors
        // Element names and kinds go in as two separate folds, each starting at 1; with no
        // elements, both folds give 1.
        result = 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.serialName.hashCode() }
        result = 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.kind.hashCode() }
        return result
    }
}
