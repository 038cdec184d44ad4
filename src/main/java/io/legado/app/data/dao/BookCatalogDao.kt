/*
 * Room data access for the catalogs table, keyed by bookUrl: inserts, updates, a bulk delete per
 * book, a count, and lookups that return entries in index order.
 */
package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.BookCatalog

@Dao
interface BookCatalogDao {

    /**
     * With REPLACE, an entry whose key clashes with an existing row overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookChapter: BookCatalog)

    @Update
    fun update(vararg bookChapter: BookCatalog)

    @Query("delete from catalogs where bookUrl = :bookUrl")
    fun deleteByBook(bookUrl: String)

    @Query("select count() from catalogs where bookUrl = :bookUrl")
    fun getCatalogCount(bookUrl: String): Int

    @Query("select * from catalogs where bookUrl = :bookUrl order by `index`")
    fun getCatalogList(bookUrl: String): List<BookCatalog>

    /**
     * Both bounds are inclusive: start 3 and end 5 return indexes 3, 4 and 5 in order, and the
     * list is empty if start exceeds end.
     */
    @Query("select * from catalogs where bookUrl = :bookUrl and `index` >= :start and `index` <= :end order by `index`")
    fun getCatalogList(bookUrl: String, start: Int, end: Int): List<BookCatalog>

    @Query("select * from catalogs where bookUrl = :bookUrl and `href` = :href order by `index`")
    fun getCatalogList(bookUrl: String, href: String): List<BookCatalog>

    @Query("select * from catalogs where bookUrl = :bookUrl and `index` = :index")
    fun getCatalog(bookUrl: String, index: Int): BookCatalog?

    @Query("select * from catalogs where bookUrl = :bookUrl and `title` = :title")
    fun getCatalog(bookUrl: String, title: String): BookCatalog?

}
