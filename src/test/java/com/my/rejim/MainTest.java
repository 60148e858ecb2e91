package com.my.rejim;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.callbacks.dialogs.BuyDialog;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.NoWeightLossDialog;
import app.callbacks.dialogs.ProfileDialog;
import app.callbacks.dialogs.RegisterUsernameDialog;
import app.callbacks.dialogs.SuccessDialog;
import app.core.RequestQueueHolder;
import app.diet.LoadInfoResponseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends JobTest {
    /**
     * The token is too large for an int, so it is stored with putLong and must survive as a long.
     */
    private static final long TOKEN = 12345678901234L;

    /** A registered user whose profile the wizard stored, with a plan of the given level. */
    private static void user(int plan, String gender) {
        // isFirst 1 marks the username step as done. limit and payment both hold the plan level
        // passed in.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("isFirst", 1).apply();
        prefs("userInformation").edit().putLong("token", TOKEN).putString("username", "testuser1")
                .putInt("weight", 80).putInt("height", 175).putInt("age", 30).putInt("wrist", 17)
                .putInt("mobility", 2).putString("gender", gender).putInt("payment", plan).putInt("limit", plan).apply();
    }

    /** The main screen, opened from the launcher or by the payment page's return link. */
    private static ActivityController<ActivityMain> main(String midpay) {
        // The midpay value is the amount paid, e.g. "24000" buys one month.
        Intent intent = midpay == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse("rejim://payment?midpay=" + midpay));
        return Robolectric.buildActivity(ActivityMain.class, intent).setup();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void mainShowsTodayAndTheWeeksOfThePlanAndRenewalRaisesThem() throws Exception {
        String today = server.todayMessage();
        user(1, "male");
        ActivityController<ActivityMain> controller = main(null);
        ActivityMain main = controller.get();
        waitUntil("today's message", () -> text(main.todayMessage).equals(today));
        for (int i = 0; i < 6; i++) main.nextImage.performClick();
        assertEquals("هفته پنجم", text(main.weekText));

        main.buyImage.performClick();
        BuyDialog buy = (BuyDialog) ShadowDialog.getLatestDialog();
        assertEquals("پکیج های تمدید رژیم", text(buy.titleText));
        // For a user who already has a plan, the buy dialog hides the sample diet card.
        assertEquals(View.GONE, buy.sampleRejimCard.getVisibility());
        buy.oneMonthCard.performClick();
        // Choosing one month opens the payment page whose path carries the 24000 amount.
        assertEquals("http://pay.app-server.example/24000/request.php", shadowOf(main).getNextStartedActivity().getDataString());
        controller.pause().stop();

        // Returning with midpay=24000 adds one month, raising limit from 1 to 2, so one more next
        // press reaches a later week.
        ActivityMain back = main("24000").get();
        assertEquals(2, prefs("userInformation").getInt("limit", 0));
        back.nextImage.performClick();
        assertEquals("هفته ششم", text(back.weekText));
        back.twoDayImage.performClick();
        Intent day = shadowOf(back).getNextStartedActivity();
        assertEquals(ActivityDiet.class.getName(), day.getComponent().getClassName());
        // twoDayImage in the week reached opens ActivityDiet for day 37.
        assertEquals(37, day.getIntExtra("day", 0));
    }

    @Test
    public void updateLimitAddsTheMonthsBoughtToThePlan() {
        offline();
        user(0, "male");
        ActivityMain main = main(null).get();
        // {plan before, months bought, plan after}
        int[][] cases = {{1, 1, 2}, {2, 1, 3}, {3, 1, 4}, {6, 1, 6}, {1, 2, 3}, {2, 2, 4}, {3, 2, 5}, {6, 2, 6},
                {1, 3, 4}, {3, 3, 6}, {6, 3, 6}, {0, 6, 6}, {4, 6, 6}};
        for (int[] c : cases) {
            // Before each call, limit holds the months just bought and payment holds the plan
            // before them, matching the two arguments.
            prefs("userInformation").edit().putInt("limit", c[1]).putInt("payment", c[0]).apply();
            main.updateLimit(c[0], c[1]);
            // Both stored values must equal the new plan. For {3, 2, 5}, plan 3 plus 2 months
            // gives 5. Results stop at 6, so {6, 3, 6} and {4, 6, 6} stay at 6.
            assertEquals(Arrays.toString(c), c[2], prefs("userInformation").getInt("limit", 0));
            assertEquals(Arrays.toString(c), c[2], prefs("userInformation").getInt("payment", 0));
        }
    }

    @Test
    public void paymentReturnCountsOnlyThePlanAmountsAfterAPaymentPage() throws Exception {
        String today = server.todayMessage();
        user(0, "male");
        int reports = server.payments().size();
        // {amount, payment page opened}: an amount of no plan, then a plan's amount with no page opened
        for (String[] c : new String[][]{{"30000", "1"}, {"24000", "0"}}) {
            prefs("isBuyingTrue").edit().putInt("isOk", Integer.parseInt(c[1])).apply();
            ActivityMain main = main(c[0]).get();
            waitUntil("today's message", () -> text(main.todayMessage).equals(today));
            // Neither case changes the plan or the week limit, and no dialog appears.
            assertEquals(0, prefs("userInformation").getInt("limit", 0));
            assertEquals(0, main.weekLimit);
            assertEquals(null, ShadowDialog.getLatestDialog());
        }
        // Nor is any payment reported to the server.
        assertEquals(reports, server.payments().size());

        // {amount, months, weeks}
        for (String[] c : new String[][]{{"24000", "1", "4"}, {"19000", "1", "4"}, {"48000", "3", "14"},
                {"39000", "3", "14"}, {"66000", "6", "27"}, {"54000", "6", "27"}}) {
            // Each amount starts from no plan, so the stored limit equals the months that amount
            // buys. Two different amounts map to each of 1, 3 and 6 months.
            prefs("userInformation").edit().putInt("limit", 0).putInt("payment", 0).apply();
            prefs("isBuyingTrue").edit().putInt("isOk", 1).apply();
            Dialog before = ShadowDialog.getLatestDialog();
            int sent = server.payments().size();
            ActivityMain main = main(c[0]).get();
            int months = Integer.parseInt(c[1]);
            assertEquals(c[0], months, prefs("userInformation").getInt("limit", 0));
            assertEquals(c[0], months, prefs("userInformation").getInt("payment", 0));
            // The weeks unlocked follow the months: 1 month gives 4, 3 give 14 and 6 give 27.
            assertEquals(c[0], Integer.parseInt(c[2]), main.weekLimit);
            // The return resets isOk to 0. That is the state in which the first loop showed a
            // plan's amount is no longer counted.
            assertEquals(c[0], 0, prefs("isBuyingTrue").getInt("isOk", 1));
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(c[0], shown != before && shown instanceof SuccessDialog && shown.isShowing());
            waitUntil("payment.php", () -> server.payments().size() > sent);
            // The report sent to payment.php carries the months bought as payment_type.
            assertEquals(c[0], c[1], server.payments().get(sent).get("payment_type"));
        }
    }

    @Test
    public void usernameNeedsEightLettersAndAFreeName() throws Exception {
        // Marks "takenname" on the server so the availability check refuses it.
        server.markPaid("takenname");
        user(1, "male");
        // isFirst 0 makes the main screen open the username dialog.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("isFirst", 0).apply();
        main(null);
        RegisterUsernameDialog dialog = (RegisterUsernameDialog) ShadowDialog.getLatestDialog();

        // " short12 " is nine characters with its spaces but seven without them, and it is
        // refused, so spaces do not count toward the eight.
        dialog.usernameField.setText(" short12 ");
        dialog.enterButton.performClick();
        assertEquals("نام کاربری باید حداقل شامل 8 حرف باشد", text(((ErrorDialog) ShadowDialog.getLatestDialog()).errorText));

        dialog.usernameField.setText("takenname");
        dialog.enterButton.performClick();
        // The taken-name check goes to the server, so its error arrives later and is polled for.
        waitUntil("the taken name refused", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog
                && text(((ErrorDialog) ShadowDialog.getLatestDialog()).errorText).startsWith("این نام کاربری از قبل وجود دارد"));

        dialog.usernameField.setText("newuser12");
        dialog.enterButton.performClick();
        waitUntil("the name registered", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        // A free name of eight or more letters closes the dialog, stores the name, sets isFirst to
        // 1 and appears in the latest payment record on the server.
        assertFalse(dialog.isShowing());
        assertEquals("newuser12", prefs("userInformation").getString("username", ""));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context()).getInt("isFirst", 0));
        assertEquals("newuser12", server.payments().get(server.payments().size() - 1).get("username"));
    }

    @Test
    public void profileSaveSendsAndReloadsEachGender() throws Exception {
        // {stored gender, radio clicked, gender saved, sex sent, gender shown after reload}
        Object[][] cases = {{"male", R.id.femaleradio, "female", "0", "زن"}, {"female", R.id.maleradio, "male", "1", "مرد"}};
        for (Object[] c : cases) {
            // Each case starts from the stored gender and then clicks the radio button for the
            // other one.
            user(1, (String) c[0]);
            ActivityMain main = main(null).get();
            main.drawerButton.performClick();
            main.navProfile.performClick();
            ProfileDialog profile = (ProfileDialog) ShadowDialog.getLatestDialog();
            profile.editButton.performClick();
            profile.findViewById((Integer) c[1]).performClick();
            profile.saveButton.performClick();
            waitUntil("the profile saved", () -> !profile.isShowing());
            assertEquals(c[2], prefs("userInformation").getString("gender", ""));
            // The server receives sex as "1" for male and "0" for female.
            assertEquals(c[3], server.profile(String.valueOf(TOKEN)).get("sex"));

            // a returning user's profile comes back from loadInfo.php
            prefs("userInformation").edit().putString("profile_state", "ok").apply();
            // With profile_state "ok", opening the profile fetches it again, and a new dialog
            // shows the saved gender.
            main.navProfile.performClick();
            waitUntil("the profile reloaded", () -> ShadowDialog.getLatestDialog() instanceof ProfileDialog
                    && ShadowDialog.getLatestDialog() != profile);
            assertEquals(c[4], text(((ProfileDialog) ShadowDialog.getLatestDialog()).genderView));
        }
    }

    @Test
    public void noWeightLossOnDayEightSaysTheDietIsUpdatedOnlyWhenItIs() throws Exception {
        user(1, "male");
        ActivityMain main = main(null).get();
        main.nextImage.performClick();
        // The first day of the second week is day eight, which opens the no-weight-loss dialog.
        main.firstDayImage.performClick();
        NoWeightLossDialog dialog = (NoWeightLossDialog) ShadowDialog.getLatestDialog();
        boolean[] finished = new boolean[1];
        // Volley calls finished listeners for failed requests as well as successful ones, so this
        // flags the end of the updateDiet call while the server is down.
        RequestQueueHolder.getInstance(context()).getRequestQueue().addRequestFinishedListener(request -> finished[0] |= request.getUrl().contains("updateDiet"));
        server.stop();
        try {
            dialog.noLossButton.performClick();
            waitUntil("the failed request", () -> finished[0]);
            // A failed request leaves the dialog open, with no other dialog on top of it.
            assertTrue(dialog.isShowing());
            assertEquals(dialog, ShadowDialog.getLatestDialog());
        } finally {
            // The server is restarted even if an assertion fails, so later tests can still reach
            // it.
            server.start();
        }

        dialog.noLossButton.performClick();
        waitUntil("the success message", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        assertFalse(dialog.isShowing());
        // After success, the server's profile records noloss as "1".
        assertEquals("1", server.profile(String.valueOf(TOKEN)).get("noloss"));
    }

    @Test
    public void aProfileWithoutBodySizesIsStoredAndOpensTheWeightScreen() throws Exception {
        offline();
        user(1, "male");
        ActivityMain main = main(null).get();
        // The handler is called directly while offline. Empty chest, kamar and lagan are stored as
        // 0, sex "0" becomes female, and the weight opens weight_list under key "1".
        new LoadInfoResponseHandler(main, 2).onResponse(new JSONArray("[{\"global\":\"2\",\"weight\":\"84\",\"height\":\"175\","
                + "\"sex\":\"0\",\"hand\":\"17\",\"year\":\"31\",\"activity\":\"3\",\"chest\":\"\",\"kamar\":\"\",\"lagan\":\"\"}]"));
        assertEquals(84, prefs("userInformation").getInt("weight", 0));
        assertEquals("female", prefs("userInformation").getString("gender", ""));
        assertEquals(0, prefs("userInformation").getInt("chest", -1));
        assertEquals(84, prefs("weight_list").getInt("1", 0));
        // Storing the profile then opens the new-weight screen.
        assertEquals(ActivityNewWeight.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerButtonOpensAndClosesTheDrawerOfBothScreens() {
        offline();
        user(1, "male");
        ActivityMain main = main(null).get();
        ActivityDiet diet = Robolectric.buildActivity(ActivityDiet.class, new Intent().putExtra("day", 1)).setup().get();
        View[][] screens = {{main.drawerButton, main.drawerLayout}, {diet.drawerButton, diet.drawerLayout}};
        for (View[] screen : screens) {
            for (boolean open : new boolean[]{true, false}) {
                // Each press toggles the drawer: the first opens it on the right and the second
                // closes it.
                screen[0].performClick();
                // Thirty frames of 20 ms, 600 ms in all, let the slide finish before the drawer's
                // state is checked.
                for (int frame = 0; frame < 30; frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    screen[1].computeScroll(); // as each frame's drawing does: the drawer slides on
                }
                assertEquals(open, ((android.support.v4.widget.DrawerLayout) screen[1]).isDrawerOpen(Gravity.RIGHT));
            }
        }
    }
}
