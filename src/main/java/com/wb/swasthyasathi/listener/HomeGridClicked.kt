/*
 * Callback a home grid uses to report the tapped cell's position.
 */
package com.wb.swasthyasathi.listener

interface HomeGridClicked {
    fun onHomeGridClicked(position: Int)
}
