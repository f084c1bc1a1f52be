/*
 * An Epoxy card inviting the user to help translate the app into the device language. The static
 * findTranslation picks the TranslationInfo for the default locale from a map, or returns null.
 * The constructor derives the link to open and a stable Epoxy id from that entry. bind fills in
 * the texts and progress bar and reports SHOWN. Each of the three buttons reports its own event,
 * removes the card through HomeCardHost and writes dismissal state to SharedPreferences under
 * CardPreferenceKeys.
 */
package com.fenreno.timetable.app.ui.home.models;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.ui.home.HomeCardHost;
import com.fenreno.timetable.app.ui.home.cards.util.CardPreferenceKeys;
import com.fenreno.timetable.misc.analytics.Reporter;
import com.fenreno.timetable.misc.crowdinapi.TranslationInfo;
import com.fenreno.timetable.misc.crowdinapi.TranslationNotFoundException;

import java.util.HashMap;
import java.util.Locale;

import logging.core.Logger;

/**
 * Card view with information about the translation.
 */
public class HomeTranslationModel extends EpoxyModel<CardView> {

    private final Context context;
    private final TranslationInfo translationInfo;
    private final String url;
    private final Reporter reporter;
    /**
     * The card writes its dismissal state here; the same keys from CardPreferenceKeys are meant to
     * be read back when deciding whether to show it again.
     */
    private final SharedPreferences preferences;
    private final HomeCardHost host;
    /**
     * Filled by ButterKnife.bind inside bind, so these views are null until the model has been
     * bound to a card.
     */
    @BindView(R.id.translation_status1)
    TextView translationIntro;
    @BindView(R.id.translation_progress)
    ProgressBar translationProgress;
    @BindView(R.id.translation_status2)
    TextView translationStatus;

    public HomeTranslationModel(final Context context, HomeCardHost host, final TranslationInfo translationInfo, Reporter reporter, SharedPreferences preferences) {
        super();
        this.context = context;
        this.host = host;
        this.translationInfo = translationInfo;
        this.reporter = reporter;
        this.preferences = preferences;

        // A code longer than two characters, such as zh-CN, links to the translation site's base
        // address. A two-letter code such as de gets the project page with that code appended.
        String languageOrUrl = translationInfo.getLanguageCode();
        if (languageOrUrl.length() > 2) {
            url = "http://translate.schedule.example";
        } else {
            url = "http://translate.schedule.example/project/schedule-app/" + translationInfo.getLanguageCode();
        }

        // The id joins the code and the progress, so de at 87 becomes de87. A change in progress
        // therefore gives a different id, and Epoxy treats it as a new model.
        id(translationInfo.getLanguageCode() + translationInfo.getProgress());

    }

    /**
     * Returns null for English or when no map entry matches. Otherwise it tries the bare language
     * code first, then a composed code.
     */
    public static TranslationInfo findTranslation(HashMap<String, TranslationInfo> allTranslations) {
        String languageAndCountry = Locale.getDefault().getLanguage();

        TranslationInfo info = null;
        Logger.info("Current language code is %s", languageAndCountry);

        // An English default locale never gets a translation card.
        if (languageAndCountry.equalsIgnoreCase("en")) {
            return null;
        }

        // An exact match on the bare language code, such as de, wins before any composed code is
        // tried.
        if (allTranslations.containsKey(languageAndCountry)) {
            info = allTranslations.get(languageAndCountry);
        } else {
            String language = languageAndCountry;
            String country = Locale.getDefault().getLanguage();

            // Builds a code of the form language-LANGUAGE, so sv becomes sv-SV here before the
            // mapping below.
            languageAndCountry += "-" + country.toUpperCase();
            // Rewrites composed codes to the keys used in the map: sv-SV becomes sv-SE, nb-NB
            // becomes no, in-IN becomes id, iw-IW becomes he and zh-ZH becomes zh-CN. The listed
            // no-op cases keep the composed code unchanged.
            if (languageAndCountry.equalsIgnoreCase("zh-ZH")) {
                languageAndCountry = "zh-CN";
            } else if (languageAndCountry.equalsIgnoreCase("iw-IW")) {
                languageAndCountry = "he";
            } else if (languageAndCountry.equalsIgnoreCase("pt-PT")) {
                // portuguese is kept as is
            } else if (languageAndCountry.equalsIgnoreCase("sv-SV")) {
                languageAndCountry = "sv-SE";
            } else if (languageAndCountry.equalsIgnoreCase("es-ES")) {
                languageAndCountry = "es-ES";
            } else if (languageAndCountry.equalsIgnoreCase("th-TH")) {
                // thailand and kannada won't match any special region
            } else if (languageAndCountry.equalsIgnoreCase("kn-KN")) {
                // kannada will be default
            } else if (languageAndCountry.equalsIgnoreCase("nb-NB")) {
                languageAndCountry = "no";
            } else if (languageAndCountry.equalsIgnoreCase("in-IN")) {
                languageAndCountry = "id";
            } else if (languageAndCountry.equalsIgnoreCase("ms-MS")) {
                // malay is default
            } else if (languageAndCountry.equalsIgnoreCase("bs-BS")) {
                // bosnian is default
            } else if (languageAndCountry.equalsIgnoreCase("mk-MK")) {
                // macedonian is default
            } else {
                // Unlisted combinations are only logged; the lookup below still runs with the
                // composed code.
                Logger.error(new TranslationNotFoundException(language, country));
            }

            if (allTranslations.containsKey(languageAndCountry)) {
                info = allTranslations.get(languageAndCountry);
            } else {
                // Reads the system locale, not the app's. Android N and later expose a locale list
                // whose first entry is used, and older versions use the single locale field.
                Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Resources.getSystem().getConfiguration().getLocales().get(0)
                        : Resources.getSystem().getConfiguration().locale;

                // Misses are recorded as an Answers custom event carrying both the composed code
                // and the system locale, and no card is shown.
                CustomEvent event = new CustomEvent("Translation not found");
                event.putCustomAttribute("country", languageAndCountry);
                event.putCustomAttribute("locale", locale.toString());
                Answers.getInstance().logCustom(event);
                return null;
            }
        }

        return info;
    }

    /**
     * Used by both the positive and the neutral button. It removes the card, then records a
     * version number and the current time. apply writes the values asynchronously.
     */
    private void dismissCard() {
        host.removeCard(this);
        final SharedPreferences.Editor editor = preferences.edit();
        // remember at which version and when the card was dismissed
        editor.putLong(CardPreferenceKeys.keyDismissedVersion(), 424L);
        editor.putLong(CardPreferenceKeys.keyDismissedAt(), System.currentTimeMillis());
        editor.apply();
    }

    @OnClick(R.id.translate_positive)
    void goToTranslation() {
        // The click is reported before the browser intent is started and the card is dismissed.
        reporter.reportCard(Reporter.CardEvent.CLICK_POSITIVE, translationInfo);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
        dismissCard();
    }

    @OnClick(R.id.translate_negative)
    void hideForever() {
        // Unlike dismissCard, this stores only the hide-forever flag and no version or time.
        host.removeCard(this);
        reporter.reportCard(Reporter.CardEvent.CLICK_NEGATIVE, translationInfo);
        preferences.edit().putBoolean(CardPreferenceKeys.keyHideForever(), true).apply();
    }

    @OnClick(R.id.translate_neutral)
    void hideUntilNextRelease() {
        // Shares dismissCard with the positive button; the only difference is the reported event.
        reporter.reportCard(Reporter.CardEvent.CLICK_NEUTRAL, translationInfo);
        dismissCard();
    }

    @Override
    public void bind(CardView card) {
        super.bind(card);
        // Rebinding looks up the @BindView fields and attaches the click listeners again on
        // whichever card Epoxy passes in.
        ButterKnife.bind(this, card);

        // Reported on every bind, so a card that Epoxy binds again is reported as shown again.
        reporter.reportCard(Reporter.CardEvent.SHOWN, translationInfo);

        translationIntro.setText(context.getString(R.string.translation_status_text_intro, translationInfo.getLanguageName()));
        translationStatus.setText(context.getString(R.string.translation_status_text_details, translationInfo.getLanguageName(), translationInfo.getProgress()));
        // The same progress value appears in the status text above and drives the progress bar.
        translationProgress.setProgress(translationInfo.getProgress());

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.card_translation;
    }
}
