/*
 * Drives the image LoadEngine with real executors. A load is answered at once from active
 * resources or the memory cache; otherwise it runs as a job on the source executor, which delivers
 * the result through a callback and, under AUTOMATIC, also writes a copy to the disk store.
 * Resources are reference counted: the last release puts a cacheable one into the memory cache and
 * recycles an uncacheable one. Each executor has one thread, so settle can use its completed-task
 * count to know how many jobs have finished before idling the main looper.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Looper
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.util.Executors
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadEngineTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cache = MemoryResourceCache(1L shl 20)
    private val source = TaskExecutor("test-source", 1)
    private val disk = TaskExecutor("test-disk", 1)
    private val store = ImageLoader.DirectoryStore(File(app.cacheDir, "test-cache"), 1L shl 20)
    /**
     * The engine shares the memory cache and disk store with the assertions below, and it is shut
     * down after each test.
     */
    private val engine = LoadEngine(cache, { store }, disk, source, TaskExecutor("u", 1), TaskExecutor("a", 1), true)
    private val signature = CacheKey { }

    /**
     * The fields are volatile because the callback may run on an executor thread while the test
     * thread reads them.
     */
    private class Result : LoadResultCallback {
        @Volatile var resource: CountedResource<*>? = null
        @Volatile var dataSource: DataSource? = null
        @Volatile var error: Exception? = null
        override fun onResourceLoaded(r: CountedResource<*>, s: DataSource, alternate: Boolean) {
            resource = r
            dataSource = s
        }
        override fun onLoadFailed(e: Exception) {
            error = e
        }
    }

    private fun image(name: String) = File(app.cacheDir, name).also {
        // Every test image is 40 by 20, so the 8 by 8 target yields a bitmap of 8 by 4.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", it)
    }.path

    /**
     * load returns null when the request is answered at once from memory, and a job handle
     * otherwise.
     */
    private fun load(model: String, cb: Result, cacheable: Boolean = true, onlyCache: Boolean = false,
                     strategy: CacheStrategy = CacheStrategy.NONE) =
        engine.load(LoadContext(app), model, signature, 8, 8, Bitmap::class.java, Bitmap::class.java,
            Priority.NORMAL, strategy, emptyMap(), false, false, LoadOptions(), cacheable, false, false,
            onlyCache, cb, Executors.directExecutor())

    /** Waits until the executors have finished this many jobs in all, then runs what they posted to the main thread. */
    private fun settle(sourceJobs: Long, diskJobs: Long = 0) {
        val end = System.currentTimeMillis() + 10_000
        while ((source.completedTaskCount < sourceJobs || disk.completedTaskCount < diskJobs) &&
            System.currentTimeMillis() < end) Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun shutDown() = engine.shutdown()

    @Test
    fun activeAndMemoryHitsAnswerAtOnceAndTheLastReleaseReturnsToTheCache() {
        val path = image("a.png")
        val first = Result()
        // The first load finds nothing in memory, so it starts a job and returns a handle.
        assertNotNull(load(path, first))
        settle(1)
        val resource = first.resource!!
        assertEquals(DataSource.LOCAL, first.dataSource)
        assertEquals(8 to 4, (resource.get() as Bitmap).let { it.width to it.height })

        val active = Result()
        assertNull(load(path, active))
        assertSame(resource, active.resource)
        assertEquals(DataSource.MEMORY_CACHE, active.dataSource)
        // Two loads hold the resource, so the first release keeps it out of the memory cache. The
        // second, last release puts it in, and the cache grows by the resource's size.
        engine.release(resource)
        assertEquals(0L, cache.currentSize)
        engine.release(resource)
        assertEquals(resource.size.toLong(), cache.currentSize)

        val cached = Result()
        // A memory hit takes the resource back out of the cache, leaving the size at 0.
        assertNull(load(path, cached))
        assertSame(resource, cached.resource)
        assertEquals(0L, cache.currentSize)

        engine.release(resource)
        cache.clearMemory()
        settle(1)
        // Clearing the memory cache after the last release recycles the bitmap.
        assertTrue((resource.get() as Bitmap).isRecycled)
    }

    @Test
    fun loadsJoinARunningJobWithTheSameKeyAndCacheOnlyFlagAndCancelRemovesTheCallback() {
        val gate = CountDownLatch(1)
        // The single source thread stays blocked until countDown, so every following load queues
        // behind it.
        source.execute { gate.await() }
        val path = image("b.png")
        val (a, b, c, onlyCache) = List(4) { Result() }
        load(path, a)
        load(path, b)!!.cancel()
        load(path, c)
        // a, b and c share one job, and b's cancel removes only its own callback. The cache-only
        // load has a different flag, so it runs apart and fails because nothing is cached.
        load(path, onlyCache, onlyCache = true)
        val other = image("c.png")
        val cancelled = Result()
        load(other, cancelled)!!.cancel()
        val after = Result()
        // Cancelling the only callback of the first load of c.png does not stop a later load of
        // the same image from succeeding.
        load(other, after)
        gate.countDown()
        // Waits for five finished source jobs, the gate included.
        settle(5)

        assertSame(a.resource, c.resource)
        assertNull(b.resource)
        assertNull(b.error)
        assertTrue(onlyCache.error is FileNotFoundException)
        assertNull(cancelled.resource)
        assertNotNull(after.resource)
    }

    @Test
    fun unCacheableResourcesAreRecycledOnReleaseAndOnlyCountedOnesCanBeReleased() {
        val result = Result()
        load(image("d.png"), result, cacheable = false)
        settle(1)
        val bitmap = result.resource!!.get() as Bitmap
        engine.release(result.resource!!)
        // An uncacheable resource is recycled on its last release instead of entering the memory
        // cache.
        assertTrue(bitmap.isRecycled)
        assertEquals(0L, cache.currentSize)

        val plain = object : LoadedResource<String> {
            override fun get() = ""
            override fun getSize() = 0
            override fun recycle() {}
        }
        // release accepts only counted resources; any other LoadedResource is refused.
        assertThrows(IllegalArgumentException::class.java) { engine.release(plain) }
    }

    @Test
    fun theDiskCacheServesALoadWhenTheStrategySaysSo() {
        val path = image("e.png")
        val fromSource = Result()
        load(path, fromSource, cacheable = false, strategy = CacheStrategy.AUTOMATIC)
        // The AUTOMATIC load finishes one source job and one disk job. The source file is then
        // deleted, so only the disk copy remains.
        settle(1, 1)
        File(path).delete()

        val fromDisk = Result()
        load(path, fromDisk, cacheable = false, onlyCache = true, strategy = CacheStrategy.AUTOMATIC)
        val uncached = Result()
        load(path, uncached, cacheable = false)
        settle(2, 2)
        assertEquals(DataSource.RESOURCE_DISK_CACHE, fromDisk.dataSource)
        // The disk hit decodes a new resource rather than returning the earlier one. The load with
        // strategy NONE goes to the deleted file and fails.
        assertNotSame(fromSource.resource, fromDisk.resource)
        assertTrue(uncached.error is FileNotFoundException)

        engine.clearDiskCache()
        val cleared = Result()
        load(path, cleared, cacheable = false, onlyCache = true, strategy = CacheStrategy.AUTOMATIC)
        // After clearDiskCache, the cache-only load finds nothing and fails the same way.
        settle(2, 3)
        assertTrue(cleared.error is FileNotFoundException)
    }
}
