/*
 * Holds one question-and-answer entry, with an integer order and id.
 */
package com.wb.swasthyasathi.models.faq

data class FAQ(
    val FaQOrder: Int,
    val faq_answeer: String,
    val faq_id: Int,
    val faq_question: String
)
