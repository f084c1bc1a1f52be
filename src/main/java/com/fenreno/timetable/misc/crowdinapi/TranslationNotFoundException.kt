package com.fenreno.timetable.misc.crowdinapi

/**
 * Error signalling that no translation exists for the given language and country combination.
 */
class TranslationNotFoundException
/**
 * Construct a new exception.
 *
 * @param language the language we tried to get a translation for
 * @param country the country we tried
 */
(language: String, country: String) : Error("No translation found for language $language of country $country.")
