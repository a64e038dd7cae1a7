/*
 * Launch sources, each carrying its integer code in type.
 */
package com.dortavik.toerax.speedcleaner.tools

enum class FromType(val type: Int) {
    NOTICE(1),
    Result(2),
    INDEX_CLICK(3),
    GUIDE(4),
    NOTICE_EVER(5),
    Battery(6),
    Storage(7);
}
