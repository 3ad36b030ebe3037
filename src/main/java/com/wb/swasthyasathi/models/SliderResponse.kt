/*
 * Groups a list of DashData with an evaluation date, a message and a success flag.
 */
package com.wb.swasthyasathi.models

data class SliderResponse(
  val dash_data: List<DashData>,
  val evaluation_date: String,
  val message: String,
  val success: Boolean
)
