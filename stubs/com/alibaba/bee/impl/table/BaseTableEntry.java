// Stand-in for the database SDK's base of table entries, which Maven Central doesn't serve: the
// class that each entry stored through the SDK extends.
package com.alibaba.bee.impl.table;

public abstract class BaseTableEntry {
}
