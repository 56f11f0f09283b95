package app.data2

import kotlinx.serialization.SerializationException

/** An element index that a serializer's descriptor does not have. */
class UnknownFieldException(index: Int) : SerializationException("An unknown field for index $index")
