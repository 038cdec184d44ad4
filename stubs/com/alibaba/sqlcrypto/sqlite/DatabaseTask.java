// Stand-in for the encrypted-SQLite SDK's write task, which Maven Central doesn't serve: work run on
// a database inside one write transaction, answering a count.
package com.alibaba.sqlcrypto.sqlite;

public interface DatabaseTask {
    int execute(SQLiteDatabase database);
}
