/*
 * Declares the one field a posted record must supply: name.
 */
package de.fenreno.cloudapi.dto

interface DtoPost {

    val name: String
}
