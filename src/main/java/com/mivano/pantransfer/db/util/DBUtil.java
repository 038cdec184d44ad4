/*
 * Builds an SQL IN clause from a column name and ids, skipping null or empty ids; for example
 * ("id", ["a", "", "b"]) gives id IN ( "a", "b" ) with a trailing space.
 */
package com.mivano.pantransfer.db.util;

import android.text.TextUtils;

import java.util.List;

public class DBUtil {

    public static String getInWhere(String columnName, List<String> ids) {
        StringBuilder where = new StringBuilder();
        where.append(columnName).append(" IN ").append("( ");
        boolean firstItem = true;
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            // The flag is cleared only after an id is kept, so skipped ids never leave a stray
            // comma.
            if (!firstItem) {
                where.append(", ");
            }
            firstItem = false;
            // embedded double quotes are doubled so the value stays one quoted token
            where.append("\"").append(id.replace("\"", "\"\"")).append("\"");
        }
        where.append(" ) ");
        return where.toString();
    }

}
