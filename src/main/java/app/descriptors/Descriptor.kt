package app.descriptors

/** A kotlinx.serialization descriptor. */
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
