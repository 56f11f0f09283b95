/*
 * Fills a descriptor builder in one of two ways chosen by kind. The target must match that kind, a
 * PolymorphicValueSerializer for kind 0 and an ObjectValueSerializer otherwise, or the cast
 * throws.
 */
package app.serial

import app.descriptorutil.ObjectValueSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Fills a descriptor builder: kind 0 adds the "type" and "value" elements of a polymorphic value,
 * any other kind copies an object serializer's annotations.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class DescriptorBuilderAction(val kind: Int, val target: Any?) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        if (kind == 0) {
            val serializer = target as PolymorphicValueSerializer
            builder.element("type", String.serializer().descriptor)
            // The value element is contextual and named after the base class's simple name; for
            // example, base Shape gives kotlinx.serialization.Polymorphic<Shape>.
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL
                )
            )
        } else {
            // Only annotations are set here and no elements are added, so this descriptor has no
            // elements.
            builder.annotations = (target as ObjectValueSerializer).annotations
        }
    }
}
