package com.wb.swasthyasathi.listener

/**
 * Passes both the position and the tapped item, so callers need not index the list
 * again.
 */
interface OnItemClicked {
    fun onClick(position: Int, item: Any)
}
