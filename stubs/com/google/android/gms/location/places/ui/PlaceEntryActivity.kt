// Stand-in for the legacy Places API's autocomplete screen (play-services-places, not served here). Own
// code written from the callers of PlaceAutocomplete: a code-only form where the user enters the place
// (name, address, optionally coordinates; for establishments also phone, website and school/university).
// Without coordinates the place is located with the platform Geocoder (limited to the filter's
// country). OK returns RESULT_OK with the place, or RESULT_ERROR with a status if it cannot be located;
// back returns RESULT_CANCELED.
package com.google.android.gms.location.places.ui

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.Place
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.UUID

class PlaceEntryActivity : Activity() {

    private var typeFilter = AutocompleteFilter.NO_TYPE_FILTER
    private var country: String? = null

    private lateinit var nameField: EditText
    private lateinit var addressField: EditText
    private lateinit var latitudeField: EditText
    private lateinit var longitudeField: EditText
    private var phoneField: EditText? = null
    private var websiteField: EditText? = null
    private var schoolBox: CheckBox? = null
    private var universityBox: CheckBox? = null
    private lateinit var okButton: Button

    private val isCity get() = typeFilter == AutocompleteFilter.TYPE_FILTER_CITIES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        typeFilter = intent.getIntExtra(PlaceAutocomplete.EXTRA_TYPE_FILTER, AutocompleteFilter.NO_TYPE_FILTER)
        country = intent.getStringExtra(PlaceAutocomplete.EXTRA_COUNTRY)
        title = if (isCity) "Enter a city" else "Enter a place"

        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        fun field(hint: String, type: Int) = EditText(this).apply {
            this.hint = hint
            inputType = type
            form.addView(this)
        }
        nameField = field("Name", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        addressField = field(if (isCity) "Address (optional)" else "Address", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
        val coordinate = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        latitudeField = field("Latitude (optional)", coordinate)
        longitudeField = field("Longitude (optional)", coordinate)
        if (!isCity) {
            phoneField = field("Phone (optional)", InputType.TYPE_CLASS_PHONE)
            websiteField = field("Website (optional)", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
            schoolBox = CheckBox(this).apply { text = "School"; form.addView(this) }
            universityBox = CheckBox(this).apply { text = "University"; form.addView(this) }
        }
        okButton = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener { onOk() }
            form.addView(this)
        }
        val padding = (16 * resources.displayMetrics.density).toInt()
        form.setPadding(padding, padding, padding, padding)
        setContentView(ScrollView(this).apply { addView(form) })
    }

    private fun onOk() {
        val name = nameField.text.toString().trim()
        val address = addressField.text.toString().trim()
        if (name.isEmpty()) {
            nameField.error = "Required"
            return
        }
        if (address.isEmpty() && !isCity) {
            addressField.error = "Required"
            return
        }
        val latitude = latitudeField.text.toString().trim().toDoubleOrNull()
        val longitude = longitudeField.text.toString().trim().toDoubleOrNull()
        if (latitude != null && longitude != null) {
            finishWithPlace(name, address, LatLng(latitude, longitude), null)
            return
        }

        okButton.isEnabled = false
        val query = address.ifEmpty { name }
        locate(query) { found ->
            runOnUiThread {
                okButton.isEnabled = true
                if (found != null) {
                    finishWithPlace(name, address, LatLng(found.latitude, found.longitude), found)
                } else {
                    finishWithError("No location found for \"$query\"" + (country?.let { " in $it" } ?: ""))
                }
            }
        }
    }

    /**
     * Hands [done] the first geocoder match for [query] that lies in the filter's country, or null.
     * [done] may run on another thread.
     */
    private fun locate(query: String, done: (Address?) -> Unit) {
        if (!Geocoder.isPresent()) {
            done(null)
            return
        }
        val geocoder = Geocoder(this)
        fun pick(addresses: List<Address>?) = addresses?.firstOrNull {
            // The geocoder query itself is not limited to the country. Up to MAX_RESULTS matches
            // come back, and those in other countries are dropped here. So a place whose first
            // five matches all lie elsewhere ends in RESULT_ERROR, whereas the library's country
            // filter restricts the predictions themselves.
            it.hasLatitude() && it.hasLongitude() && (country == null || it.countryCode.equals(country, ignoreCase = true))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, MAX_RESULTS, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) = done(pick(addresses))

                override fun onError(errorMessage: String?) = done(null)
            })
        } else {
            // The blocking form asks the geocoder service, so it runs off the main thread.
            Thread {
                val found = try {
                    @Suppress("DEPRECATION")
                    pick(geocoder.getFromLocationName(query, MAX_RESULTS))
                } catch (e: IOException) {
                    null
                }
                done(found)
            }.start()
        }
    }

    private fun finishWithPlace(name: String, address: String, latLng: LatLng, geocoded: Address?) {
        val placeAddress = address.ifEmpty { geocoded?.getAddressLine(0) }
        // The Places service lists every type it assigns to a place. In this stub the list holds
        // at most the two ticked types, and it is always empty for a city, since no boxes are
        // shown then.
        val types = buildList {
            if (schoolBox?.isChecked == true) add(Place.TYPE_SCHOOL)
            if (universityBox?.isChecked == true) add(Place.TYPE_UNIVERSITY)
        }
        // The Places service issues its own place ids. This stub instead uses a type 3 UUID string
        // built from the values below, so changing one character of the address or one coordinate
        // digit gives the same place a different id.
        val place = Place(
            // The same name, address and location always give the same id.
            id = UUID.nameUUIDFromBytes("$name|$placeAddress|${latLng.latitude},${latLng.longitude}".toByteArray()).toString(),
            name = name,
            address = placeAddress,
            latLng = latLng,
            placeTypes = types,
            websiteUri = websiteField?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) },
            phoneNumber = phoneField?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
        )
        setResult(RESULT_OK, Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE, place))
        finish()
    }

    private fun finishWithError(message: String) {
        setResult(
            PlaceAutocomplete.RESULT_ERROR,
            Intent()
                .putExtra(PlaceAutocomplete.EXTRA_STATUS_CODE, CommonStatusCodes.ERROR)
                .putExtra(PlaceAutocomplete.EXTRA_STATUS_MESSAGE, message),
        )
        finish()
    }

    private companion object {
        const val MAX_RESULTS = 5
    }
}
