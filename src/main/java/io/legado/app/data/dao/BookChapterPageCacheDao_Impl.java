/*
 * Stores and reads BooKChapterPageCache rows in the chapter_page_caches table through one Room
 * database handle. Inserts replace conflicting rows, and updates match rows by cacheKey and
 * bookUrl. Two shared statements delete either one book's rows or the whole table, and a lookup
 * maps the first matching row back to an entity. Each method first asserts it is not running
 * inside a suspending transaction. Each write runs in its own transaction, committed only if the
 * statement completes without throwing.
 */
package io.legado.app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.legado.app.data.entities.BooKChapterPageCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BookChapterPageCacheDao_Impl implements BookChapterPageCacheDao {
  /**
   * Database that every adapter and shared statement below is bound to and that runs all the
   * transactions.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BooKChapterPageCache> __insertionAdapterOfBooKChapterPageCache;

  public final EntityDeletionOrUpdateAdapter<BooKChapterPageCache> __updateAdapterOfBooKChapterPageCache;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByBook;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookChapterPageCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that conflicts with an existing one on a uniqueness constraint
    // replace it instead of failing.
    this.__insertionAdapterOfBooKChapterPageCache = new EntityInsertionAdapter<BooKChapterPageCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chapter_page_caches` (`cacheKey`,`bookUrl`,`totalPageSize`,`variable`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BooKChapterPageCache value) {
        // Null strings are bound as SQL NULL explicitly; every string parameter in this class
        // follows the same pattern.
        if (value.getCacheKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheKey());
        }
        if (value.getBookUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookUrl());
        }
        // totalPageSize is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(3, value.getTotalPageSize());
        if (value.getVariable() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVariable());
        }
      }
    };
    this.__updateAdapterOfBooKChapterPageCache = new EntityDeletionOrUpdateAdapter<BooKChapterPageCache>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE are bound from the same entity, so an update can never change a row's
        // cacheKey or bookUrl; it only rewrites the row whose keys already equal the entity's.
        return "UPDATE OR ABORT `chapter_page_caches` SET `cacheKey` = ?,`bookUrl` = ?,`totalPageSize` = ?,`variable` = ? WHERE `cacheKey` = ? AND `bookUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BooKChapterPageCache value) {
        if (value.getCacheKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheKey());
        }
        if (value.getBookUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookUrl());
        }
        stmt.bindLong(3, value.getTotalPageSize());
        if (value.getVariable() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVariable());
        }
        // Parameters 5 and 6 repeat the keys for the WHERE clause; since SQL `=` never matches
        // NULL, an entity with a null cacheKey or bookUrl updates nothing.
        if (value.getCacheKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheKey());
        }
        if (value.getBookUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookUrl());
        }
      }
    };
    // Shared statements are compiled once and reused, so each caller must acquire one and release
    // it when finished.
    this.__preparedStmtOfDeleteByBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chapter_page_caches where bookUrl = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chapter_page_caches";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BooKChapterPageCache... bookChapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the varargs array are written in one transaction, so if one insert throws,
      // none of them are committed; an empty array writes nothing.
      __insertionAdapterOfBooKChapterPageCache.insert(bookChapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BooKChapterPageCache... bookChapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity; an entity that matches no row is skipped without an
      // error.
      __updateAdapterOfBooKChapterPageCache.handleMultiple(bookChapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByBook(final String bookUrl) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block after endTransaction, so it returns for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBook.acquire();
    int _argIndex = 1;
    // A null bookUrl binds NULL, and `bookUrl = NULL` matches no row, so deleteByBook(null)
    // deletes nothing.
    if (bookUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookUrl);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBook.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so it clears every row of the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public BooKChapterPageCache getChapterPageCache(final String bookUrl, final String cacheKey) {
    final String _sql = "select * from chapter_page_caches where bookUrl = ? and cacheKey = ?";
    // Takes a pooled query object sized for two arguments; the finally block releases it after
    // closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookUrl);
    }
    _argIndex = 2;
    if (cacheKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cacheKey);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false requests the cursor as returned rather than a copied one, and null supplies no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws instead of reading
      // the wrong index.
      final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
      final int _cursorIndexOfTotalPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPageSize");
      final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
      final BooKChapterPageCache _result;
      // Only the first row is read, so any further matches are ignored; with no match the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCacheKey;
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _tmpCacheKey = null;
        } else {
          _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
        }
        final String _tmpBookUrl;
        if (_cursor.isNull(_cursorIndexOfBookUrl)) {
          _tmpBookUrl = null;
        } else {
          _tmpBookUrl = _cursor.getString(_cursorIndexOfBookUrl);
        }
        final int _tmpTotalPageSize;
        _tmpTotalPageSize = _cursor.getInt(_cursorIndexOfTotalPageSize);
        final String _tmpVariable;
        if (_cursor.isNull(_cursorIndexOfVariable)) {
          _tmpVariable = null;
        } else {
          _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
        }
        _result = new BooKChapterPageCache(_tmpCacheKey,_tmpBookUrl,_tmpTotalPageSize,_tmpVariable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The entity needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
