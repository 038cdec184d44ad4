// Stand-in for the database SDK's table-entry type, which Maven Central doesn't serve: a row of a
// table described by DBTable and DBColumn, bound to statements and filled from cursors.
package com.alibaba.bee.impl.table;

import android.database.Cursor;

import com.alibaba.bee.SQLiteStatement;

public interface TableEntry {

    void bindArgs(SQLiteStatement statement);

    void fillWithCursor(Cursor cursor);
}
