/*
 * A SerializationException that also holds the list of missing fields.
 */
package app.serial

import java.util.ArrayList
import kotlinx.serialization.SerializationException

class MissingFieldsException(val missingFields: ArrayList<*>, message: String?, cause: MissingFieldsException?) :
    SerializationException(message, cause)
