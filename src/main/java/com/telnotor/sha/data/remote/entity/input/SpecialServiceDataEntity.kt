/*
 * Pairs a list of chosen special service ids with a note string.
 */
package com.telnotor.sha.data.remote.entity.input

data class SpecialServiceDataEntity(val specialServiceIds: List<String>, val specialServiceNote: String)
