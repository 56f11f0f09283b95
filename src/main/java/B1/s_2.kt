package B1

/** A predicate over sequence items; it returns a Boolean. */
typealias s_2 = (Any?) -> Any?
