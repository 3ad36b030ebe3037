/*
 * Holds one master record as twelve immutable properties.
 */
package com.wb.swasthyasathi.models

/**
 * ISA, ModeId and edit are typed Any, so they accept values of any shape.
 */
data class ICAMaster(
    val District: String,
    val ISA: Any,
    val InsuranceOrganizationName: String,
    val IsActive: Boolean,
    val ModeId: Any,
    val Order_Number: Int,
    val SCSP: String,
    val SwasthaSathiMode: String,
    val SwasthaSathiModeName: String,
    val TPA: String,
    val TPA_Id: Int,
    val edit: Any
)
