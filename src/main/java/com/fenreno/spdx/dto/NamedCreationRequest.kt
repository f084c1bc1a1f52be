package com.fenreno.spdx.dto

/**
 * A [NamedCreationRequest] represents an object that has at least a name.
 *
 */
interface NamedCreationRequest {
    /**
     * Overridden by ExamCreationRequest and ExamGroupCreationRequest.
     */
    val name: String
}
