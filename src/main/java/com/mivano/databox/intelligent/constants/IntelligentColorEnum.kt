/*
 * Lists six named colors. Each one pairs a lowercase string type with an index from 0 to 5, in
 * declaration order.
 */
package com.mivano.databox.intelligent.constants

enum class IntelligentColorEnum @JvmOverloads constructor(
    type: String = "",
    index: Int = 0
) {
    TYPE_GREEN("green", 0), TYPE_YELLOW("yellow", 1), TYPE_RED(
        "red",
        2
    ),
    TYPE_ORANGE("orange", 3), TYPE_PURPLE("purple", 4), TYPE_BLUE(
        "blue",
        5
    );

    var type: String
    var index: Int

    init {
        this.type = type
        this.index = index
    }
}
