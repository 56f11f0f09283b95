package app.textdir

/** Marks the target that JsonStreamWriter.isRtl decides text direction for. */
interface DirectionAlgorithm
