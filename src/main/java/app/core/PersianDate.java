/*
 * Holds a date as public int fields. toString prints year, month and day zero-padded; for example,
 * year 1399, month 7 and day 3 give 1399-07-03. toJulianDay is a standalone calculation that
 * neither reads nor writes those fields.
 */
package app.core;

import android.annotation.SuppressLint;

public class PersianDate {
    public int weekOfYear;
    public int year;
    public int month;
    public int day;
    public int dayOfYear;
    public int weekday;
    public int hour;
    public int minute;
    public int second;
    public int flags;
    public int gregorianYear, gregorianMonth, persianYear, persianMonth, persianDay, march, leap;

    @Override
    @SuppressLint("DefaultLocale")
    public String toString ()
    {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    public int getDay() {
        return day;
    }

    // Julian day number of the given date; a zero last argument applies an extra correction
    public final int toJulianDay (int year, int month, int day,  int anno_att)
    {
        int N_Y_N, JY, JD;
        // Integer division truncates toward zero, so JY is -1 for months 1 and 2 and 0 for months
        // 3 to 12. This counts January and February as the 11th and 12th months of the previous
        // year, since month - 2 - JY * 12 gives 11 and 12 and year + JY drops by one.
        JY = (month - 14) / 12;
        N_Y_N = (year + 4800 + JY) * 1461 / 4;
        JD = (month - 2 - JY * 12) * 367 / 12 + N_Y_N - (year + 4900 + JY) / 100 * 3 / 4 + day - 32075;
        return (anno_att==0) ? JD - ((month - 8) / 6 + (year + 100100)) / 100 * 3 / 4 + 752 : JD;
    }

    public int getMonth(){
        return month;
    }

    public int getYear() {
        return year;
    }
}
