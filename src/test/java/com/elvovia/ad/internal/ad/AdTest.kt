/*
 * Tests the ad model that AdBuilder builds. It covers collecting every referenced Resource into
 * resourceList, looking up a format config through the id mapping, finding beacons by condition,
 * the partial-cache flag, and CcId and Resource equality. builder() fills each field that build()
 * requires, so each test only sets what it checks. layout() wraps resources in a one-placement
 * custom layout so they are reached through nested objects.
 */
package com.elvovia.ad.internal.ad

import com.elvovia.ad.internal.ad.beacon.*
import com.elvovia.ad.internal.ad.custom_layout.*
import com.elvovia.ad.internal.ad.format_config.*
import com.elvovia.ad.internal.ad.fullscreen.*
import com.elvovia.ad.internal.ad.fullscreen.FullscreenConfig.*
import org.junit.Assert.*
import org.junit.Test

class AdTest {
    private fun r(url: String) = Resource.ofUrl(url)
    /**
     * A shared placement condition whose optional parts are all null.
     */
    private val condition = CustomLayoutCondition(TimeRange(TimeRangeType(), null, null), null, null)

    private fun layout(image: Resource, bar: CustomLayoutObjectProgressBar? = null, list: List<Resource>? = null):
        CustomLayoutConfig {
        // When a list is given, it fills the format config, the animated images and the carousel,
        // so each of its resources is referenced three times.
        val obj = CustomLayoutObject(CustomLayoutObjectType.MOVIE, null, image, null, list?.let(::FormatConfig),
            list?.let { CustomLayoutObjectAnimatedImage(true, it, 100) }, bar, null,
            list?.let { CustomLayoutObjectCarousel(it, null) })
        val placement = CustomLayoutPlacement(obj, 0, 0, 0, 0, 0, condition, CustomLayoutBehavior())
        return CustomLayoutConfig(0, 0, listOf(placement), listOf())
    }

    /** A builder with every field that build() requires. */
    private fun builder() = AdBuilder().apply {
        adId = "a"; token = "t"; expiryMs = 0; ccId = CcId(1, 2, 3); nextPlayableMs = 0
        displayType = DisplayType(); formatId = 1; videoResource = r("v"); startBeacon = Beacon(null)
    }

    private fun button(icon: String, alternate: String? = null) = Button(Image(r(icon)), Image(alternate?.let(::r)))

    @Test
    fun buildStoresEachResourceAndListsAllThatTheAdReferences() {
        val first = Screen(Template(button("p"), null, button("t", "t2"), null, null),
            Custom(null, null, null, null, r("back"), r("front"), layout(r("li")), null))
        val second = Screen(Template(null, null, null, r("si"), listOf(ImageItem(Image(r("ii"))))), null)
        val ad = builder().apply {
            imageResource = r("i"); htmlResource = r("h"); scriptResource = r("s")
            val bar = CustomLayoutObjectProgressBar(r("fg"), r("bg"))
            formatConfigs = listOf(FormatConfigEntry(1, layout(r("img"), bar, listOf(r("l"))), null),
                FormatConfigEntry(2, null, FullscreenConfig(first, second)))
        }.build()

        assertEquals(r("h"), ad.htmlResource)
        assertEquals(r("s"), ad.scriptResource)
        // Order as traced: video, image, html, script. Next come the first entry's layout (object
        // image, the list through format config and animated image, progress bar front then back,
        // carousel). Then the fullscreen screens (buttons p, t and alternate t2, custom back and
        // front, the second screen's si and ii), with the custom layout's li last. Repeats are
        // kept.
        assertEquals("v i h s img l l fg bg l p t t2 back front si ii li".split(" ").map(::r), ad.resourceList)
        // A required field left unset fails the build.
        assertThrows(IllegalStateException::class.java) { builder().apply { token = null }.build() }
    }

    @Test
    fun findFormatConfigTakesTheLastMappingThenTheFirstConfig() {
        val two = FormatConfigEntry(2, null, null)
        val ad = builder().apply {
            // "a" maps to 1 and then 2; the later mapping wins, and among configs with id 2 the
            // first, two, is returned. "b" maps to 3, which has no config.
            formatIdMap = listOf(FormatIdMapping("a", 1), FormatIdMapping("a", 2), FormatIdMapping("b", 3))
            formatConfigs = listOf(FormatConfigEntry(1, null, null), two, FormatConfigEntry(2, null, null))
        }.build()
        assertSame(two, Ad.findFormatConfig(ad, "a"))
        assertNull(Ad.findFormatConfig(ad, "b"))
        assertNull(Ad.findFormatConfig(null, "a"))
    }

    @Test
    fun beaconsAreFoundByConditionsEqualToAMillionthOfTheRatio() {
        val clock = EventClockType(1)
        val strategy = MeasurementStrategy(2)
        fun condition(ms: Long, ratio: Double) = BeaconCondition(clock, strategy, ms, ratio)
        val b2 = Beacon(condition(2000, 0.5))
        val builder = builder()
        // A builder with no beacon list finds nothing.
        assertNull(builder.build().findBeacon(condition(1000, 0.5)))
        builder.beaconSpecs = null
        assertTrue(builder.build().beaconTypes.isEmpty())

        builder.beaconList = listOf(Beacon(condition(1000, 0.5)), b2, Beacon(null))
        builder.beaconSpecs = listOf(ExtraTrackingBeacon(ExtraTrackingEventType(), "u", condition(2000, 0.5000001)))
        val ad = builder.build()
        // A ratio 0.0000009 away still matches b2, one 0.000001 away does not, and a different
        // millisecond value never matches.
        assertSame(b2, ad.findBeacon(condition(2000, 0.5000009)))
        assertNull(ad.findBeacon(condition(2000, 0.500001)))
        assertNull(ad.findBeacon(condition(2001, 0.5)))
        // The null-condition beacon adds nothing, and the spec's 2000 ms condition at 0.5000001
        // counts as the same entry as b2's, leaving two.
        assertEquals(setOf(condition(1000, 0.5), condition(2000, 0.5)), ad.beaconTypes)
    }

    @Test
    fun partialCacheMovieNeedsPartialPlayerAndConfig() {
        val builder = builder()
        builder.playerConfig = PlayerConfig()
        // The flag needs both the partial cache player type and a non-null player config.
        assertFalse(builder.build().isPartialCacheMovie)
        builder.playerType = PlayerType.PARTIAL_CACHE_PLAYER
        assertTrue(builder.build().isPartialCacheMovie)
        builder.playerConfig = null
        assertFalse(builder.build().isPartialCacheMovie)
    }

    @Test
    fun ccIdAndResourceEquality() {
        assertEquals("12-3-45", CcId(12, 3, 45).toKey())
        assertEquals(CcId(1, 2, 3), CcId(1, 2, 3))
        // 1026 equals (1 × 31 + 2) × 31 + 3.
        assertEquals(1026, CcId(1, 2, 3).hashCode())
        // An anonymous subclass with the same values is not equal, so equality also compares the
        // class.
        assertFalse(CcId(1, 2, 3).equals(object : CcId(1, 2, 3) {}))

        val url = Resource.ofUrl("u")
        val file = Resource("u", "/f", 10, 20)
        // ofUrl gives a resource with no file path that is not permanent, while the four-argument
        // form with a path is permanent.
        assertTrue(!url.isPermanent && url.filePath == null && file.isPermanent)
        // Four resources collapse to two, since equal URL resources and equal file resources each
        // match.
        assertEquals(setOf(url, file), listOf(url, file, Resource.ofUrl("u"), Resource("u", "/f", 10, 20)).toSet())
    }
}
