/*
 * Marks a RandomBase, built with argument 0, as Java Serializable.
 */
package util.random

import java.io.Serializable

class SerialRandom : RandomBase(0), Serializable
