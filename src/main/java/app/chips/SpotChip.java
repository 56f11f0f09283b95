/*
 * Immutable record of a chip id, its level and whether it is selected; two chips are equal only
 * when all three fields match.
 */
package app.chips;

public final class SpotChip {
    public final int id;
    public final int level;
    public final boolean isSelected;

    public SpotChip(int id, int level, boolean isSelected) {
        this.id = id;
        this.level = level;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpotChip)) {
            return false;
        }
        SpotChip spotChip = (SpotChip) o;
        if (this.id != spotChip.id) {
            return false;
        }
        if (this.level != spotChip.level) {
            return false;
        }
        return this.isSelected == spotChip.isSelected;
    }

    @Override
    public final int hashCode() {
        // Example: id 1, level 4, not selected hashes to (31+4)*31+1237 = 1085+1237 = 2322.
        return (((this.id * 31) + this.level) * 31) + (this.isSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SpotChip(id=" + this.id + ", level=" + this.level + ", isSelected=" + this.isSelected + ")";
    }
}
