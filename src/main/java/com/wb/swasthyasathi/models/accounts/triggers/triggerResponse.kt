/*
 * Trigger reply holding status, message and two trigger registration values as strings.
 */
package com.wb.swasthyasathi.models.accounts.triggers

data class triggerResponse(
    val Status: String,
    val Message: String,
    val TriggerRegister: String,
    val TriggerRegisterAll: String
)
