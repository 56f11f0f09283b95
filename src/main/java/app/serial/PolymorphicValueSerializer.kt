package app.serial

/** The kotlinx.serialization serializer for open polymorphic values. */
typealias PolymorphicValueSerializer = kotlinx.serialization.PolymorphicSerializer<*>
