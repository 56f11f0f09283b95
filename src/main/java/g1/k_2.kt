package g1

/** A when over a sealed type met a case it does not list. */
class k_2(val code: Int) : NoWhenBranchMatchedException()
