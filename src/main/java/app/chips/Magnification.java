/*
 * Immutable value holding an id, a magnification and a selected flag, with equality, hashing and
 * text all built from the three fields.
 */
package app.chips;

public final class Magnification {
    public final int id;
    public final int magnification;
    public final boolean isSelected;

    public Magnification(int id, int magnification, boolean isSelected) {
        this.id = id;
        this.magnification = magnification;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof Magnification)) {
            return false;
        }
        Magnification obj = (Magnification) o;
        if (this.id != obj.id) {
            return false;
        }
        if (this.magnification != obj.magnification) {
            return false;
        }
        return this.isSelected == obj.isSelected;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with multiplier 31 and Boolean's hash values, e.g. id 2,
        // magnification 3, selected gives (2*31+3)*31+1231 = 2015+1231 = 3246.
        return (((this.id * 31) + this.magnification) * 31) + (this.isSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Magnification(id=" + this.id + ", magnification=" + this.magnification + ", isSelected=" + this.isSelected + ")";
    }
}
