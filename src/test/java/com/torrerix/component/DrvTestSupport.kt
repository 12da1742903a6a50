/*
 * Helpers for tests that touch the database or wait on background work. useInMemoryDatabase swaps
 * the shared database for a fresh in-memory one, so it must run before the code under test first
 * reads DatabaseProvider.database. waitUntil alternates main-looper time with real sleeps until a
 * condition holds, failing the test if it never does.
 */
package com.torrerix.component

import android.os.Looper
import androidx.room.Room
import com.torrerix.component.database.AppDatabase
import com.torrerix.component.database.DatabaseProvider
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

object DrvTestSupport {

    fun useInMemoryDatabase() {
        // allowMainThreadQueries lets assertions query directly on the test thread.
        DatabaseProvider.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    /** Runs the main looper until [check] holds (Room and Dispatchers.IO work on other threads). */
    fun waitUntil(check: () -> Boolean) {
        // Up to 300 rounds, each moving the main looper 10 ms on and sleeping 10 ms, so a failure
        // comes after at least about three seconds of real time.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }
}
