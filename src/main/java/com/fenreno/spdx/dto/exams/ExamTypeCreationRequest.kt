/*
 * Carries only the name that is needed to create an exam type.
 */
package com.fenreno.spdx.dto.exams

import com.fenreno.spdx.dto.NamedCreationRequest

data class ExamTypeCreationRequest(
        override val name: String
) : NamedCreationRequest
