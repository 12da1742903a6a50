/*
 * Inserts one finished mock-exam result as a suspend call.
 */
package com.torrerix.component.database.driverTest

import androidx.room.Dao
import androidx.room.Insert

@Dao
interface DriverTestDao {

    @Insert
    suspend fun insert(driverTest: DriverTest)
}
