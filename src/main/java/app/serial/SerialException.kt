package app.serial

/** The kotlinx.serialization base exception. */
typealias SerialException = kotlinx.serialization.SerializationException
