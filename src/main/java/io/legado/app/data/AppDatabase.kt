/*
 * Stores the reader's books, chapters, catalog entries, bookmarks and chapter page caches in
 * SQLite. Each row holds the whole object as Gson JSON plus the key columns that queries use. One
 * lazily created AppDatabase serves as appDb, and its DAO objects share three private helpers:
 * query decodes the json column of each row, replace inserts or overwrites by primary key, and
 * delete removes matching rows. Reads return whatever the JSON holds, while lookups and ordering
 * depend only on the columns written beside it.
 */
package io.legado.app.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.mivano.databox.library.AppContext
import io.legado.app.data.dao.BookCatalogDao
import io.legado.app.data.dao.BookChapterPageCacheDao
import io.legado.app.data.entities.BooKChapterPageCache
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookCatalog
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.Bookmark
import io.legado.app.utils.GSON

/** The reader's database: books, their chapters and catalogs, bookmarks and page-count caches. */
val appDb: AppDatabase by lazy { AppDatabase(AppContext.get()) }

/**
 * Each row keeps its record as JSON beside the columns it is looked up by.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "reader.db", null, 1) {

    /**
     * Books are keyed by bookUrl, chapters and catalog entries by book plus index, bookmarks by
     * id, and page caches by book plus cacheKey; replace relies on these keys to overwrite rows.
     * `index` is backquoted because INDEX is an SQL keyword.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE books (bookUrl TEXT PRIMARY KEY, fileKey TEXT, json TEXT NOT NULL)")
        db.execSQL("CREATE TABLE chapters (bookUrl TEXT NOT NULL, `index` INTEGER NOT NULL, href TEXT NOT NULL, json TEXT NOT NULL, PRIMARY KEY(bookUrl, `index`))")
        db.execSQL("CREATE TABLE catalogs (bookUrl TEXT NOT NULL, `index` INTEGER NOT NULL, href TEXT NOT NULL, title TEXT NOT NULL, json TEXT NOT NULL, PRIMARY KEY(bookUrl, `index`))")
        db.execSQL("CREATE TABLE bookmarks (id TEXT PRIMARY KEY, bookUrl TEXT NOT NULL, json TEXT NOT NULL)")
        db.execSQL("CREATE TABLE chapter_page_caches (bookUrl TEXT NOT NULL, cacheKey TEXT NOT NULL, json TEXT NOT NULL, PRIMARY KEY(bookUrl, cacheKey))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Reified T lets Gson receive the concrete class. Every statement passed in must select a
     * column named json, or getColumnIndexOrThrow throws. use closes the cursor even on error.
     */
    private inline fun <reified T> query(sql: String, vararg args: String): List<T> {
        return readableDatabase.rawQuery(sql, args).use { cursor ->
            val list = ArrayList<T>()
            while (cursor.moveToNext()) {
                list.add(GSON.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json")), T::class.java))
            }
            list
        }
    }

    private fun replace(table: String, values: ContentValues) {
        // With CONFLICT_REPLACE, a row with the same primary key is deleted before the insert, so
        // the insert and update methods behave alike.
        writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun delete(table: String, where: String, vararg args: String) {
        writableDatabase.delete(table, where, args)
    }

    val bookDao = BookDao()
    val bookChapterDao = BookChapterDao()
    val bookmarkDao = BookmarkDao()
    val bookCatalogDao: BookCatalogDao = CatalogDao()
    val bookChapterPageCacheDao: BookChapterPageCacheDao = PageCacheDao()

    inner class BookDao {
        fun getBook(bookUrl: String): Book? =
            query<Book>("SELECT json FROM books WHERE bookUrl = ?", bookUrl).firstOrNull()

        // fileKey is not unique, so when several books match, the first row returned is the one
        // used.
        fun getBookByFile(fileKey: String): Book? =
            query<Book>("SELECT json FROM books WHERE fileKey = ?", fileKey).firstOrNull()

        // Builds one ? per key, so three keys give IN (?,?,?) and the values stay bound rather
        // than spliced into the SQL. An empty array returns without querying.
        fun getBookByFiles(fileKeys: Array<String>): List<Book> {
            if (fileKeys.isEmpty()) return emptyList()
            val marks = fileKeys.joinToString(",") { "?" }
            return query("SELECT json FROM books WHERE fileKey IN ($marks)", *fileKeys)
        }

        fun insert(vararg books: Book) {
            books.forEach {
                replace("books", ContentValues().apply {
                    put("bookUrl", it.bookUrl)
                    // A null fileKey is stored as SQL NULL, and no fileKey = ? lookup matches
                    // NULL.
                    put("fileKey", it.fileKey)
                    put("json", GSON.toJson(it))
                })
            }
        }

        fun update(vararg books: Book) = insert(*books)

        // Removes only the book row; chapters, catalogs and bookmarks have their own delete
        // methods in their DAOs.
        fun delete(book: Book) = delete("books", "bookUrl = ?", book.bookUrl)
    }

    inner class BookChapterDao {
        /**
         * The index is bound as text, and the column's INTEGER affinity converts it back to a
         * number for the comparison.
         */
        fun getChapter(bookUrl: String, index: Int): BookChapter? =
            query<BookChapter>("SELECT json FROM chapters WHERE bookUrl = ? AND `index` = ?", bookUrl, index.toString())
                .firstOrNull()

        /**
         * Several chapters can share an href, and ORDER BY index makes this return the earliest of
         * them.
         */
        fun getChapter(bookUrl: String, href: String): BookChapter? =
            query<BookChapter>("SELECT json FROM chapters WHERE bookUrl = ? AND href = ? ORDER BY `index`", bookUrl, href)
                .firstOrNull()

        fun getChapterList(bookUrl: String): List<BookChapter> =
            query("SELECT json FROM chapters WHERE bookUrl = ? ORDER BY `index`", bookUrl)

        /**
         * count(*) yields one row here, so the 0 fallback only covers an empty cursor.
         */
        fun getChapterCount(bookUrl: String): Int =
            readableDatabase.rawQuery("SELECT count(*) FROM chapters WHERE bookUrl = ?", arrayOf(bookUrl)).use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }

        fun insert(vararg chapters: BookChapter) {
            chapters.forEach {
                replace("chapters", ContentValues().apply {
                    put("bookUrl", it.bookUrl)
                    // The key is written with backquotes to match the quoted column name in the
                    // schema.
                    put("`index`", it.index)
                    put("href", it.href)
                    put("json", GSON.toJson(it))
                })
            }
        }

        fun deleteByBook(bookUrl: String) = delete("chapters", "bookUrl = ?", bookUrl)
    }

    inner class BookmarkDao {
        fun getById(id: String): Bookmark? =
            query<Bookmark>("SELECT json FROM bookmarks WHERE id = ?", id).firstOrNull()

        /**
         * The sort happens in memory because chapterIndex and chapterPos exist only inside the
         * JSON, not as columns.
         */
        fun getByBook(bookUrl: String): List<Bookmark> =
            query<Bookmark>("SELECT json FROM bookmarks WHERE bookUrl = ?", bookUrl)
                .sortedWith(compareBy({ it.chapterIndex }, { it.chapterPos }))

        fun insert(vararg bookmarks: Bookmark) {
            bookmarks.forEach {
                replace("bookmarks", ContentValues().apply {
                    put("id", it.id)
                    put("bookUrl", it.bookUrl)
                    put("json", GSON.toJson(it))
                })
            }
        }

        fun deleteByBookUrl(bookUrl: String) = delete("bookmarks", "bookUrl = ?", bookUrl)
    }

    private inner class CatalogDao : BookCatalogDao {
        override fun insert(vararg bookChapter: BookCatalog) {
            bookChapter.forEach {
                replace("catalogs", ContentValues().apply {
                    put("bookUrl", it.bookUrl)
                    put("`index`", it.index)
                    put("href", it.href)
                    put("title", it.title)
                    put("json", GSON.toJson(it))
                })
            }
        }

        override fun update(vararg bookChapter: BookCatalog) = insert(*bookChapter)

        override fun deleteByBook(bookUrl: String) = delete("catalogs", "bookUrl = ?", bookUrl)

        override fun getCatalogCount(bookUrl: String): Int =
            readableDatabase.rawQuery("SELECT count(*) FROM catalogs WHERE bookUrl = ?", arrayOf(bookUrl)).use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }

        override fun getCatalogList(bookUrl: String): List<BookCatalog> =
            query("SELECT json FROM catalogs WHERE bookUrl = ? ORDER BY `index`", bookUrl)

        /**
         * start and end are both inclusive, so 0 and 9 return up to ten entries.
         */
        override fun getCatalogList(bookUrl: String, start: Int, end: Int): List<BookCatalog> =
            query(
                "SELECT json FROM catalogs WHERE bookUrl = ? AND `index` >= ? AND `index` <= ? ORDER BY `index`",
                bookUrl, start.toString(), end.toString()
            )

        override fun getCatalogList(bookUrl: String, href: String): List<BookCatalog> =
            query("SELECT json FROM catalogs WHERE bookUrl = ? AND href = ? ORDER BY `index`", bookUrl, href)

        override fun getCatalog(bookUrl: String, index: Int): BookCatalog? =
            query<BookCatalog>("SELECT json FROM catalogs WHERE bookUrl = ? AND `index` = ?", bookUrl, index.toString())
                .firstOrNull()

        /**
         * title is not part of the key, so when titles repeat, the first row SQLite returns is
         * chosen, in no set order.
         */
        override fun getCatalog(bookUrl: String, title: String): BookCatalog? =
            query<BookCatalog>("SELECT json FROM catalogs WHERE bookUrl = ? AND title = ?", bookUrl, title).firstOrNull()
    }

    private inner class PageCacheDao : BookChapterPageCacheDao {
        override fun insert(vararg bookChapter: BooKChapterPageCache) {
            bookChapter.forEach {
                replace("chapter_page_caches", ContentValues().apply {
                    put("bookUrl", it.bookUrl)
                    put("cacheKey", it.cacheKey)
                    put("json", GSON.toJson(it))
                })
            }
        }

        override fun update(vararg bookChapter: BooKChapterPageCache) = insert(*bookChapter)

        override fun deleteByBook(bookUrl: String) = delete("chapter_page_caches", "bookUrl = ?", bookUrl)

        /**
         * A where clause of "1" is true for every row, which empties the table while keeping it.
         */
        override fun deleteAll() = delete("chapter_page_caches", "1")

        override fun getChapterPageCache(bookUrl: String, cacheKey: String): BooKChapterPageCache? =
            query<BooKChapterPageCache>(
                "SELECT json FROM chapter_page_caches WHERE bookUrl = ? AND cacheKey = ?", bookUrl, cacheKey
            ).firstOrNull()
    }
}
