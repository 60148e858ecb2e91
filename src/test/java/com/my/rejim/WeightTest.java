/*
 * Tests ActivityNewWeight, whose bar chart is built from numbered slots in two preferences:
 * weight_list holds the kg as an int and date_list holds epoch milliseconds as text. Each bar is
 * labelled with its slot's date in the Jalali calendar. The chart is filled either from slots
 * stored beforehand or from the history the server returns for the token, which the screen also
 * writes into the slots. store fills a slot, register adds a weight through NewWeightDialog, and
 * bars and labels read back what the chart holds.
 */
package com.my.rejim;

import android.icu.util.ULocale;
import android.icu.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.NewWeightDialog;
import app.diet.WeightListResponseHandler;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WeightTest extends JobTest {
    /**
     * A fixed token, so the server's records for it can be written and read directly.
     */
    private static final long TOKEN = 7001;

    private static ActivityNewWeight open() {
        return Robolectric.buildActivity(ActivityNewWeight.class).setup().get();
    }

    /** Stores a weight and its day (local noon) in a slot of the history. */
    private static void store(int slot, int kg, int year, int month, int day) {
        // Slot keys are the decimal slot numbers. commit writes synchronously, so a screen opened
        // next sees the value.
        prefs("weight_list").edit().putInt("" + slot, kg).commit();
        // The month argument is 1-based and GregorianCalendar's is 0-based, hence month - 1. For
        // example, store(1, 70, 2024, 3, 25) saves the milliseconds of 25 March 2024 at 12:00
        // local time.
        prefs("date_list").edit().putString("" + slot, "" + new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis()).commit();
    }

    private static List<Float> bars(ActivityNewWeight screen) {
        List<Float> bars = new ArrayList<>();
        // Only the first data set is read, and each entry's y is a weight.
        IBarDataSet set = screen.barChart.getBarData().getDataSets().get(0);
        for (int k = 0; k < set.getEntryCount(); k++) bars.add(set.getEntryForIndex(k).getY());
        return bars;
    }

    private static List<String> labels(ActivityNewWeight screen) {
        List<String> labels = new ArrayList<>();
        // The x axis formatter is asked for indices 0 to n-1, matching the bar positions. The
        // bound calls bars again on every pass.
        for (int k = 0; k < bars(screen).size(); k++) labels.add(screen.barChart.getXAxis().getValueFormatter().getFormattedValue(k));
        return labels;
    }

    /** The Jalali date of a stored slot's day, by Android's own Persian calendar (ICU). */
    private static String jalali(int slot) {
        // The Persian calendar keyword makes this ICU Calendar count Jalali years, months and
        // days.
        Calendar jalali = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        // A missing slot gives the default "", and parseLong then throws, so this helper suits
        // filled slots only.
        jalali.setTime(new Date(Long.parseLong(prefs("date_list").getString("" + slot, ""))));
        // MONTH is 0-based, hence the +1. The text has no zero padding, as in 1403/1/6.
        return jalali.get(Calendar.YEAR) + "/" + (jalali.get(Calendar.MONTH) + 1) + "/" + jalali.get(Calendar.DAY_OF_MONTH);
    }

    /** Opens the new-weight dialog, turns its picker to kg as a user's scroll does, and registers. */
    private static NewWeightDialog register(ActivityNewWeight screen, int kg) {
        screen.newWeightCard.performClick();
        NewWeightDialog dialog = (NewWeightDialog) ShadowDialog.getLatestDialog();
        dialog.weightPicker.setValue(kg);
        // setValue does not notify the listener, so the test calls it by hand with 75 as the old
        // value before pressing register.
        shadowOf(dialog.weightPicker).getOnValueChangeListener().onValueChange(dialog.weightPicker, 75, kg);
        dialog.registerCard.performClick();
        return dialog;
    }

    @Test
    public void historyFromTheServerThenANewWeight() throws Exception {
        // Two weights are sent to the server for this token before the screen opens, so its
        // history is expected to be 82 then 80.
        for (int kg : new int[]{82, 80}) new URL("https://weights.example/UpdateWeight.php?token=" + TOKEN + "&newWeight=" + kg).openStream().close();
        prefs("userInformation").edit().putLong("token", TOKEN).commit();
        ActivityNewWeight screen = open();
        // The chart has no data until the history request answers.
        waitUntil("the history", () -> screen.barChart.getBarData() != null);
        assertEquals(Arrays.asList(82f, 80f), bars(screen));
        // Comparing with the dates in slots 1 and 2 shows that the screen stored the server's
        // history into date_list.
        assertEquals(Arrays.asList(jalali(1), jalali(2)), labels(screen));

        NewWeightDialog dialog = register(screen, 78);
        waitUntil("the new bar", () -> bars(screen).size() == 3);
        assertEquals(78f, bars(screen).get(2), 0);
        assertEquals(jalali(3), labels(screen).get(2));
        assertFalse(dialog.isShowing());
        // The server ends with all three weights in order.
        assertEquals(Arrays.asList(82, 80, 78), server.weights("" + TOKEN));
    }

    @Test
    public void barsAreLabelledWithTheirJalaliDates() {
        store(1, 70, 2024, 3, 25);  // 6 Farvardin 1403
        store(2, 71, 2024, 3, 19);  // the last day of Esfand 1402, a common year
        store(3, 72, 2025, 3, 20);  // 30 Esfand 1403, a day only a leap year has
        ActivityNewWeight screen = open();
        assertEquals(Arrays.asList(70f, 71f, 72f), bars(screen));
        // Bars follow slot order, not date order: slot 2's day is earlier than slot 1's, yet it
        // comes second.
        assertEquals(Arrays.asList("1403/1/6", "1402/12/29", "1403/12/30"), labels(screen));
    }

    @Test
    public void aNewWeightTakesTheFirstFreeSlot() throws Exception {
        store(1, 70, 2024, 5, 1);
        store(3, 72, 2024, 5, 15);
        ActivityNewWeight screen = open();
        assertEquals(Arrays.asList(70f), bars(screen));  // the chart stops at the free slot

        register(screen, 75);
        // The new weight fills slot 2, the first gap, and the chart then runs on to slot 3.
        waitUntil("the new weight", () -> prefs("weight_list").contains("2"));
        assertEquals(75, prefs("weight_list").getInt("2", 0));
        assertEquals(Arrays.asList(70f, 75f, 72f), bars(screen));
    }

    @Test
    public void withoutNetworkTheErrorDialogAndOnAServerErrorTheToast() throws Exception {
        store(1, 70, 2024, 5, 1);
        ActivityNewWeight screen = open();
        // With the server stopped but the network on, the request fails and the screen answers
        // with a toast.
        server.stop();
        try {
            NewWeightDialog dialog = register(screen, 74);
            waitUntil("the error toast", () -> "خطا!".equals(ShadowToast.getTextOfLatestToast()));
            // After that failure the dialog stays open and slot 2 stays empty.
            assertTrue(dialog.isShowing());
            assertFalse(prefs("weight_list").contains("2"));
        } finally {
            // Restarting in finally keeps a failed assertion from leaving the server stopped.
            server.start();
        }
        // With the network off, pressing the card leaves an ErrorDialog as the latest dialog.
        offline();
        screen.newWeightCard.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
    }

    @Test
    public void aHistoryEntryWithoutAWholeWeightIsSkipped() {
        // Offline, so only the response fed in below fills the chart.
        offline();
        ActivityNewWeight screen = open();
        // The handler is called directly with two entries. The second's 70.5 is not a whole
        // number, so it is skipped, leaving one bar and no slot 2.
        new WeightListResponseHandler(screen).onResponse("[{\"date\":\"1714550400\",\"weight\":\"70\"},{\"date\":\"1714636800\",\"weight\":\"70.5\"}]");
        assertEquals(Arrays.asList(70f), bars(screen));
        assertFalse(prefs("weight_list").contains("2"));
    }
}
