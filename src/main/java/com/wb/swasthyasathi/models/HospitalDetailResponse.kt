/*
 * Subclasses ArrayList, so a JSON array can map to this type.
 */
package com.wb.swasthyasathi.models

import java.util.ArrayList

class HospitalDetailResponse : ArrayList<HospitalDetailResponseItem>()
