/*
 * Robolectric tests of the car shop and chip picker dialogs opened from the home screen. Stored
 * coins, unlocked cars and player level decide what the lists show and whether an unlock can
 * happen. Picks are checked through the preferences they write. Picker rows are tapped with real
 * touch events, so the RecyclerView row handling is exercised too.
 */
package com.cyterix.funnyurdujokes

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.chips.ChipAdapter
import app.chips.ChipPickerFragment
import app.chips.ChipsFragment
import app.chips.ShopItem
import app.chips.SpotChip
import app.databinding.ChipPickerBinding
import app.databinding.ChipsFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop and the car picker, from the home buttons. */
@RunWith(RobolectricTestRunner::class)
class ShopTest : AppTest() {

    /**
     * Dismissing the guide first leaves the home buttons on screen.
     */
    private fun home(): GameActivity = launchGame().get().also {
        it.guideLayout.clGuide.performClick()
        settle()
    }

    /**
     * The shop opens from ivGuide and the picker from ivRank; both are found by tag after settle.
     */
    private fun shop(activity: GameActivity): ChipsFragment {
        activity.homeLayout.ivGuide.performClick()
        settle()
        return activity.supportFragmentManager.findFragmentByTag("ShopFragment") as ChipsFragment
    }

    private fun picker(activity: GameActivity): ChipPickerFragment {
        activity.homeLayout.ivRank.performClick()
        settle()
        return activity.supportFragmentManager.findFragmentByTag("SpotFragment") as ChipPickerFragment
    }

    /** Taps the middle of [view] where its window shows it, as a finger would. */
    private fun tap(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A press and a release at the view's centre in window coordinates go through the root
            // view, so real touch dispatch, not performClick, reaches the row.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        settle()
    }

    @Test
    fun shopListsTheCarsAndUnlocksTheNextOne() {
        store {
            it[stringPreferencesKey("unlocked_cars")] = "0,1"
            it[intPreferencesKey("coins")] = 1200
        }
        val activity = home()
        val dialog = shop(activity)
        val binding = dialog.viewBinding as ChipsFragmentBinding
        val list = binding.recyclerView
        // Five shop items with ids 0 to 4, and only the two stored as unlocked are flagged.
        assertEquals((0..4).map { ShopItem(it, it < 2) }, (list.adapter as app.chips.RewardAdapter).currentList)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // An unlocked row shows three car images, and the second row's come from these drawables.
        assertEquals(
            listOf("ic_car5a", "ic_car6a", "ic_car7a"),
            listOf(R.id.iv_car1, R.id.iv_car2, R.id.iv_car3).map {
                activity.resources.getResourceEntryName(shadowOf(row.findViewById<AppCompatImageView>(it).drawable).createdFromResId)
            }
        )
        // A locked row has no iv_car1 view at all.
        assertNull(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_car1))
        // The unlock control is activated here, with 1200 coins and three cars still locked.
        assertTrue(binding.balanceInfo.isActivated)

        // Unlocking appends the next id to the comma list and closes the shop; the coin total is
        // not checked.
        binding.balanceInfo.performClick()
        settle()
        assertEquals("0,1,2", stored()[stringPreferencesKey("unlocked_cars")])
        assertFalse(dialog.isAdded)
    }

    @Test
    fun unlockingNeeds300CoinsAndStopsAtFiveCars() {
        // 299 coins are one short: the press changes nothing, the shop stays open and
        // unlocked_cars stays unset, and tapping the background closes it.
        store { it[intPreferencesKey("coins")] = 299 }
        val activity = home()
        val poor = shop(activity)
        (poor.viewBinding as ChipsFragmentBinding).balanceInfo.performClick()
        settle()
        assertTrue(poor.isAdded)
        assertNull(stored()[stringPreferencesKey("unlocked_cars")])
        (poor.viewBinding as ChipsFragmentBinding).background.performClick()
        settle()
        assertFalse(poor.isAdded)

        // With all five cars unlocked, even 300 coins leave the control inactive, and pressing it
        // stores nothing but closes the shop.
        store {
            it[intPreferencesKey("coins")] = 300
            it[stringPreferencesKey("unlocked_cars")] = "0,1,2,3,4"
        }
        val full = shop(activity)
        assertFalse((full.viewBinding as ChipsFragmentBinding).balanceInfo.isActivated)
        (full.viewBinding as ChipsFragmentBinding).balanceInfo.performClick()
        settle()
        assertEquals("0,1,2,3,4", stored()[stringPreferencesKey("unlocked_cars")])
        assertFalse(full.isAdded)
    }

    @Test
    fun pickerListsChipsByLevelAndStoresAPickedFullChip() {
        // Level 9 fills the chips four at a time as 4, 4, 1, 0, 0. With no selected_chip stored,
        // chip 1 starts selected.
        store { it[intPreferencesKey("player_level")] = 9 }
        val activity = home()
        val dialog = picker(activity)
        val list = (dialog.viewBinding as ChipPickerBinding).recyclerView
        val adapter = list.adapter as ChipAdapter
        assertEquals(
            listOf(SpotChip(1, 4, true), SpotChip(2, 4, false), SpotChip(3, 1, false), SpotChip(4, 0, false), SpotChip(5, 0, false)),
            adapter.currentList
        )
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The full second chip's fourth die uses this drawable, while an empty chip's first die
        // has none.
        assertEquals("ic_chip_02_04", activity.resources.getResourceEntryName(
            shadowOf(second.findViewById<AppCompatImageView>(R.id.dice_4).drawable).createdFromResId))
        assertNull(list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<AppCompatImageView>(R.id.dice_1).drawable)
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.isActivated)

        // Tapping chip 3, which holds only one of four, stores nothing. Tapping the full chip 2
        // stores 2 and moves the selection to it.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        assertNull(stored()[intPreferencesKey("selected_chip")])
        tap(second)
        assertEquals(2, stored()[intPreferencesKey("selected_chip")])
        assertEquals(listOf(false, true), adapter.currentList.take(2).map { it.isSelected })
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isActivated)

        (dialog.viewBinding as ChipPickerBinding).background.performClick()
        settle()
        assertFalse(dialog.isAdded)
    }
}
