/*
 * Request to create an exam group, carrying only its name.
 */
package com.fenreno.spdx.dto.exams

import com.fenreno.spdx.dto.NamedCreationRequest

data class ExamGroupCreationRequest(override val name: String) : NamedCreationRequest
