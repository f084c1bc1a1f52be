package com.fenreno.utilities.dateandtime;

import android.content.SharedPreferences;

import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.WeekFields;

/**
 * A set of week types held as bit flags and interpreted through the A/B and C/D settings in shared
 * preferences. Flags 0 (ALL) match every week.
 */
public class Week {
    private final SharedPreferences preferences;
    private Integer weekFlags;

    public Week(final SharedPreferences preferences) {
        this(preferences, WeekType.ALL);
    }

    public Week(SharedPreferences preferences, int weekFlags) {
        this.preferences = preferences;
        this.weekFlags = weekFlags;
    }

    public Week(SharedPreferences preferences, WeekType weekType) {
        this(preferences, weekType.getValue());
    }

    public Week(SharedPreferences preferences, LocalDate date) {
        this(preferences, getWeekType(date, preferences));
    }

    public int getFlags() {
        return weekFlags;
    }

    /**
     * The copy shares the same preferences instance; only the flags value is copied.
     */
    @Override
    public Week clone() {
        return new Week(preferences, getFlags());
    }

    /**
     * Indicates, if there are only two weeks. (week a or b)
     *
     * @param p shared preferences instance
     * @return true = ab enabled
     */
    public static boolean isAbEnabled(final SharedPreferences p) {
        return p.getBoolean("ab_enabled", false);
    }

    public static boolean isWeekA(final SharedPreferences p) {
        final boolean isAweek = p.getBoolean("a_is_even", false);
        i.a.b_2.a("Is week a even? %s", isAweek);
        return isAweek;
    }

    public static boolean isCdEnabled(final SharedPreferences p) {
        return p.getBoolean("cd_enabled", false);
    }

    public static boolean isPlusWeek(final SharedPreferences p) {
        return p.getBoolean("a_is_plus", false);
    }

    /**
     * The order matters. a_is_plus is flipped only while a_is_even still holds its old value. The
     * pair then steps (F,F) -> (T,F) -> (F,T) -> (T,T) -> (F,F), so the offset in getWeekType goes
     * 0, 1, 2, 3, 0.
     */
    public static void advanceWeek(final SharedPreferences p) {
        if (isWeekA(p)) {
            p.edit().putBoolean("a_is_plus", !isPlusWeek(p)).apply();
        }
        p.edit().putBoolean("a_is_even", !isWeekA(p)).apply();
    }

    private static WeekMode getWeekMode(SharedPreferences p) {
        // cd_enabled without ab_enabled gives NONE.
        if (isAbEnabled(p) && !isCdEnabled(p)) {
            return WeekMode.BIWEEKLY;
        } else if (isAbEnabled(p) && isCdEnabled(p)) {
            return WeekMode.FOURWEEKLY;
        }
        return WeekMode.NONE;
    }

    /**
     * Adds the given week type to the flags of this week.
     *
     * @param type the week type to add
     */
    public void addWeekType(final WeekType type) {
        weekFlags |= type.getValue();
    }

    /**
     * Determines if this object contains fixtures of the given week type
     *
     * @param weekType the type of week to look for
     * @return true if there are fixtures else false
     */
    public boolean includesWeekType(final WeekType weekType) {
        // WeekType.All overrides all other filters
        if (getFlags() == WeekType.ALL.getValue()) {
            return true;
        }
        switch (getWeekMode(preferences)) {
            case NONE:
                return true;
            case BIWEEKLY:
                // Week types two apart (A/C, B/D) count as the same week.
                final int rest = (weekType.getValue() << 2) % Integer.parseInt("1111", 2);
                if ((getFlags() & rest) == rest) {
                    return true;
                }
                break;
            case FOURWEEKLY:
                break;
        }
        // Otherwise every bit of weekType must be set, so AB needs both A and B.
        return (getFlags() & weekType.getValue()) == weekType.getValue();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (includesWeekType(WeekType.A)) {
            s.append("A");
        }
        if (includesWeekType(WeekType.B)) {
            s.append("B");
        }
        // C and D are listed only in four-week mode. In NONE mode every type matches, which gives
        // "AB".
        if (getWeekMode(preferences) == WeekMode.FOURWEEKLY) {
            if (includesWeekType(WeekType.C)) {
                s.append("C");
            }
            if (includesWeekType(WeekType.D)) {
                s.append("D");
            }
        }
        return s.toString();
    }

    public boolean hasAbEnabled() {
        return isAbEnabled(preferences);
    }

    public enum WeekType {
        A(0b0001),
        B(0b0010),
        C(0b0100),
        D(0b1000),
        AB(0b0011),
        /**
         * ALL is the empty mask 0. includesWeekType treats it as matching every type rather than
         * none.
         */
        ALL(0b0000);

        private final int value;

        WeekType(final int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Enum representing the different modes for calculating the actual week type
     */
    public enum WeekMode {
        /**
         * This mode indicated, that there are only one type of week.
         */
        NONE(0),
        /**
         * This mode indicates, that there are two types of weeks, most likely for A/B weeks.
         */
        BIWEEKLY(2),
        /**
         * This mode indicates, that there are four types of weeks (A to D).
         */
        FOURWEEKLY(4);

        private final int mode;

        WeekMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * Returns the active week.
     *
     * @param date The date to look after.
     * @param p    The preferences to read the active week.
     * @return the week type of the given date
     */
    public static WeekType getWeekType(LocalDate date, final SharedPreferences p) {
        final WeekFields localized = WeekFields.a(Locale.getDefault());
        int weekOfYear = date.a(localized.g());

        // Shift the week number according to the stored week offsets
        if (isWeekA(p)) {
            weekOfYear++;
        }
        if (isPlusWeek(p)) {
            weekOfYear += 2;
        }

        // Example: weekOfYear 10 with a_is_even set becomes 11. BIWEEKLY then gives A, and
        // FOURWEEKLY gives 11 % 4 = 3, which is C.
        switch (getWeekMode(p)) {
            case BIWEEKLY:
                if (weekOfYear % 2 == 1) {
                    return WeekType.A;
                } else {
                    return WeekType.B;
                }
            case FOURWEEKLY:
                switch (weekOfYear % 4) {
                    case 0:
                        return WeekType.D;
                    case 1:
                        return WeekType.A;
                    case 2:
                        return WeekType.B;
                    case 3:
                        return WeekType.C;
                }
            // NONE mode gives ALL, which matches every week.
            default:
                return WeekType.ALL;
        }
    }

    /**
     * This also advances the stored week offset in preferences. In FOURWEEKLY, D (8) becomes 16 %
     * 15 = 1 (A). In BIWEEKLY, A (1) becomes B (2) and B becomes 4 % 3 = 1 (A). ALL stays 0. NONE
     * returns this same object.
     */
    public final Week next() {
        advanceWeek(preferences);
        switch (getWeekMode(preferences)) {
            case BIWEEKLY:
                return new Week(preferences, (getFlags() << 1) % Integer.parseInt("11", 2));
            case FOURWEEKLY:
                return new Week(preferences, (getFlags() << 1) % Integer.parseInt("1111", 2));
            default:
                return this;
        }
    }

}
