package app.descriptorutil

/** What the descriptor of a Kotlin object's serializer takes from it: the object's class annotations. */
class ObjectValueSerializer(val annotations: List<Annotation>)
