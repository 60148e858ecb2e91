/*
 * Robolectric tests of the diet-day screen and its replacement screen. Meal text comes from the
 * server or from the rejim_text preferences cache. It is cut at six meal headings into one row per
 * meal, and each row is bound through the list's own adapter so its text and icon can be checked.
 * The tests cover a day loaded online and then shown again offline from the cache, and the error
 * shown when neither source exists. They also cover the sample diet's replacements, the four
 * parsers, and a profile whose weight is not a whole number.
 */
package com.my.rejim;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.SampleRejimDialog;
import app.core.DietAdapter;
import app.diet.UserInfoResponseListener;
import app.diet.ReplaceFoodFragment;
import app.diet.ReplaceFoodFragment1;
import app.diet.ReplaceFoodFragment2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DietDayTest extends JobTest {
    /**
     * One heading per meal, in the same order as the icons in rows(). Each heading must be
     * followed by a newline in the text.
     */
    private static final String[] MARKERS = {"صبحانه :", "میان وعده اول :", "نهار :", "میان وعده دوم :", "شام :", "میان وعده سوم :"};

    /** The rows as the list's adapter binds them: each meal's text, checked against its icon. */
    private static List<String> rows(RecyclerView list) {
        int[] icons = {R.drawable.bm_sobhane, R.drawable.bm_mianvade1, R.drawable.bm_nahar, R.drawable.bm_mian_vade2, R.drawable.bm_sham, R.drawable.bm_mian_vade3};
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int k = 0; k < adapter.getItemCount(); k++) {
            // A fresh holder for each position is created and bound by the adapter itself, so rows
            // can be read without the list laying them out.
            DietAdapter.FoodViewHolder row = (DietAdapter.FoodViewHolder) adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, k);
            // Each position must carry its own icon, e.g. position 2 must show bm_nahar.
            assertEquals(icons[k], shadowOf(row.foodImage.getDrawable()).getCreatedFromResId());
            rows.add(row.foodText.getText().toString());
        }
        return rows;
    }

    /** Six rows, each the lines between its meal's marker and the next (the text may be trimmed). */
    private static void assertMenu(String text, List<String> rows) {
        assertEquals(6, rows.size());
        for (int k = 0; k < 6; k++) {
            // A newline is added to the text so the last meal, which ends the text with no
            // newline, still matches the heading, newline, row, newline pattern.
            assertTrue(rows.get(k), !rows.get(k).isEmpty() && (text + "\n").contains(MARKERS[k] + "\n" + rows.get(k) + "\n"));
        }
    }

    private static ActivityDiet openDay(int day) {
        return Robolectric.buildActivity(ActivityDiet.class, new Intent(context(), ActivityDiet.class).putExtra("day", day)).setup().get();
    }

    private static RecyclerView tab(ActivityReplaceFood screen, int k) {
        screen.tabLayout.getTabAt(k).select();
        // The main looper is run so the selected page's fragment has its view before the list is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen.pagerAdapter.fragments.get(k).getView().findViewById(R.id.recycler_view_food);
    }

    @Test
    public void dietDayThenItsReplacementsThenTheCache() throws Exception {
        ActivityDiet diet = openDay(3);
        assertEquals(" رژیم روز 3", diet.titleText.getText().toString());
        waitUntil("the day's meals", () -> diet.foodRecycler.getAdapter() != null);
        List<String> meals = rows(diet.foodRecycler);
        // Loading the day also caches its text under "3_diet_rejim", and the rows must be cut from
        // that text.
        assertMenu(prefs("rejim_text").getString("3_diet_rejim", ""), meals);

        diet.replaceFoodCard.performClick();
        ActivityReplaceFood screen = Robolectric.buildActivity(ActivityReplaceFood.class, shadowOf(diet).getNextStartedActivity()).setup().get();
        for (int k = 0; k < 3; k++) {
            List<String> replacement = rows(tab(screen, k));
            assertMenu(prefs("rejim_text").getString("3_jaygozin" + (k + 1), ""), replacement);
            // Each replacement set must differ from the day's own meals.
            assertNotEquals(meals, replacement);
        }

        // With the network off, the same day must be rebuilt from the cache alone, giving
        // identical rows and no error dialog.
        offline();
        ActivityDiet again = openDay(3);
        assertEquals(meals, rows(again.foodRecycler));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theParsersCutTheTextAtTheSixMarkers() {
        String s = "\n";
        List<String> expected = new ArrayList<>();
        for (int k = 0; k < 6; k++) {
            // Each body has a leading space, a second line and a trailing space. The body " food
            // 0\nmore 0 \n" must become "food 0\nmore 0", so the parsers trim each body but keep
            // its inner newline.
            s += MARKERS[k] + "\n food " + k + "\nmore " + k + " \n";
            expected.add("food " + k + "\nmore " + k);
        }
        // All four parsers must cut the same text in the same way.
        assertEquals(expected, new ActivityDiet().parseMeals(s));
        assertEquals(expected, new ReplaceFoodFragment1().parseMeals(s));
        assertEquals(expected, new ReplaceFoodFragment2().parseMeals(s));
        assertEquals(expected, new ReplaceFoodFragment().parseMeals(s));
    }

    @Test
    public void withoutNetworkOrCacheTheErrorDialogShows() {
        offline();
        ActivityDiet diet = openDay(4);
        // Day 4 was never cached and the device is offline, so an error dialog is showing and the
        // list gets no adapter.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.", ((ErrorDialog) error).errorText.getText().toString());
        assertNull(diet.foodRecycler.getAdapter());

        error.dismiss();
        // The replacement card is refused in the same way: another dialog shows and no screen is
        // started.
        diet.replaceFoodCard.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(diet).getNextStartedActivity());
    }

    @Test
    public void theSampleDietsReplacementsAreDayOnesFromTheServer() throws Exception {
        ActivityDiet host = openDay(2);
        SampleRejimDialog sample = new SampleRejimDialog(host, R.style.DialogTheme);
        sample.show();
        sample.replaceFoodCard.performClick();
        ActivityReplaceFood screen = Robolectric.buildActivity(ActivityReplaceFood.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The expected replacements are read straight from the server's day 1 answer, a JSON array
        // whose first object holds the diet_jaigozin texts.
        String day1 = new String(new URL("http://diet-api.example/dietday.php?day=1").openStream().readAllBytes(), StandardCharsets.UTF_8);
        for (int k = 0; k < 3; k++) {
            RecyclerView list = tab(screen, k);
            waitUntil("replacement " + (k + 1), () -> list.getAdapter() != null);
            assertMenu(new JSONArray(day1).getJSONObject(0).getString("diet_jaigozin" + (k + 1)), rows(list));
        }
        // Sample replacements are shown without being cached under day 1's keys.
        assertFalse(prefs("rejim_text").contains("1_jaygozin1"));
    }

    @Test
    public void aProfileWithADecimalWeightIsNotStored() throws Exception {
        offline();
        ActivityDiet diet = openDay(1);
        // The response listener is fed a weight of "72.5" directly while offline. The weight is
        // not stored, weight_list gets no entry, no screen opens and the activity keeps running.
        new UserInfoResponseListener(diet, 2).onResponse(new JSONArray("[{\"global\":\"1\",\"weight\":\"72.5\",\"height\":\"170\","
                + "\"sex\":\"1\",\"hand\":\"16\",\"year\":\"40\",\"activity\":\"2\",\"chest\":\"0\",\"kamar\":\"0\",\"lagan\":\"0\"}]"));
        assertFalse(prefs("userInformation").contains("weight"));
        assertFalse(prefs("weight_list").contains("1"));
        assertNull(shadowOf(diet).getNextStartedActivity());
        assertFalse(diet.isFinishing());
    }
}
