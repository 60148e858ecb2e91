/*
 * Runs the diet app's main screen: a week selector with seven day buttons that open a day's diet,
 * a side drawer of profile, weight, rules, contact, share and rating items, and a block that
 * records a purchase when the screen is opened through a view link carrying a midpay query
 * parameter. onCreate binds every clickable view to this activity as its single click listener,
 * restores the saved week label and index, and queues Volley requests whose results go to separate
 * handler objects that receive this activity. onResume applies a pending purchase to the limit and
 * payment values in the userInformation preferences, then turns limit into weekLimit, which caps
 * how far the next-week arrow can go. onPause saves the week label and index so the next onCreate
 * can restore them.
 */
package com.my.rejim;

import app.util.Connectivity;
import android.support.v7.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import app.core.RequestQueueHolder;
import app.diet.TodayMessageHandler;
import app.diet.TodayMessageErrorHandler;
import app.diet.NoOpResponseHandler;
import app.diet.WeightListResponseListener;
import app.diet.MainErrorListenerNoOp;
import app.diet.MainErrorListenerIdle;
import app.diet.PurchaseClickListener;
import app.diet.ExerciseSaveHandler;
import app.diet.ReminderCancelTask;
import app.diet.SilentErrorListenerOne;
import app.diet.FaqResponseHandler;
import app.diet.SilentErrorListenerTwo;
import app.diet.LoadInfoResponseHandler;
import app.diet.SilentErrorListenerThree;
import app.callbacks.dialogs.BuyDialog;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.NoWeightLossDialog;
import app.callbacks.dialogs.PlainTextDialog;
import app.callbacks.dialogs.ProfileDialog;
import app.callbacks.dialogs.RegisterUsernameDialog;
import app.callbacks.dialogs.SuccessDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.my.rejim.other_classes.FontAwesome;

/**
 * Serves as the click listener for every view wired in onCreate; onClick tells them apart by view
 * id.
 */
public class ActivityMain extends AppCompatActivity implements View.OnClickListener {

    public ImageView firstDayImage, twoDayImage, threeDayImage, fourDayImage, fiveDayImage, sixDayImage, sevenDayImage, drawerButton, nextImage, preImage;
    public LinearLayout navHome, navProfile, navContactUs, navLaw, navWeight, navShare, navConversation, navComment;
    public TextView todayMessage;
    public CardView btnExercise, btnConversation;
    public FontAwesome buyImage;
    public DrawerLayout drawerLayout;

    /**
     * Twenty-seven week labels in order. onClick maps each label back to its 1-based week number,
     * so a label changed here must also change in that switch, and weekIndex indexes this array.
     */
    public String[] weekNames = new String[]{"هفته اول", "هفته دوم", "هفته سوم", "هفته چهارم", "هفته پنجم", "هفته ششم", "هفته هفتم", "هفته هشتم", "هفته نهم",
            "هفته دهم", "هفته یازدهم", "هفته دوازدهم", "هفته سیزدهم", "هفته چهاردهم", "هفته پانزدهم", "هفته شانزدهم", "هفته هفدهم", "هفته هجدهم"
            , "هفته نوزدهم", "هفته بیستم", "هفته بیست و یکم", "هفته بیست و دوم", "هفته بیست و سوم", "هفته بیست و چهارم", "هفته بیست و پنجم", "هفته بیست و ششم", "هفته بیست و هفتم"};
    /**
     * Index into weekNames for the week on screen, from 0 to 26; the next arrow also keeps it at
     * or below weekLimit. Saved in onPause and restored in onCreate.
     */
    public int weekIndex = 0;

    public TextView weekText;
    public Context context;
    public FirebaseAnalytics analytics;
    public SharedPreferences prefs;
    /**
     * payment holds the stored payment value while a purchase is applied in onResume; weekLimit is
     * derived from the stored limit in onResume and is 0 until then.
     */
    public int payment = 0, weekLimit = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        // The default preferences hold isFirst, the saved week label and index, and the
        // showLoseWeight marker used by the first-day button.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        analytics = FirebaseAnalytics.getInstance(context);
        // Written as the string "1" on every creation; it is not incremented.
        prefs.edit().putString("Count_Enter", "1").apply();
        Bundle data = getIntent().getExtras();

        // An extra preUser equal to 1 marks the user as already registered before the check below,
        // so the registration dialog is skipped on this same launch.
        if (data != null) {
            int preUser = data.getInt("preUser");
            if (preUser == 1) {
                SharedPreferences.Editor prefUserEdit = prefs.edit();
                prefUserEdit.putInt("isFirst", 1);
                prefUserEdit.apply();
            }
        }

        // With isFirst absent or 0, a registration dialog is shown; setCancelable(false) means
        // back presses and outside taps do not dismiss it.
        if (prefs.getInt("isFirst", 0) == 0) {//first login
            Dialog usernameDialog = new RegisterUsernameDialog(context);
            usernameDialog.setCancelable(false);
            usernameDialog.show();
        }


        // Each cast must match the view's type in activity_main, or a ClassCastException is thrown
        // here.
        firstDayImage = (ImageView) findViewById(R.id.imgFirstDay);
        twoDayImage = (ImageView) findViewById(R.id.imgTwoDay);
        threeDayImage = (ImageView) findViewById(R.id.imgThreeDay);
        fourDayImage = (ImageView) findViewById(R.id.imgFourDay);
        fiveDayImage = (ImageView) findViewById(R.id.imgFiveDay);
        sixDayImage = (ImageView) findViewById(R.id.imgSixDay);
        sevenDayImage = (ImageView) findViewById(R.id.imgSevenDay);
        drawerButton = (ImageView) findViewById(R.id.imgDrawer);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        weekText = (TextView) findViewById(R.id.txtWeek);

        nextImage = (ImageView) findViewById(R.id.imgNext);
        preImage = (ImageView) findViewById(R.id.imgPre);

        navHome = (LinearLayout) findViewById(R.id.nav_home);
        navProfile = (LinearLayout) findViewById(R.id.nav_profile);
        navContactUs = (LinearLayout) findViewById(R.id.nav_contact_us);
        navLaw = (LinearLayout) findViewById(R.id.nav_law);
        navWeight = (LinearLayout) findViewById(R.id.nav_weight);
        navShare = (LinearLayout) findViewById(R.id.nav_share);
        navConversation = (LinearLayout) findViewById(R.id.nav_conversation);
        navComment = (LinearLayout) findViewById(R.id.nav_comment);
        btnExercise = (CardView) findViewById(R.id.btnExercis);
        btnConversation = (CardView) findViewById(R.id.btnConversation);
        todayMessage = (TextView) findViewById(R.id.txtToDayMessage);
        buyImage = (FontAwesome) findViewById(R.id.imgBuy);

        // Every clickable view shares this activity as its listener; a new clickable view needs
        // both a line here and a case in onClick.
        firstDayImage.setOnClickListener(this);
        twoDayImage.setOnClickListener(this);
        threeDayImage.setOnClickListener(this);
        fourDayImage.setOnClickListener(this);
        fiveDayImage.setOnClickListener(this);
        sixDayImage.setOnClickListener(this);
        sevenDayImage.setOnClickListener(this);
        drawerButton.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        preImage.setOnClickListener(this);
        navHome.setOnClickListener(this);
        navProfile.setOnClickListener(this);
        navContactUs.setOnClickListener(this);
        navLaw.setOnClickListener(this);
        navWeight.setOnClickListener(this);
        navShare.setOnClickListener(this);
        navConversation.setOnClickListener(this);
        navComment.setOnClickListener(this);
        btnExercise.setOnClickListener(this);
        btnConversation.setOnClickListener(this);
        buyImage.setOnClickListener(this);

        // Shows the message cached under content in the today_message preferences right away, or
        // empty text when none is stored, before the network request further down is sent.
        String mssage = getSharedPreferences("today_message", MODE_PRIVATE).getString("content", "");
        todayMessage.setText(mssage);


        // The label and index are restored together only when a label was saved; otherwise the
        // layout's label and index 0 stay.
        if (prefs.contains("txtWeekName")) {
            weekText.setText(prefs.getString("txtWeekName", ""));
            weekIndex = prefs.getInt("weekIndex", 0);
        }


        // The info load and the weight request go out only with a complete profile and a
        // connection, while the message request below needs only a connection. Each URL carries
        // the long token from userInformation, which reads as 0 when no token is stored.
        if (isProfileComplete() && Connectivity.isOnline(context)) {

            loadInfo(0);

            String url = "https://diet-api.example/UpdateWeight.php?token=" + context.getSharedPreferences("userInformation", MODE_PRIVATE).getLong("token", 0) + "&newWeight=0";

            // Volley delivers the response or error later, on the main thread, to listener objects
            // that are given this activity.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new WeightListResponseListener(ActivityMain.this), new MainErrorListenerIdle(ActivityMain.this));
            RequestQueueHolder.getInstance(context).getRequestQueue().add(stringRequest);

        }

        if (Connectivity.isOnline(context)) {

            String url = "https://diet-api.example/payam.php?token=" + getSharedPreferences("userInformation", MODE_PRIVATE).getLong("token", 0);
            JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET, url, null, new TodayMessageHandler(ActivityMain.this), new TodayMessageErrorHandler(ActivityMain.this));
            RequestQueueHolder.getInstance(context).getRequestQueue().add(jsonObjectRequest);

        }
    }

    /**
     * Queues a GET for the user's info and returns at once; results arrive through
     * LoadInfoResponseHandler, which receives status unchanged. Callers here pass 0 from onCreate,
     * 1 from the profile item and 2 from the weight item.
     */
    public final void loadInfo(final int status) {
        String url = "https://diet-api.example/loadInfo.php?token=" + getSharedPreferences("userInformation", MODE_PRIVATE).getLong("token", 0);

        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET, url, null, new LoadInfoResponseHandler(this, status), new SilentErrorListenerThree(this));
        // Get the RequestQueue from context and use it
        RequestQueueHolder.getInstance(context).getRequestQueue().add(jsonObjectRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefB = getSharedPreferences("userInformation", MODE_PRIVATE);
        int limitAtInstall = prefB.getInt("limit", 0);
        int btnStatus = 0;
        // layout is the dialog_buy value, "A" by default, and is appended to purchase event names:
        // with layout A, amount 24000 logs one_monthA and amount 19000 logs one_monthAoffer.
        SharedPreferences layoutPref = context.getSharedPreferences("layout_setting", MODE_PRIVATE);
        String layout = layoutPref.getString("dialog_buy", "A");
        try {

            Intent intent = getIntent();
            String action = intent.getAction();

            // A purchase is applied only when the activity was opened with a view intent whose
            // data has a midpay parameter and the isOk flag in isBuyingTrue equals 1. Any other
            // combination goes straight to the limit mapping below.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String x = uri.getQueryParameter("midpay");
                    SharedPreferences isBuying = getSharedPreferences("isBuyingTrue", MODE_PRIVATE);
                    if (x != null) {
                        int start = isBuying.getInt("isOk", 0);
                        if (start == 1) {
                            String amount = x.trim();
                            SharedPreferences pref = getSharedPreferences("userInformation", MODE_PRIVATE);
                            // payment is read before any write, so updateLimit sees the value
                            // stored before this purchase.
                            payment = pref.getInt("payment", 0);
                            // The trimmed amount picks one of three tiers with two amounts each:
                            // 24000 or 19000 sets limit 1, 48000 or 39000 sets 3, and 66000 or
                            // 54000 sets 6. Any other amount changes nothing and leaves both the
                            // flag and the intent as they are.
                            if (amount.equals("24000") || amount.equals("19000")) {

                                // Analytics failures are caught and dropped so they cannot stop
                                // the purchase from being recorded.
                                try {
                                    Bundle buyItem = new Bundle();
                                    buyItem.putString(FirebaseAnalytics.Param.ITEM_NAME, "buy");
                                    if (amount.equals("24000")) {
                                        analytics.logEvent("one_month" + layout, buyItem);
                                    } else {
                                        analytics.logEvent("one_month" + layout + "offer", buyItem);
                                    }
                                    analytics.logEvent("every_buy", buyItem);
                                } catch (Exception ignored) {
                                }

                                // Clearing isOk means the same link cannot apply a second purchase
                                // unless the flag is set back to 1.
                                context.getSharedPreferences("isBuyingTrue", MODE_PRIVATE).edit().putInt("isOk", 0).apply();
                                // The tier is stored as limit before updateLimit runs, and
                                // updateLimit may overwrite it with a value combined from the
                                // earlier payment.
                                pref.edit().putInt("limit", 1).apply();
                                btnStatus = 1;
                                Log.i("mmtt", payment + " t");
                                // With a stored payment of 1, updateLimit(1, 1) stores limit 2 and
                                // payment 2, which gives weekLimit 8 below. With payment 0 no case
                                // matches, so limit stays 1.
                                this.updateLimit(payment, 1);

                                // On a first purchase, where payment is 0, the tier itself is
                                // stored as payment, so the next purchase is combined with it in
                                // updateLimit.
                                if (payment == 0)
                                    pref.edit().putInt("payment", 1).apply();
                                // Reports the tier number to the server: 1 here, 3 or 6 in the
                                // branches below.
                                this.sendPayment(btnStatus);

                                // The intent is emptied because onResume reads getIntent() every
                                // time it runs; without this, coming back to the screen would run
                                // the purchase check again on the same link.
                                getIntent().replaceExtras(new Bundle());
                                getIntent().setAction("");
                                getIntent().setData(null);
                                getIntent().setFlags(0);
                                // Every dialog in this class is shown before its views are filled;
                                // keep that order when adding text.
                                SuccessDialog dialog = new SuccessDialog(context);
                                dialog.show();
                                dialog.successText.setText("خرید با موفقیت انجام شد.");
                            } else if (amount.equals("48000") || amount.equals("39000")) {
                                try {
                                    Bundle buyItem = new Bundle();
                                    buyItem.putString(FirebaseAnalytics.Param.ITEM_NAME, "buy");
                                    if (amount.equals("48000")) {
                                        analytics.logEvent("three_month" + layout, buyItem);
                                    } else {
                                        analytics.logEvent("three_month" + layout + "offer", buyItem);
                                    }
                                    analytics.logEvent("every_buy", buyItem);
                                } catch (Exception ignored) {
                                }
                                getSharedPreferences("isBuyingTrue", MODE_PRIVATE).edit().putInt("isOk", 0).apply();
                                btnStatus = 3;
                                pref.edit().putInt("limit", 3).apply();
                                // Example: a stored payment of 1 with this tier gives limit 4 and
                                // payment 4 in updateLimit, so weekLimit becomes 18.
                                updateLimit(payment, 3);

                                if (payment == 0)
                                    pref.edit().putInt("payment", 3).apply();
                                this.sendPayment(btnStatus);
                                getIntent().replaceExtras(new Bundle());
                                getIntent().setAction("");
                                getIntent().setData(null);
                                getIntent().setFlags(0);
                                SuccessDialog dialog = new SuccessDialog(context);
                                dialog.show();
                                dialog.successText.setText("خرید با موفقیت انجام شد.");
                            } else if (amount.equals("66000") || amount.equals("54000")) {
                                try {
                                    Bundle buyItem = new Bundle();
                                    buyItem.putString(FirebaseAnalytics.Param.ITEM_NAME, "buy");
                                    if (amount.equals("66000")) {
                                        analytics.logEvent("six_month" + layout, buyItem);
                                    } else {
                                        analytics.logEvent("six_month" + layout + "offer", buyItem);
                                    }
                                    analytics.logEvent("every_buy", buyItem);
                                } catch (Exception ignored) {
                                }
                                context.getSharedPreferences("isBuyingTrue", MODE_PRIVATE).edit().putInt("isOk", 0).apply();
                                btnStatus = 6;
                                pref.edit().putInt("limit", 6).apply();
                                // updateLimit writes limit 6 and payment 6 for this tier whatever
                                // the earlier payment was.
                                updateLimit(payment, 6);

                                if (payment == 0)
                                    pref.edit().putInt("payment", 6).apply();
                                this.sendPayment(btnStatus);
                                getIntent().replaceExtras(new Bundle());
                                getIntent().setAction("");
                                getIntent().setData(null);
                                getIntent().setFlags(0);


                                SuccessDialog dialog2 = new SuccessDialog(context);
                                dialog2.show();
                                dialog2.successText.setText("خرید با موفقیت انجام شد.");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the link or applying the purchase is printed and
            // skipped, so the limit mapping and the resets below still run.
            e.printStackTrace();
        }

        // Maps the stored limit to the highest week index the next arrow may reach: 1 gives 4, 2
        // gives 8, 3 gives 14, 4 gives 18, 5 gives 22 and 6 gives 27. Other values, 0 included,
        // leave weekLimit unchanged, and it is 0 on a new activity.
        int limit = getSharedPreferences("userInformation", MODE_PRIVATE).getInt("limit", 0);
        switch (limit) {
            case 1:
                weekLimit = 4;
                break;
            case 2:
                weekLimit = 8;
                break;
            case 3:
                weekLimit = 14;
                break;
            case 4:
                weekLimit = 18;
                break;
            case 5:
                weekLimit = 22;
                break;
            case 6:
                weekLimit = 27;
                break;
        }
        Log.i("MYLIM", "ref3" + weekLimit);
        // Both values are written on every resume, before the task below starts.
        getSharedPreferences("userInformation", MODE_PRIVATE).edit().putBoolean("notification_enable", false).apply();
        getSharedPreferences("userInformation", MODE_PRIVATE).edit().putInt("CountOpenBuyDialog", 0).apply();
        // A new thread is started on each resume, so the task's work runs off the main thread; the
        // task receives this activity.
        Thread thread = new Thread(new ReminderCancelTask(ActivityMain.this));
        thread.start();


    }

    /**
     * Combines a new tier with the payment stored before it and writes the result as both limit
     * and payment. Limit 1: payment 1 gives 2, 2 gives 3, 3 gives 4, 6 gives 6. Limit 2: payment 1
     * gives 3, 2 gives 4, 3 gives 5, 6 gives 6. Limit 3: payment 1 gives 4, 3 or 6 gives 6. Limit
     * 6 always gives 6. Pairs with no case, such as payment 0, write nothing and leave the
     * caller's values.
     */
    public final void updateLimit(int payment, int limit) {
        SharedPreferences prefB = getSharedPreferences("userInformation", MODE_PRIVATE);
        switch (limit) {
            case 1:
                Log.i("MYLIM2", "p1");
                switch (payment) {
                    case 1:
                        Log.i("MYLIMIT2", "p2");
                        // Each write uses its own editor and apply, so the two values are saved
                        // separately and asynchronously.
                        prefB.edit().putInt("limit", 2).apply();
                        prefB.edit().putInt("payment", 2).apply();
                        break;
                    case 2:
                        prefB.edit().putInt("limit", 3).apply();
                        prefB.edit().putInt("payment", 3).apply();
                        break;
                    case 3:
                        prefB.edit().putInt("limit", 4).apply();
                        prefB.edit().putInt("payment", 4).apply();
                        break;
                    case 6:
                        prefB.edit().putInt("limit", 6).apply();
                        prefB.edit().putInt("payment", 6).apply();
                        break;
                }
                break;
            case 2:
                switch (payment) {
                    case 2:
                        prefB.edit().putInt("limit", 4).apply();
                        prefB.edit().putInt("payment", 4).apply();
                        break;
                    case 3:
                        prefB.edit().putInt("limit", 5).apply();
                        prefB.edit().putInt("payment", 5).apply();
                        break;
                    case 1:
                        prefB.edit().putInt("limit", 3).apply();
                        prefB.edit().putInt("payment", 3).apply();
                        break;
                    case 6:
                        prefB.edit().putInt("limit", 6).apply();
                        prefB.edit().putInt("payment", 6).apply();
                        break;
                }
                break;
            case 3:
                switch (payment) {
                    case 1:
                        prefB.edit().putInt("limit", 4).apply();
                        prefB.edit().putInt("payment", 4).apply();
                        break;
                    case 3:
                    case 6:
                        prefB.edit().putInt("limit", 6).apply();
                        prefB.edit().putInt("payment", 6).apply();
                        break;
                }
                break;
            case 6:
                prefB.edit().putInt("limit", 6).apply();
                prefB.edit().putInt("payment", 6).apply();
                break;
        }
    }


    /**
     * True only when profile_state in userInformation is exactly "ok"; a missing key reads as the
     * empty default and gives false.
     */
    public final boolean isProfileComplete() {
        SharedPreferences pref = getSharedPreferences("userInformation", MODE_PRIVATE);
        String profileState = pref.getString("profile_state", "");
        return profileState != null && profileState.equals("ok");
    }


    @Override
    public void onClick(View view) {
        // The week is read back from the label, not from weekIndex. A label that matches no case
        // leaves week at 1.
        String state = weekText.getText().toString();
        int week = 1;
        switch (state) {
            case "هفته اول":
                week = 1;
                break;
            case "هفته دوم":
                week = 2;
                break;
            case "هفته سوم":
                week = 3;
                break;
            case "هفته چهارم":
                week = 4;
                break;
            case "هفته پنجم":
                week = 5;
                break;
            case "هفته ششم":
                week = 6;
                break;
            case "هفته هفتم":
                week = 7;
                break;
            case "هفته هشتم":
                week = 8;
                break;
            case "هفته نهم":
                week = 9;
                break;
            case "هفته دهم":
                week = 10;
                break;
            case "هفته یازدهم":
                week = 11;
                break;
            case "هفته دوازدهم":
                week = 12;
                break;
            case "هفته سیزدهم":
                week = 13;
                break;
            case "هفته چهاردهم":
                week = 14;
                break;
            case "هفته پانزدهم":
                week = 15;
                break;
            case "هفته شانزدهم":
                week = 16;
                break;
            case "هفته هفدهم":
                week = 17;
                break;
            case "هفته هجدهم":
                week = 18;
                break;
            case "هفته نوزدهم":
                week = 19;
                break;
            case "هفته بیستم":
                week = 20;
                break;
            case "هفته بیست و یکم":
                week = 21;
                break;
            case "هفته بیست و دوم":
                week = 22;
                break;
            case "هفته بیست و سوم":
                week = 23;
                break;
            case "هفته بیست و چهارم":
                week = 24;
                break;
            case "هفته بیست و پنجم":
                week = 25;
                break;
            case "هفته بیست و ششم":
                week = 26;
                break;
            case "هفته بیست و هفتم":
                week = 27;
                break;
        }
        switch (view.getId()) {

            case R.id.btnConversation:
                // Opens a chat link for the number in the URL. The package lookup throws
                // NameNotFoundException when the target app is not installed, and then a toast is
                // shown instead of starting the intent.
                String whatsappUrl = "https://api.whatsapp.com/send?phone=" + "+98 09000000000";
                try {
                    context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                    whatsappIntent.setData(Uri.parse(whatsappUrl));
                    whatsappIntent.setPackage("com.whatsapp");
                    context.startActivity(whatsappIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(context, "واتساپ نصب نیست!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.btnExercis:
                // The exercise request is queued before this activity finishes, and its handler
                // gets this activity. The analytics lines after finish() still run, because
                // finish() does not end the method.
                String exerciseUrl = "https://diet-api.example/narmesh.php?token=" + context.getSharedPreferences("userInformation", MODE_PRIVATE).getLong("token", 0);
                JsonArrayRequest exerciseRequest = new JsonArrayRequest(exerciseUrl, new ExerciseSaveHandler(ActivityMain.this), new SilentErrorListenerOne(ActivityMain.this));
                RequestQueueHolder.getInstance(context).getRequestQueue().add(exerciseRequest);
                startActivity(new Intent(context, ActivitySecondSplashScreen.class));
                finish();
                Bundle exercise = new Bundle();
                exercise.putString(FirebaseAnalytics.Param.ITEM_NAME, "Exercise");
                analytics.logEvent("Exercise", exercise);
                break;

            case R.id.imgBuy:
                // discountLevel is a static field of BuyDialog and is set before construction, so
                // it stays 1 for any later BuyDialog until something changes it.
                BuyDialog.discountLevel = 1;
                BuyDialog buyDialog = new BuyDialog(context, R.style.DialogTheme, this, new PurchaseClickListener(this));
                buyDialog.show();
                Window window = buyDialog.getWindow();
                // getWindow() can return null, hence the check; the layout is set after show() so
                // the dialog fills the screen.
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                buyDialog.titleText.setText("پکیج های تمدید رژیم");
                // This renewal variant sets its own title text and hides the sample card.
                buyDialog.sampleRejimCard.setVisibility(View.GONE);
                Bundle buyItem = new Bundle();
                buyItem.putString(FirebaseAnalytics.Param.ITEM_NAME, "act");
                analytics.logEvent("Activity4_ToDialogBuy", buyItem);
                break;

            // The braces keep pref and item local to this case.
            case R.id.imgFirstDay: {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                // Turns the week into an absolute day: week 1 gives 1, week 2 gives 8, week 3
                // gives 15. On day 8, the first tap while showLoseWeight is absent shows the
                // no-weight-loss dialog and stores the key instead of opening the day, so the next
                // tap opens it.
                int day = (week == 1) ? 1 : ((week - 1) * 7) + 1;
                if (day == 8 && !pref.contains("showLoseWeight")) {

                    NoWeightLossDialog noWeightLossDialog = new NoWeightLossDialog(context);
                    noWeightLossDialog.show();
                    noWeightLossDialog.successText.setText("اگر بیشتر از یک هفته از رژیم غذایی تان به صورت کامل پیروی کرده اید و هیچ گونه کاهش وزن تا حد نیم کیلوگرم نداشته اید، بر روی گزینه عدم کاهش وزن بزنید.");
                    pref.edit().putInt("showLoseWeight", 1).apply();
                } else {
                    // openDay repeats the same day arithmetic with day 1.
                    this.openDay(1, week);
                }
                Bundle item = new Bundle();
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, "days");
                // The event is logged whether the dialog or the day was opened.
                analytics.logEvent("OneDay", item);
                break;
            }
            case R.id.imgTwoDay:
                this.openDay(2, week);
                Bundle item2 = new Bundle();
                item2.putString(FirebaseAnalytics.Param.ITEM_NAME, "days");
                analytics.logEvent("TwoDay", item2);
                break;
            case R.id.imgThreeDay:
                this.openDay(3, week);
                Bundle item3 = new Bundle();
                item3.putString(FirebaseAnalytics.Param.ITEM_NAME, "days");
                analytics.logEvent("ThreeDay", item3);
                break;
            case R.id.imgFourDay:
                this.openDay(4, week);
                Bundle item4 = new Bundle();
                item4.putString(FirebaseAnalytics.Param.ITEM_NAME, "days");
                analytics.logEvent("FourDay", item4);
                break;
            case R.id.imgFiveDay:
                this.openDay(5, week);
                Bundle item5 = new Bundle();
                item5.putString(FirebaseAnalytics.Param.ITEM_NAME, "days");
                analytics.logEvent("FiveDay", item5);
                break;
            case R.id.imgSixDay:
                this.openDay(6, week);
                Bundle item6 = new Bundle();
                item6.putString(FirebaseAnalytics.Param.ITEM_NAME, "days");
                analytics.logEvent("SixDay", item6);
                break;
            case R.id.imgSevenDay:
                this.openDay(7, week);
                Bundle item7 = new Bundle();
                item7.putString(FirebaseAnalytics.Param.ITEM_NAME, "days");
                analytics.logEvent("SevenDay", item7);
                break;

            case R.id.imgNext:
                // weekIndex rises only while it is below both 26 and weekLimit, so it stops at
                // weekLimit: with weekLimit 4 the last reachable index is 4, the fifth week, and
                // with weekLimit 0 the arrow never advances. The event is logged even when nothing
                // changes.
                Log.i("MYLIM", "weekIndex" + weekIndex);
                Log.i("MYLIM", "weekIndex_limit" + weekLimit);
                // the last week name sits at index weekNames.length - 1
                if (weekIndex < weekNames.length - 1 && weekIndex < weekLimit) {
                    weekIndex++;
                    weekText.setText(weekNames[weekIndex]);
                }
                Bundle nextWeek = new Bundle();
                nextWeek.putString(FirebaseAnalytics.Param.ITEM_NAME, "week");
                analytics.logEvent("NextWeek", nextWeek);
                break;
            case R.id.imgPre:
                // The label is set even when the index stays at 0, which also brings it back in
                // line with weekIndex.
                if (weekIndex > 0) {
                    weekIndex--;
                }
                weekText.setText(weekNames[weekIndex]);
                Bundle lastWeek = new Bundle();
                lastWeek.putString(FirebaseAnalytics.Param.ITEM_NAME, "week");
                analytics.logEvent("LastWeek", lastWeek);
                break;

            case R.id.imgDrawer:
                // openDrawer throws when no drawer uses the right gravity; the catch drops that
                // and any other error.
                try {
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    } else {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                    }
                } catch (Exception ignored) {
                }


                break;

            case R.id.nav_home:
                try {
                    drawerLayout.closeDrawers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_profile:
                // A complete profile with a connection calls loadInfo(1), and offline shows an
                // error dialog; an incomplete profile opens the profile dialog instead.
                if (isProfileComplete()) {
                    if (Connectivity.isOnline(context)) {
                        loadInfo(1);
                    } else {
                        ErrorDialog dialog1 = new ErrorDialog(context);
                        dialog1.show();
                        dialog1.errorText.setText("لطفا اتصال اینترنت را بررسی کرده و مجدد تلاش نمایید.");
                    }
                } else {
                    ProfileDialog profileDialog = new ProfileDialog(context);
                    profileDialog.show();
                }

                break;
            case R.id.nav_contact_us:
                PlainTextDialog dialog3 = new PlainTextDialog(context);
                dialog3.show();
                dialog3.titleText.setText("راهنما و ارتباط با ما");
                // info is declared in this case and reused by the nav_conversation case below,
                // which only assigns it; moving or deleting this case stops that case from
                // compiling.
                String info = getResources().getString(R.string.contact_us);
                dialog3.plainText.setText(info);
                break;
            case R.id.nav_conversation:
                // Shows the same contact dialog as nav_contact_us and also logs an event.
                PlainTextDialog dialog = new PlainTextDialog(context);
                dialog.show();
                dialog.titleText.setText("راهنما و ارتباط با ما");
                info = getResources().getString(R.string.contact_us);
                dialog.plainText.setText(info);

                Bundle conversation = new Bundle();
                conversation.putString(FirebaseAnalytics.Param.ITEM_NAME, "contact");
                analytics.logEvent("Conversation", conversation);
                break;
            case R.id.nav_law:
                if (Connectivity.isOnline(context)) {
                    // The rules request uses a fixed URL with no token, and its result goes to
                    // FaqResponseHandler.
                    String Url = "http://diet-api.example/zavabet.php";
                    JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Url, new FaqResponseHandler(ActivityMain.this), new SilentErrorListenerTwo(ActivityMain.this));
                    RequestQueueHolder.getInstance(context).getRequestQueue().add(jsonObjectRequest);

                } else {
                    ErrorDialog dialog1 = new ErrorDialog(context);
                    dialog1.show();
                    dialog1.errorText.setText("لطفا اتصال اینترنت را بررسی و مجدد تلاش نمایید.");

                }
                break;

            case R.id.nav_weight:
                // With a complete profile, the weight item loads info with status 2 when online;
                // without one, it opens ActivityNewWeight and finishes this activity.
                if (isProfileComplete()) {
                    if (Connectivity.isOnline(context)) {
                        loadInfo(2);
                    } else {
                        ErrorDialog dialog1 = new ErrorDialog(context);
                        dialog1.show();
                        dialog1.errorText.setText("لطفا اتصال اینترنت را بررسی کرده و مجدد تلاش نمایید.");
                    }

                } else {
                    Intent intentNewWeight = new Intent(context, ActivityNewWeight.class);
                    startActivity(intentNewWeight);
                    finish();
                }

                break;
            case R.id.nav_share:
                // Shares the store link as plain text through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.my.rejim";
                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                Intent shareIntent = Intent.createChooser(sendIntent, "اشتراک گذاری با دوستان");
                startActivity(shareIntent);
                break;
            case R.id.nav_comment:
                // The store app counts as installed when its package lookup succeeds. The rating
                // intent is sent only when the app is installed and a connection exists; otherwise
                // an error dialog tells which one is missing.
                PackageManager pkManager = context.getPackageManager();
                boolean isBazaarInstalled;
                try {
                    pkManager.getPackageInfo("com.farsitel.bazaar", 0);
                    isBazaarInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isBazaarInstalled = false;
                }

                if (isBazaarInstalled) {
                    if (Connectivity.isOnline(context)) {

                        final String SAMPLE_APK_PACKAGENAME = "com.zoodfit";
                        Intent intentRate = new Intent(Intent.ACTION_EDIT);
                        intentRate.setData(Uri
                                .parse("bazaar://details?id="
                                        + SAMPLE_APK_PACKAGENAME));
                        intentRate.setPackage("com.farsitel.bazaar");
                        startActivity(intentRate);


                    } else {
                        ErrorDialog dialog4 = new ErrorDialog(context);
                        dialog4.show();
                        dialog4.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                    }
                } else {
                    ErrorDialog dialog5 = new ErrorDialog(context);
                    dialog5.show();
                    dialog5.errorText.setText("برای اینکه بتوانید از داخل برنامه نظر دهید لازم است تا کافه بازار روی گوشی شما نصب باشد و یا در صورت نصب مطمعن شوید که از آخرین نسخه کافه بازار استفاده میکنید.");
                }

                break;


        }

    }

    /**
     * Static accessors that take the activity as a parameter and return its fields.
     */
    public static Context getContext(ActivityMain activityMain) {
        return activityMain.context;
    }

    public static TextView getTodayMessage(ActivityMain activityMain) {
        return activityMain.todayMessage;
    }

    /**
     * Reports a purchase with a GET, since method 0 is Request.Method.GET. The URL carries the
     * token, 0 when absent, the tier as payment_type, and the username URL-encoded, empty when
     * absent. The response and any error go to handlers that are given this activity.
     */
    public final void sendPayment(int status) {
        SharedPreferences pref = context.getSharedPreferences("userInformation", MODE_PRIVATE);
        String url = "https://diet-api.example/payment.php" +
                "?token=" + pref.getLong("token", 0)
                + "&payment_type=" + status +
                "&username=" + Uri.encode(pref.getString("username", ""));

        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(0, url, null, new NoOpResponseHandler(ActivityMain.this), new MainErrorListenerNoOp(ActivityMain.this));

        // Get the RequestQueue from context and use it
        RequestQueueHolder.getInstance(context).getRequestQueue().add(jsonObjectRequest);


    }

    /**
     * Opens ActivityDiet for the absolute day (week - 1) * 7 + day: week 3, day 2 gives 16, and
     * week 1 gives the day itself in both branches. A stored text under 16_diet_rejim in
     * rejim_text lets it open offline; otherwise a connection is needed, and without one an error
     * dialog is shown and the method returns before the null intent is used. This activity
     * finishes after starting the next one.
     */
    public final void openDay(int day, int week) {
        Intent intent = null;
        SharedPreferences sharePre = context.getSharedPreferences("rejim_text", MODE_PRIVATE);
        int weekDays = (week == 1) ? day : ((week - 1) * 7) + day;
        if (sharePre.contains(weekDays + "_diet_rejim")) {

            intent = new Intent(context, ActivityDiet.class);

        } else {
            if (Connectivity.isOnline(context)) {
                intent = new Intent(context, ActivityDiet.class);
            } else {
                ErrorDialog dialog = new ErrorDialog(context);
                dialog.show();
                dialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                return;
            }
        }
        // The extra carries the absolute day, not the day within the week.
        intent.putExtra("day", weekDays);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Saves the label on screen and weekIndex to the default preferences; onCreate restores both
     * only when txtWeekName is present, and apply writes them asynchronously.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("txtWeekName", weekText.getText().toString());
        editor.putInt("weekIndex", weekIndex);
        editor.apply();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
