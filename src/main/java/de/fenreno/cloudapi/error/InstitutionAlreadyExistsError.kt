/*
 * Error for an institution whose given name already exists.
 */
package de.fenreno.cloudapi.error

data class InstitutionAlreadyExistsError(val name: String) : Error("$name already exists ")
