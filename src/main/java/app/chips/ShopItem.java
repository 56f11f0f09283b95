/*
 * Immutable pair of an id and an unlocked flag, compared, hashed and printed by both fields.
 */
package app.chips;

public final class ShopItem {
    public final int id;
    public final boolean isUnlocked;

    public ShopItem(int id, boolean isUnlocked) {
        this.id = id;
        this.isUnlocked = isUnlocked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null or other-type argument returns false here.
        if (!(o instanceof ShopItem)) {
            return false;
        }
        ShopItem shopItem = (ShopItem) o;
        if (this.id != shopItem.id) {
            return false;
        }
        return this.isUnlocked == shopItem.isUnlocked;
    }

    @Override
    public final int hashCode() {
        // Id 4 unlocked gives 4*31+1231 = 1355; locked gives 124+1237 = 1361.
        return (this.id * 31) + (this.isUnlocked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ShopItem(id=" + this.id + ", isUnlocked=" + this.isUnlocked + ")";
    }
}
