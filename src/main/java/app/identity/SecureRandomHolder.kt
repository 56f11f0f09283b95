package app.identity

import java.security.SecureRandom

/** Holds one SecureRandom shared by everything that makes random identifiers. */
object SecureRandomHolder {
    val random: SecureRandom = SecureRandom()
}
