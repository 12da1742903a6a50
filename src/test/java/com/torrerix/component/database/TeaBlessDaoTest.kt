/*
 * Runs the tea and greeting DAOs against a fresh in-memory database in each test. setUp swaps the
 * provider's database and tearDown closes it, so no rows leak between tests.
 */
package com.torrerix.component.database

import com.torrerix.component.DrvTestSupport.useInMemoryDatabase
import com.torrerix.component.database.TeaContent.MainCategory
import com.torrerix.component.database.TeaContent.SubCategory
import com.torrerix.component.database.blessContent.BlessContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeaBlessDaoTest {

    @Before
    fun setUp() = useInMemoryDatabase()

    @After
    fun tearDown() = DatabaseProvider.database.close()

    @Test
    fun teaDaoKeepsCategoriesAndFindsSubCategoriesByMainId() = runBlocking {
        val dao = DatabaseProvider.teaDao()
        dao.insertMainCategory(MainCategory(1, "绿茶"))
        dao.insertMainCategory(MainCategory(2, "乌龙茶"))
        // Reusing main id 1 replaces the first row instead of adding a new one, so the count stays
        // at 2 and id 1 now carries the newer name.
        dao.insertMainCategory(MainCategory(1, "名优绿茶"))
        dao.insertSubCategory(SubCategory(id = 1, name = "龙井"))
        // Two sub rows share id 1 and both are kept, so this id links them to main category 1
        // rather than acting as their key.
        dao.insertSubCategory(SubCategory(id = 1, name = "碧螺春"))
        dao.insertSubCategory(SubCategory(id = 2, name = "大红袍"))

        assertEquals(2, dao.countMainCategories())
        assertEquals(listOf("名优绿茶", "乌龙茶"), dao.getAllMainCategories().sortedBy { it.id }.map { it.name })
        assertEquals(3, dao.countSubCategories())
        assertEquals(setOf("龙井", "碧螺春"), dao.getSubCategories(1).map { it.name }.toSet())
        assertEquals(3, dao.getAllSubCategories().size)
    }

    @Test
    fun blessContentDaoInsertsListsAndDeletes() = runBlocking {
        val dao = DatabaseProvider.blessContentDao()
        dao.insertBlessContent(BlessContent(content = "新年快乐"))
        dao.insertBlessContent(BlessContent(content = "万事如意"))
        // getAll returns rows in insert order, and first() takes a single snapshot of the flow.
        val all = dao.getAll().first()
        assertEquals(listOf("新年快乐", "万事如意"), all.map { it.content })

        // Deletion goes by the generated id of the first row.
        dao.deleteBlessContent(all.first().id)

        assertEquals(listOf("万事如意"), dao.getAll().first().map { it.content })
    }
}
