package result

/** The result dialog shown after a reward is claimed. */
typealias ResultDetailsFragment = app.chips.ResultFragment
