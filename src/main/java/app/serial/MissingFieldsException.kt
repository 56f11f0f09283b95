package app.serial

import java.util.ArrayList

/**
 * Keeps the list of missing fields beside the message; the cause can only be another
 * MissingFieldsException.
 */
class MissingFieldsException(val missingFields: ArrayList<*>, message: String?, cause: MissingFieldsException?) :
    SerialException(message, cause)
