package com.elvovia.ad.internal.ad.custom_layout

import org.junit.Assert.*
import org.junit.Test

class CustomLayoutDefaultsTest {

    @Test
    fun missingConditionsAndTextOptionsGetTheirDefaults() {
        val condition = CustomLayoutCondition(TimeRange(TimeRangeType(), 0, 10), null, null)
        assertEquals(SoundCondition.ALWAYS, condition.soundCondition)
        assertEquals(PlaybackCondition.ALWAYS, condition.playbackCondition)

        val text = CustomLayoutObjectText("t", "c", "b", null, null, null, null, null)
        assertEquals(Gravity.CENTER, text.gravity)
        assertTrue(text.isRenderFrame)
        assertFalse(text.isBold)
        assertNull(text.fontSize)
        assertFalse(CustomLayoutObjectText("t", "c", "b", null, false, true, 12, 3).isRenderFrame)
    }
}
