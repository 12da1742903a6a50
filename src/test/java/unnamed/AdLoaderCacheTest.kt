/*
 * Checks how the ad-loader pool adds, orders, trims, expires and hands out loaders per slot key,
 * and how request flags, tags and block checks affect which loader comes out. Every test builds
 * loaders with the loader helper, which defaults to the "slot" source info, tag t, source S and 60
 * seconds of validity. It then ages them with later, which moves Robolectric's clock. AdConfig is
 * a single shared instance, so the pool switch, pool size and strict tags are reset before each
 * test.
 */
package unnamed

import com.talratra.guang.adcore.ad.loader.AdLoader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The ad-loader pool, through an empty subclass as the ad core would hand it in. */
@RunWith(RobolectricTestRunner::class)
class AdLoaderCacheTest {
    private val cache = object : AdLoaderCache() {}
    private val config = AdConfig.getInstance()
    private val slot = AdSourceInfo().apply { configSlotId = "slot"; slotKey = "slot"; directAd = true }

    /**
     * Runs before every test, so a pool size or strict-tag list set by one test cannot leak into
     * the next.
     */
    @Before
    fun resetConfig() {
        config.setPoolEnabled(true)
        config.setPoolSize(10)
        config.setStrictTags(emptyList())
    }

    private fun loader(pos: String, price: Double, tag: String = "t", source: String = "S",
                       info: AdSourceInfo? = slot, validMs: Long = 60_000) =
        AdLoader(AdSourceInfo().apply { sourceName = source }, info, pos, tag, price, validMs)

    /**
     * Marks the loader as used; the take and count tests rely on the difference between used and
     * free loaders.
     */
    private fun used(loader: AdLoader) = loader.apply { markTaken() }
    private fun add(key: String, vararg loaders: AdLoader) = loaders.forEach { cache.addLoader(key, it) }
    private fun positions(key: String = "slot") = cache.getEntries(key)!!.map { it.loader.positionId }
    /**
     * Advances Robolectric's system clock, so loaders added before and after a call differ in
     * cache time, and loaders with short validity expire.
     */
    private fun later(seconds: Long = 1) = ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))
    private fun take(tag: String?, source: String?) = cache.takeLoader(LoadRequest("slot", tag, source))

    // addLoader, removeLoader, findLoader

    @Test
    fun addLoaderKeepsCacheableLiveLoadersBestFirstAndRenumbers() {
        val a = loader("a", 1.0)
        val b = loader("b", 5.0)
        // The disposed and non-cacheable loaders are dropped on add, even though they would rank
        // first at 9.0. The rest sort by price, highest first, and cacheIndex counts from 0.
        add("slot", loader("off", 9.0).apply { isCacheable = false }, loader("gone", 9.0).apply { dispose() }, a, b)
        assertEquals(listOf("b", "a"), positions())
        assertEquals(listOf(0, 1), listOf(b.cacheIndex, a.cacheIndex))
        // An info with indexFromOne numbers its entries from 1, so the only loader in "one" gets
        // index 1.
        val linked = loader("c", 2.0, info = AdSourceInfo().apply { directAd = true; indexFromOne = true })
        linked.linkedLoader = a
        add("one", linked)
        assertEquals(1, linked.cacheIndex)
        cache.removeLoader("slot", a)
        assertEquals(listOf("b"), positions())
    }

    @Test
    fun trimKeepsPoolSizeFreeLoadersByPriceNewerFirstOnTiesAndSparesUsedHeldReserved() {
        config.setPoolSize(2)
        // With pool size 2, the free loaders top (5.0), old (3.0), low (1.0) and, a second later,
        // new (3.0) compete for two places. Top wins, and new beats old on the tie because it is
        // newer, so old and low are disposed. The held loader, the one whose info reserves a
        // position, and the used one are kept whatever their price.
        val old = loader("old", 3.0)
        val low = loader("low", 1.0)
        val reserving = AdSourceInfo().apply { directAd = true; reservedPositionId = "r" }
        add("slot", loader("top", 5.0), old, low, loader("held", 0.5).apply { holdCount = 1 },
            loader("r", 0.2, info = reserving), used(loader("inUse", 0.1)))
        later()
        add("slot", loader("new", 3.0))
        assertEquals(listOf("top", "new", "held", "r", "inUse"), positions())
        assertTrue(old.isDisposed && low.isDisposed)
    }

    @Test
    fun slotConfigPicksTheStrategy() {
        // Pool size 1 shows which slot settings trim: the reusable slot keeps both loaders, the
        // plain one keeps only the best, and keepAlive loaders still count two seconds after their
        // one-second validity.
        config.setPoolSize(1)
        val keep = AdSourceInfo().apply { keepAlive = true }
        val reuse = AdSourceInfo().apply { reusable = true }
        add("keep", loader("k1", 1.0, info = keep, validMs = 1000), loader("k2", 2.0, info = keep, validMs = 1000))
        add("reuse", loader("u1", 1.0, info = reuse, validMs = 1000), loader("u2", 2.0, info = reuse))
        add("plain", loader("p1", 1.0, info = AdSourceInfo()), loader("p2", 2.0, info = AdSourceInfo()))
        assertEquals(listOf("u2", "u1"), positions("reuse")) // not trimmed
        assertEquals(listOf("p2"), positions("plain")) // refreshed: trimmed to size
        later(2)
        assertEquals(2, cache.getEntriesFiltered("keep", true)!!.size) // kept alive: never expire
        // In the reusable slot u1 had 1000 ms of validity and is filtered out after two seconds,
        // while u2 with the default 60 s remains.
        assertEquals(1, cache.getEntriesFiltered("reuse", true)!!.size)
    }

    @Test
    fun findLoaderMatchesConfigSlotAndBiddingTypeSkippingExpired() {
        val waterfall = loader("w", 1.0)
        val bid = loader("b", 2.0).apply { isBidding = true }
        // The last argument of findLoader selects bidding (1) or waterfall (0). Loader s, the
        // highest priced, has expired by lookup time and is never returned.
        add("slot", waterfall, bid, loader("s", 3.0, validMs = 1000).apply { isServerBidding = true })
        later(2)
        assertSame(bid, cache.findLoader("slot", "slot", 1))
        assertSame(waterfall, cache.findLoader("slot", "slot", 0))
        assertNull(cache.findLoader("slot", "other", 0))
    }

    // takeLoader, takeLoaders

    @Test
    fun takeLoaderHandsOutUsedLoadersUnlessFreeAllowedAndMarksThemUnlessAutoPlay() {
        val free = loader("free", 9.0)
        val busy = used(loader("busy", 1.0))
        add("slot", free, busy)
        // The used loader wins over the free one despite its lower price, and taking it leaves its
        // useCount at 2 and its cache score at -1.0.
        assertSame(busy, take(null, null))
        assertEquals(2, busy.useCount)
        assertEquals(-1.0, busy.statBean.cacheScore, 0.0)
        val autoPlay = LoadRequest("slot", null, null).apply { isSkipFree = true; isAutoPlay = true }
        // With isSkipFree and isAutoPlay set, the free loader is handed out but not marked, so its
        // useCount stays 0.
        assertSame(free, cache.takeLoader(autoPlay))
        assertEquals(0, free.useCount)
        // With the pool off, the free, higher-priced loader comes out without any flags, and this
        // time it is marked.
        config.setPoolEnabled(false)
        assertSame(free, take(null, null))
        assertEquals(1, free.useCount)
    }

    @Test
    fun blockedLoadersArePassedOverAndTheSkippedPreferredOneReported() {
        val top = used(loader("top", 9.0))
        val next = used(loader("next", 5.0))
        add("slot", top, next)
        // BlockChecker holds global state, so the block is lifted in finally whatever the
        // assertions do.
        BlockChecker.block("top")
        try {
            // Without isNeedBlockCheck, a blocked loader is still handed out.
            assertSame(top, take(null, null))
            val request = LoadRequest("slot", null, null).apply { isNeedBlockCheck = true; preferLoader = top }
            // With the check on, the blocked preferred loader is passed over for the next best,
            // and its statBean records skip reason 1.
            assertSame(next, cache.takeLoader(request))
            assertEquals(1, top.statBean.skipReason)
        } finally {
            BlockChecker.unblock("top")
        }
    }

    @Test
    fun strictTagTakesOnlyItsOwnTagOrSource() {
        // With "t" strict, a request tagged t takes only a loader whose tag is t or whose source
        // name equals the request's.
        config.setStrictTags(listOf("t"))
        val other = used(loader("other", 9.0, tag = "x", source = "S1"))
        val mine = used(loader("mine", 1.0, tag = "t", source = "S2"))
        add("slot", other, mine)
        assertSame(mine, take("t", "S3"))
        assertSame(other, take("t", "S1"))
        // Tag u is not strict, so the best-priced loader comes out regardless of its tag.
        assertSame(other, take("u", null))
    }

    @Test
    fun samePriceTieBreakIsTagThenSourceThenEarlierCacheTime() {
        val x1 = used(loader("x1", 5.0, tag = "x", source = "S1"))
        val x2 = used(loader("x2", 5.0, tag = "x", source = "S2"))
        val t3 = used(loader("t3", 5.0, tag = "t", source = "S3"))
        // All three cost 5.0: x2 is cached first, x1 a second later and t3 a second after that.
        add("slot", x2); later(); add("slot", x1); later(); add("slot", t3)
        assertEquals(listOf("x1", "x2", "t3"), positions())
        // Among equal prices a matching tag ranks above a matching source, so t3 beats x1 although
        // x1 has source S1.
        assertSame(t3, take("t", "S1"))
        assertSame(x1, take("z", "S1"))
        // When neither tag nor source matches, x2 wins over x1 because it was cached earlier.
        assertSame(x2, take("z", "none"))
    }

    @Test
    fun takeLoadersGivesTwoDifferentAdsBestTieFirst() {
        val a = loader("a", 9.0)
        val b = loader("b", 5.0)
        // Two loaders share position a. takeLoaders returns two different positions, so the 8.0
        // copy is skipped for b at 5.0, and each returned loader is marked once.
        add("slot", a, loader("a", 8.0), b)
        assertArrayEquals(arrayOf(a, b), cache.takeLoaders(LoadRequest("slot", null, null)))
        assertEquals(listOf(1, 1), listOf(a.useCount, b.useCount))
        val p = used(loader("p", 5.0, tag = "x"))
        val q = used(loader("q", 5.0, tag = "t"))
        add("pair", p, q, used(loader("r", 1.0)))
        // p and q tie at 5.0. The request's tag t puts q first, and r at 1.0 is left out.
        assertArrayEquals(arrayOf(q, p), cache.takeLoaders(LoadRequest("pair", "t", null)))
    }

    // counts, queries, bulk adds

    @Test
    fun countAndHasLoaderFollowTheFreeUsedRule() {
        val busy = used(loader("b", 1.0))
        add("slot", loader("f", 2.0, tag = "x"), busy)
        // countLoaders with true counts every entry; with false it counts only the used one.
        assertEquals(2, cache.countLoaders("slot", true))
        assertEquals(1, cache.countLoaders("slot", false))
        assertTrue(cache.hasLoader("slot"))
        cache.removeLoader("slot", busy)
        // Once only a free loader is left, hasLoader is false, while hasLoaderFlag with true still
        // finds it.
        assertFalse(cache.hasLoader("slot"))
        assertTrue(cache.hasLoaderFlag("slot", true))
        config.setStrictTags(listOf("t"))
        // Under strict tag t, the free loader tagged x still matches through its source S. Another
        // source, or the flag false, gives no match.
        assertTrue(cache.hasLoaderMatching("slot", "t", "S", true))
        assertFalse(cache.hasLoaderMatching("slot", "t", "Q", true))
        assertFalse(cache.hasLoaderMatching("slot", "t", "S", false))
    }

    @Test
    fun addLoadersMovesLiveEntriesInAndClearSlotEmptiesIt() {
        val dead = CacheEntry.of(loader("dead", 2.0).apply { dispose() })
        val incoming = mutableSetOf(CacheEntry.of(loader("live", 1.0)), dead)
        // addLoaders moves the live entries out of the incoming set, leaving it empty, and drops
        // the disposed one.
        cache.addLoaders("slot", incoming)
        assertEquals(listOf("live"), positions())
        assertTrue(incoming.isEmpty())
        val exclude = HashSet<CacheEntry>()
        // addLoadersFiltered puts a disposed entry into the exclude set instead of the pool.
        cache.addLoadersFiltered("slot", mutableSetOf(dead), exclude)
        assertEquals(setOf(dead), exclude)
        cache.clearSlot("slot")
        assertTrue(cache.getEntries("slot")!!.isEmpty())
        // A cleared slot keeps an empty list, while a key never added has none at all.
        assertNull(cache.getEntries("none"))
    }

    // filterExpired

    @Test
    fun filterExpiredDropsExpiredEventedDisposedReportsAndHandsOver() {
        val best = loader("best", 9.0)
        // Setup for filterExpired: expired outlives its one-second validity and holds two, shown
        // and failed receive events 2 and 16, gone is disposed after adding, and a second loader
        // reuses position f.
        val expired = loader("exp", 5.0, validMs = 1000).apply { holdCount = 2 }
        val shown = loader("shown", 4.0).apply { onEvent(2) }
        val gone = loader("gone", 3.0)
        val failed = loader("f", 2.0).apply { onEvent(16) }
        val rest = loader("rest", 1.0)
        add("slot", best, expired, shown, gone, failed, rest, loader("f", 0.5))
        gone.dispose()
        later(2)
        val left = cache.filterExpired(cache.pools["slot"])!!
        assertEquals(listOf("best", "rest"), left.map { it.loader.positionId }) // the twin of "f" goes too
        // The remove reasons for expired, shown, gone and failed are 1, 3, 2 and 3, and 0 for
        // rest, which is kept.
        assertEquals(listOf(1, 3, 2, 3, 0), listOf(expired, shown, gone, failed, rest).map { it.statBean.removeReason })
        // The two holds of the expired loader move to best.
        assertEquals(2, best.holdCount)
        assertTrue(expired.isDisposed && shown.isDisposed && failed.isDisposed)
        assertFalse(rest.isDisposed)
    }

    // dumps, factories

    @Test
    fun dumpsAndDescribeSlot() {
        add("slot", loader("a", 1.0), loader("b", 2.0))
        add("other", loader("c", 1.0))
        // the slot prefix is a hidden string (""): every slot counts as prefixed
        val dump = cache.dumpPrefixedSlots()
        assertTrue(dump.contains("slot") && dump.contains("other"))
        assertEquals("", cache.dumpOtherSlots())
        // describeSlot gives the key followed by the position ids, best first: b at 2.0, then a.
        assertEquals("slotba", cache.describeSlot("slot"))
    }

    @Test
    fun factoryGettersShareOneOfEachAndCreateTaggedOnes() {
        // The plain factory getter returns the same instance on every call, while the create
        // methods build factories named by their argument.
        assertSame(AdLoaderCache.getPlainFactory(), AdLoaderCache.getPlainFactory())
        assertTrue(AdLoaderCache.getNamedFactory() is NamedFactoryImpl && AdLoaderCache.getPrefixedFactory() is PrefixedFactoryImpl)
        assertEquals("TaggedFactory(x)", AdLoaderCache.createTaggedFactory("x").toString())
        assertEquals("NamedFactory(x)", AdLoaderCache.createNamedFactory("x").toString())
        assertEquals("PrefixedFactory(x)", AdLoaderCache.createPrefixedFactory("x").toString())
    }
}
