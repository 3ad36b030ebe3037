/*
 * Reports a tapped position separately for block, municipality and ward lists.
 */
package com.wb.swasthyasathi.listener

interface OnListClick {
    fun onClickBlock(position: Int)
    fun onClickMunicipality(position: Int)
    fun onClickWard(position: Int)
}
