package com.fenreno.timetable.app.entity.cloud.country;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenreno.timetable.R;

import de.fenreno.cloudapi.dto.institutions.CountryDto;

import java.util.List;

import timber.log.Timber;

//
// Klasse für die Darstellung der einzelnen Elemente (Länder) in der Ländertabelle
//
public class CountryAdapter extends BaseAdapter  {
	
	private Activity mActivity;
	private List<CountryDto> mCountries;
	private boolean expandable;

	public CountryAdapter(Activity activity, List<CountryDto> countries, boolean expandable) {
		super();
		
		this.mActivity = activity;
		this.mCountries = countries;
		this.expandable = expandable;
	}

	/**
	 * When expandable, one extra row follows the last country for "show all", so an empty list
	 * still yields a count of 1.
	 */
	@Override
	public final int getCount() {

		if (expandable) {
			// "Zeige alle Länder" Zeile anhängen
			return mCountries.size() + 1;
		}

		return mCountries.size();
	}

	/**
	 * Any position at or past the list size returns null, and getView renders that null as the
	 * "show all" row.
	 */
	@Override
	public final CountryDto getItem(int position) {

		// Spezielle Behandlung für "Zeige alle Länder" Zeile
		if (position >= mCountries.size()){
			return null;
		}
		
		return mCountries.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot be used to tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is ignored, so no view state
		// carries over between rows.
		CountryDto countryDto = getItem(position);
		
		// Textview zum Anzeigen des Ländernamens anlegen
		TextView textview = new TextView(mActivity);
		
		// Optionen für die Textview gesetzt (Größe des Textes und Position) 
		textview.setTextSize(20);
		textview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		// A country whose name is null is also shown as the "show all" row.
		if (countryDto == null || countryDto.getName() == null) {	// "Zeige alle Länder" Zeile
			textview.setText(R.string.show_full_country_list);	
		
			// Anpassen des Erscheinungsbildes, der Farben und des Abstands zum Rand
			textview.setTextColor(mActivity.getResources().getColor(R.color.primaryColor));
			textview.setPadding(15, 25, 15, 25);
		} else {

			String name = countryDto.getNativeName();
			Timber.d("Name is " + name);

			textview.setText(name);
			textview.setPadding(15, 15, 15, 15);
		}

		return textview;
	}
}
