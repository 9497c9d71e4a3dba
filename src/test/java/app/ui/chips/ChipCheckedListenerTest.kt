/*
 * Checks that ChipCheckedListener passes a checked change on to the listener the chip already had.
 * Here that listener is the single-selection ChipGroup, which reports the chip's id to the group
 * listener. A chip with no listener must take the call without effect.
 */
package app.ui.chips

import android.view.ContextThemeWrapper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import norvetec.notepad.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChipCheckedListenerTest {

    @Test
    fun forwardsACheckedChangeToTheChipsOwnListener() {
        // Material chips need a themed context, which the app theme supplies.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        var checked = 0
        val group = ChipGroup(context)
        group.isSingleSelection = true
        group.setOnCheckedChangeListener { _, id -> checked = id }
        val chip = Chip(context)
        chip.id = 7
        group.addView(chip) // the group sets itself as the chip's own listener

        ChipCheckedListener(chip).onCheckedChanged(chip, true)
        assertEquals(7, checked)

        val alone = Chip(context)
        // Passes as long as the call throws nothing.
        ChipCheckedListener(alone).onCheckedChanged(alone, true) // no listener: nothing happens
    }
}
