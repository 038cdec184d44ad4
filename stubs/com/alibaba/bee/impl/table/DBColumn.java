// Stand-in for the database SDK's column annotation, which Maven Central doesn't serve: maps a field
// of an entry class to a column, with its order, nullability and index.
package com.alibaba.bee.impl.table;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBColumn {
    String name();

    int sort() default 0;

    boolean nullable() default true;

    String indexName() default "";

    String uniqueIndexName() default "";
}
