/*
 * Drives the registration wizard ActivityRegisterUserInfo through Robolectric, from its first page
 * to the buy dialog and the browser intent it ends with. At each step it checks what the widgets
 * show, what lands in shared preferences, and what the test server recorded under the user's
 * token. Every test first calls open, which stores the activity in the wizard field that the
 * private helpers read, so page3, buy and paymentPage only work after open. The static currentPage
 * tells which wizard page is showing: 0 is the first and 2 is the diet-type page.
 */
package com.my.rejim;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.callbacks.dialogs.BuyDialog;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.FirstEntryDialog;
import app.callbacks.dialogs.OtherOrgansDialog;
import app.callbacks.dialogs.SampleRejimDialog;
import app.core.DietAdapter;
import app.diet.DietTypeFragment;
import app.diet.MobilityFragment;
import app.diet.PhysicalInfoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends JobTest {
    /**
     * Compared with the ErrorDialog's text character for character, so it must match the app's
     * string exactly.
     */
    private static final String CHECK_NETWORK = "لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.";
    /**
     * Set by open and read by every helper below, so each helper acts on the most recently opened
     * wizard.
     */
    private ActivityRegisterUserInfo wizard;

    private ActivityRegisterUserInfo open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist on return. A null intent gives the normal start; the reminder test passes an
        // intent with the UserRegister extra instead.
        return wizard = Robolectric.buildActivity(ActivityRegisterUserInfo.class, intent).setup().get();
    }

    /** Saves page 2 and waits for the server's answer to bring page 3. */
    private DietTypeFragment page3() throws InterruptedException {
        // Page 2's next card sends the profile to the server. Page 3 appears only after the
        // answer, so the helper waits for currentPage to reach 2.
        wizard.secondFragment.nextCard.performClick();
        waitUntil("page 3", () -> ActivityRegisterUserInfo.currentPage == 2);
        // Page 3 is found by type among the fragments the activity's FragmentManager holds,
        // because the wizard exposes no field for it.
        for (Object f : wizard.getSupportFragmentManager().getFragments())
            if (f instanceof DietTypeFragment) return (DietTypeFragment) f;
        // Reached when currentPage is 2 but no DietTypeFragment is attached.
        throw new AssertionError("no page 3");
    }

    private BuyDialog buy(DietTypeFragment page3) {
        // The button opens BuyDialog, and the helper takes it as the latest dialog Robolectric
        // recorded, so no other dialog may open between the click and the cast.
        page3.receiveMyDiet.performClick();
        return (BuyDialog) ShadowDialog.getLatestDialog();
    }

    private String paymentPage() {
        // Takes the next started activity from the queue. The three checks below define a payment:
        // a VIEW intent, isOk set to 1 in the isBuyingTrue preferences, and the wizard finishing.
        // The intent's data string is returned for comparison.
        Intent browser = shadowOf(wizard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(1, prefs("isBuyingTrue").getInt("isOk", 0));
        assertTrue(wizard.isFinishing());
        return browser.getDataString();
    }

    private static void touch(View view) {
        // A DOWN then an UP at (1,1) lets a touch listener on the view see a full tap, which
        // performClick does not deliver because it calls only the click listener.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String text(Dialog dialog) {
        // The cast makes the test fail with ClassCastException when the latest dialog is not an
        // ErrorDialog.
        return ((ErrorDialog) dialog).errorText.getText().toString();
    }

    @Test
    public void freshInstallReachesThePaymentPageOfTheChosenPack() throws Exception {
        open(null);
        PhysicalInfoFragment body = wizard.firstFragment;
        body.maleCard.performClick();
        body.agePicker.setValue(40);
        // setValue alone does not notify the listener, so the test calls the picker's change
        // listener itself, with 25 as the old value and 40 as the new one, as a user's scroll
        // would.
        shadowOf(body.agePicker).getOnValueChangeListener().onValueChange(body.agePicker, 25, 40);
        body.weightPicker.selectValue(90);
        body.heightPicker.selectValue(180);
        // The choices above reach the server as sex 1, year 40, weight 90 and height 180.
        body.nextButton.performClick();
        MobilityFragment mobility = wizard.secondFragment;
        // The three-or-four card and wrist 17 reach the server as activity 3 and hand 17.
        mobility.threeOrFourCard.performClick();
        mobility.wristPicker.selectValue(17);
        DietTypeFragment page3 = page3();

        // The wizard saves its token as a long. Its decimal text must have 14 digits and is the
        // key under which the server's records are read.
        String token = String.valueOf(prefs("userInformation").getLong("token", 0));
        assertEquals(14, token.length());
        Map<String, String> sent = server.profile(token);
        // Joining all six fields into one string makes a failure show every sent value at once.
        assertEquals("1 40 90 180 3 17", String.join(" ", sent.get("sex"), sent.get("year"),
                sent.get("weight"), sent.get("height"), sent.get("activity"), sent.get("hand")));
        assertEquals("انتخاب رژیم", wizard.toolbarTitle.getText().toString());
        // Page 3's figures must equal the values the server holds for this profile, with the unit
        // text and spacing the fragment appends.
        assertEquals(sent.get("bmi"), page3.bmiText.getText().toString());
        assertEquals(sent.get("VaznEdeal") + " کیلوگرم ", page3.idealWeightText.getText().toString());
        assertEquals(sent.get("x1") + "تا" + sent.get("x2") + " کیلوگرم ", page3.baze_vazn.getText().toString());
        assertEquals(sent.get("calorie") + " کیلوکالری ", page3.calorieText.getText().toString());
        // The page 1 weight is also stored as entry 1 of the weight history.
        assertEquals(90, prefs("weight_list").getInt("1", 0));

        // The weight is picked and the second delete-weight button tapped. The wait below expects
        // the server's global field to become 2, and the layout B test expects 3 after the third
        // button.
        page3.weight.selectValue(90);
        touch(page3.btnDeleteWeight2);
        BuyDialog buy = buy(page3);
        // The level reaches the server asynchronously, so the test waits for it before choosing a
        // pack.
        waitUntil("the level to reach the server", () -> "2".equals(server.profile(token).get("global")));
        buy.oneMonthCard.performClick();
        if (buy.paymentCard != null) buy.paymentCard.performClick(); // layout B: the card picks, then pay
        assertEquals("https://r2.vendor.example/24000/request.php", paymentPage());
    }

    @Test
    public void offlineSecondPageShowsTheErrorAndSendsNothing() throws Exception {
        // Page 1 is left at its defaults, and the network goes off only before page 2, so the
        // failure happens while sending the profile.
        open(null).firstFragment.nextButton.performClick();
        offline();
        wizard.secondFragment.nextCard.performClick();
        // After the failure the error is shown, the progress dialog is closed, no token is saved,
        // and the wizard stays on page 2, whose index is 1.
        assertEquals(CHECK_NETWORK, text(ShadowDialog.getLatestDialog()));
        assertFalse(wizard.progressDialog.isShowing());
        assertEquals(0, prefs("userInformation").getLong("token", 0));
        assertEquals(1, ActivityRegisterUserInfo.currentPage);

        // left and opened again, the wizard starts over at page 1
        wizard.finish();
        // A hidden saveText together with currentPage 0 is taken as the sign of the first page.
        assertEquals(View.INVISIBLE, open(null).saveText.getVisibility());
        assertEquals(0, ActivityRegisterUserInfo.currentPage);
    }

    @Test
    public void unknownWristSendsZeroAndLayoutAOpensThePackTapped() throws Exception {
        prefs("userInformation").edit().putLong("token", 22222222222222L).apply(); // even: layout A
        open(null).firstFragment.nextButton.performClick();
        // Ticking wristCheck sends hand 0 and stores wrist 0, and moreFourCheck sends activity 4,
        // as the assertions after page 3 check.
        wizard.secondFragment.wristCheck.performClick();
        wizard.secondFragment.moreFourCheck.performClick();
        // The profile checks run after page 3 loads, so they see what page 2 already sent.
        BuyDialog buy = buy(page3());
        assertEquals("0", server.profile("22222222222222").get("hand"));
        assertEquals("4", server.profile("22222222222222").get("activity"));
        assertEquals(0, prefs("userInformation").getInt("wrist", -1));
        assertEquals("A", buy.layout);

        buy.sampleRejimCard.performClick();
        // The sample card must not start the payment. Its SampleRejimDialog is searched for among
        // all shown dialogs instead of being taken as the latest, and the last match is kept.
        assertNull(shadowOf(wizard).getNextStartedActivity());
        SampleRejimDialog sample = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SampleRejimDialog) sample = (SampleRejimDialog) d;
        // Copied into an effectively final local so the lambda below can read it.
        SampleRejimDialog shown = sample;
        // foodAdapter stays null until the day's meals arrive. Every meal string must then be
        // non-blank.
        waitUntil("day 1's meals", () -> shown.foodAdapter != null);
        for (String meal : ((DietAdapter) shown.foodAdapter).foods) assertFalse(meal.trim().isEmpty());

        // In layout A the pack card itself starts the payment, with no separate pay step.
        buy.threeMonthCard.performClick();
        assertEquals("https://r2.vendor.example/48000/request.php", paymentPage());
    }

    @Test
    public void otherBodySizesAreSavedFromWhereThePickersShow() throws Exception {
        open(null).firstFragment.nextButton.performClick();
        page3().otherSizeOrgans.performClick();
        OtherOrgansDialog organs = (OtherOrgansDialog) ShadowDialog.getLatestDialog();
        // Child 2 of sinePicker is tapped once, moving chest from 50 to 51 while kamar and lagan
        // stay at 50.
        organs.sinePicker.getChildAt(2).performClick(); // chest: "+" once
        organs.saveText.performClick();
        // The dialog closing is taken as the end of the save before the server's record is read.
        waitUntil("the save", () -> !organs.isShowing());
        Map<String, String> saved = server.profile(String.valueOf(prefs("userInformation").getLong("token", 0)));
        assertEquals("51 50 50", String.join(" ", saved.get("chest"), saved.get("kamar"), saved.get("lagan")));
        assertEquals(51, prefs("userInformation").getInt("chest", 0));
        assertEquals(50, prefs("userInformation").getInt("lagan", 0));
    }

    @Test
    public void layoutBPaysForThePackPicked() throws Exception {
        prefs("userInformation").edit().putLong("token", 11111111111111L).apply(); // odd: layout B
        open(null).firstFragment.nextButton.performClick();
        DietTypeFragment page3 = page3();
        // The third delete-weight button leads to global level 3 on the server.
        touch(page3.btnDeleteWeight3);
        BuyDialog buy = buy(page3);
        assertEquals("B", buy.layout);
        waitUntil("level 3 to reach the server", () -> "3".equals(server.profile("11111111111111").get("global")));
        buy.threeMonthCard.performClick();
        // In layout B the three-month card only ticks packTwoCheck and leaves packThreeCheck off.
        // Nothing starts until paymentCard is pressed.
        assertTrue(buy.packTwoCheck.isChecked() && !buy.packThreeCheck.isChecked());
        assertNull(shadowOf(wizard).getNextStartedActivity());
        buy.paymentCard.performClick();
        assertEquals("https://r2.vendor.example/48000/request.php", paymentPage());
    }

    @Test
    public void reminderOpensDiscountLayoutC() throws Exception {
        // With UserRegister set to "1", the wizard opens the buy dialog in layout C at once,
        // without walking the pages.
        open(new Intent(context(), ActivityRegisterUserInfo.class).putExtra("UserRegister", "1"));
        BuyDialog buy = (BuyDialog) ShadowDialog.getLatestDialog();
        assertEquals("C", buy.layout);
        // In layout C the pack is picked by its check box before paying.
        buy.packOneCheck.performClick();
        buy.paymentCard.performClick();
        assertEquals("https://pay.dietapp.example/14000/request.php", paymentPage());
    }

    @Test
    public void loginNeedsAPaidUsername() throws Exception {
        // yesButton on page 1 opens the FirstEntryDialog login path.
        open(null).firstFragment.yesButton.performClick();
        FirstEntryDialog login = (FirstEntryDialog) ShadowDialog.getLatestDialog();
        // A username the server has not marked paid fails with an ErrorDialog and leaves no token
        // saved.
        login.yesRegisterButton.performClick();
        login.usernameField.setText("sara");
        login.enterButton.performClick();
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertEquals("نام کاربری وارد شده صحیح نمی باشد!", text(ShadowDialog.getLatestDialog()));
        assertEquals(0, prefs("userInformation").getLong("token", 0));

        // Once the server marks the name paid, the same dialog is used for a second attempt.
        server.markPaid("sara");
        login.enterButton.performClick();
        // A one-slot array lets the lambda hand the intent out.
        Intent[] main = new Intent[1];
        waitUntil("the main screen", () -> (main[0] = shadowOf(wizard).getNextStartedActivity()) != null);
        assertEquals(ActivityMain.class.getName(), main[0].getComponent().getClassName());
        // Success starts ActivityMain with preUser 1, stores a 14-digit token with payment 1 and
        // limit 1, and closes the login dialog.
        assertEquals(1, main[0].getIntExtra("preUser", 0));
        assertEquals(14, String.valueOf(prefs("userInformation").getLong("token", 0)).length());
        assertEquals(1, prefs("userInformation").getInt("payment", 0));
        assertEquals(1, prefs("userInformation").getInt("limit", 0));
        assertFalse(login.isShowing());
    }
}
