/*
 * Room data access for the chapter_page_caches table, where a row is looked up by bookUrl together
 * with cacheKey.
 */
package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.BooKChapterPageCache

@Dao
interface BookChapterPageCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookChapter: BooKChapterPageCache)

    @Update
    fun update(vararg bookChapter: BooKChapterPageCache)

    @Query("delete from chapter_page_caches where bookUrl = :bookUrl")
    fun deleteByBook(bookUrl: String)

    @Query("delete from chapter_page_caches")
    fun deleteAll()

    /**
     * Returns null when no row matches the pair; deleteByBook clears one book's rows and deleteAll
     * clears every row.
     */
    @Query("select * from chapter_page_caches where bookUrl = :bookUrl and cacheKey = :cacheKey")
    fun getChapterPageCache(bookUrl: String, cacheKey: String): BooKChapterPageCache?

}
