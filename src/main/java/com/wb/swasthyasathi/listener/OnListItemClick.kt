/*
 * Reports a tapped position separately for state and district lists.
 */
package com.wb.swasthyasathi.listener

interface OnListItemClick  {
    fun onClickedState(position: Int)
    fun onClickDist(position: Int)
}
