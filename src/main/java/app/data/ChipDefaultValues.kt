package app.data

import app.chips.SpotChip

/**
 * Builds the car picker's chips from the stored selected chip and player level: chips 1 to 5,
 * each taking up to four levels of the player's, in order.
 */
class ChipDefaultValues(val kind: Int) : suspend (Any?, Any?) -> List<SpotChip> {
    override suspend fun invoke(selected: Any?, level: Any?): List<SpotChip> =
        List(CHIPS) { index -> SpotChip(index + 1, ((level as Int) - index * 4).coerceIn(0, 4), index + 1 == selected) }

    companion object {
        const val CHIPS = 5
    }
}
