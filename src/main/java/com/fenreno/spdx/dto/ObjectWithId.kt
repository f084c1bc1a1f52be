package com.fenreno.spdx.dto

import java.util.UUID

/**
 * [ObjectWithId] is a very lightweight way to have an object with a
 * unique identifier.
 *
 */
@Deprecated(message = "define explicitly")
data class ObjectWithId(val uuid: UUID)
