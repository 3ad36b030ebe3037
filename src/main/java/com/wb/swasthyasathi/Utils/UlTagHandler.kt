/*
 * Turns each li element of HTML parsed through Html into a new line that starts with a bullet
 * character. It then covers the item text with a BulletSpan when the closing tag arrives.
 */
package com.wb.swasthyasathi.Utils

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan

import org.xml.sax.XMLReader

class UlTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag == "li" && opening) {
            output.append("\n\u2022 ")
            output.setSpan(BulletSpan(), output.length, output.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (tag == "li" && !opening) {
            output.append("\n")

            // Takes the most recently attached BulletSpan and replaces it with a span from its
            // start to the new end. For example, a start of 8 and a length of 12 give a bullet
            // over 8..12.
            val bulletSpan = output.getSpans(0, output.length, BulletSpan::class.java).lastOrNull()
            bulletSpan?.let {
                val start = output.getSpanStart(it)
                output.removeSpan(it)

                if (start != output.length)
                    output.setSpan(BulletSpan(), start, output.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
