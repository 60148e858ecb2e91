/*
 * Shows one day's diet as a list of six meal texts and hosts a side drawer of navigation items.
 * onCreate takes the day from the launching intent and stores it as replace-day in the default
 * preferences. It then fills the RecyclerView from cached text in the rejim_text preferences when
 * present; otherwise it fetches the text with Volley if online, or shows an error dialog.
 * parseMeals splits that text on fixed meal labels into the list given to DietAdapter. onClick
 * handles every clickable view, either acting at once or choosing an Intent that is started at its
 * end, and the static helpers let other classes read and set fields.
 */
package com.my.rejim;

import app.util.Connectivity;
import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diet.DietErrorListener;
import app.diet.DietNoopErrorListener;
import app.diet.DietResponseListener;
import app.diet.FaqResponseListener;
import app.diet.FaqErrorListener;
import app.diet.UserInfoResponseListener;
import app.core.DietAdapter;
import app.core.RequestQueueHolder;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.PlainTextDialog;
import app.callbacks.dialogs.ProfileDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class ActivityDiet extends AppCompatActivity implements View.OnClickListener {
    public Context context;
    private ArrayList<String> meals = new ArrayList<>();
    public CardView replaceFoodCard;
    public RecyclerView foodRecycler;
    public ImageView backButton, drawerButton;
    public RecyclerView.Adapter foodAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public SharedPreferences textPrefs;
    public TextView titleText;
    public DrawerLayout drawerLayout;
    /**
     * Stays 1 only when the activity starts without extras. It also forms the cache key: day 3
     * reads "3_diet_rejim" from rejim_text.
     */
    public int dayNumber = 1;

    //All nav menu items
    public LinearLayout navHome, navProfile, navContact, navLaw, navWeight, navShare, navConversation, navComment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);

        // Only obtains the FirebaseAnalytics instance for this context; the returned object is not
        // kept.
        FirebaseAnalytics.getInstance(this);

        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the extras lack "day", and that 0 replaces the default
            // of 1.
            dayNumber = bundle.getInt("day");
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor defaultEditor = defaultPrefs.edit();
            // Stored as a string, so day 4 becomes "4", under replace-day in the default
            // preferences rather than in rejim_text.
            defaultEditor.putString("replace-day", dayNumber + "");
            defaultEditor.apply();
        }
        textPrefs = context.getSharedPreferences("rejim_text", MODE_PRIVATE);

        foodRecycler = (RecyclerView) findViewById(R.id.recycler_view_food);

        replaceFoodCard = (CardView) findViewById(R.id.listFoodReplace);
        backButton = (ImageView) findViewById(R.id.imgBack);
        drawerButton = (ImageView) findViewById(R.id.imgDrawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        //Toolbar text
        titleText = (TextView) findViewById(R.id.txtChatTitle);

        // Nav Items
        navHome = (LinearLayout) findViewById(R.id.nav_home);
        navProfile = (LinearLayout) findViewById(R.id.nav_profile);
        navContact = (LinearLayout) findViewById(R.id.nav_contact_us);
        navLaw = (LinearLayout) findViewById(R.id.nav_law);
        navWeight = (LinearLayout) findViewById(R.id.nav_weight);
        navShare = (LinearLayout) findViewById(R.id.nav_share);
        navConversation = (LinearLayout) findViewById(R.id.nav_conversation);
        navComment = (LinearLayout) findViewById(R.id.nav_comment);

        replaceFoodCard.setOnClickListener(this);
        drawerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        navHome.setOnClickListener(this);
        navProfile.setOnClickListener(this);
        navContact.setOnClickListener(this);
        navComment.setOnClickListener(this);
        navLaw.setOnClickListener(this);
        navWeight.setOnClickListener(this);
        navShare.setOnClickListener(this);
        navConversation.setOnClickListener(this);

        titleText.setText(" رژیم روز " + dayNumber);

        layoutManager = new LinearLayoutManager(context);

        foodRecycler.setLayoutManager(layoutManager);

        // Cached text is parsed without any network call; only a missing key leads to a fetch.
        if (textPrefs.contains(dayNumber + "_diet_rejim")) {
            String result = textPrefs.getString(dayNumber + "_diet_rejim", "");
            foodAdapter = new DietAdapter(context, parseMeals(result));
            foodRecycler.setAdapter(foodAdapter);
        } else {
            if (Connectivity.isOnline(context)) {
                // The token falls back to 0 when none is stored; the day number and this activity
                // are handed to DietResponseListener, and failures go to DietErrorListener.
                int finalDayNumber = dayNumber;
                String url = "https://diet-api.example/dietday.php?" +
                        "token=" + context.getSharedPreferences("userInformation", MODE_PRIVATE).getLong("token", 0) +
                        "&day=" + finalDayNumber;
                JsonArrayRequest jsonRequest = new JsonArrayRequest(url, new DietResponseListener(this, finalDayNumber), new DietErrorListener(this));
                common.net.request.util.RequestHelper.addRequest(context, jsonRequest);
            } else {
                // Offline with nothing cached: the RecyclerView gets no adapter and only the error
                // dialog appears.
                ErrorDialog errorDialog = new ErrorDialog(context);
                errorDialog.show();
                errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
            }
        }
    }

    /**
     * profileType is passed through to UserInfoResponseListener; onClick uses 1 for the profile
     * item and 2 for the weight item. Unlike the other requests here, this one goes straight onto
     * the RequestQueueHolder queue rather than through RequestHelper, and failures go to
     * DietNoopErrorListener.
     */
    public final void loadProfileInfo(int profileType) {
        SharedPreferences UserInfo = getSharedPreferences("userInformation", MODE_PRIVATE);
        long token = UserInfo.getLong("token", 0);

        String url = "https://diet-api.example/loadInfo.php?token=" + token;
        JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null, new UserInfoResponseListener(this, profileType), new DietNoopErrorListener(this));
        RequestQueueHolder.getInstance(context).getRequestQueue().add(jsonRequest);
    }

    /**
     * True only when profile_state holds exactly "ok"; a missing key yields the default "" and
     * therefore false.
     */
    public final boolean isProfileComplete(){
        SharedPreferences userSharedPreferences = getSharedPreferences("userInformation", MODE_PRIVATE);
        String state = userSharedPreferences.getString("profile_state", "");
        return state != null && state.equals("ok");
    }

    public static RecyclerView.Adapter getFoodAdapter(ActivityDiet activityDiet) {
        return activityDiet.foodAdapter;
    }

    public static RecyclerView.Adapter setFoodAdapter(ActivityDiet activityDiet, RecyclerView.Adapter adapter) {
        return activityDiet.foodAdapter = adapter;
    }

    /**
     * Static bridge to parseMeals; the result is returned as a raw ArrayList.
     */
    public static ArrayList parseDietMeals(ActivityDiet activityDiet, String allMeals) {
        return activityDiet.parseMeals(allMeals);
    }

    public static Context getContext(ActivityDiet activityDiet) {
        return activityDiet.context;
    }

    public static RecyclerView getFoodRecycler(ActivityDiet activityDiet) {
        return activityDiet.foodRecycler;
    }

    public static SharedPreferences getTextPrefs(ActivityDiet activityDiet) {
        return activityDiet.textPrefs;
    }

    @Override
    public void onBackPressed() {
        // Unlike the chat screen, super.onBackPressed is not called here; the main screen is
        // opened and this activity is finished instead.
        Intent intent = new Intent(context, ActivityMain.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Cases either act directly or set intent. A non-null intent is started once after the
        // switch, and cases that only show a dialog leave it null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.listFoodReplace:
                // ActivityReplaceFood opens when this day's text is cached or when the device is
                // online; otherwise an error dialog is shown.
                if (textPrefs.contains(dayNumber + "_diet_rejim"))
                    intent = new Intent(context, ActivityReplaceFood.class);
                else {
                    if (Connectivity.isOnline(context))
                        intent = new Intent(context, ActivityReplaceFood.class);
                    else {
                        ErrorDialog errorDialog = new ErrorDialog(context);
                        errorDialog.show();
                        errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                    }
                }
                break;
            case R.id.imgBack:
                intent = new Intent(context, ActivityMain.class);
                break;
            case R.id.imgDrawer:
                // DrawerLayout throws when no drawer has the requested gravity, so START is tried
                // first and RIGHT on failure; a second failure is swallowed and the click does
                // nothing.
                try {
                    if (drawerLayout.isDrawerOpen(Gravity.START))
                        drawerLayout.closeDrawer(Gravity.START);
                    else
                        drawerLayout.openDrawer(Gravity.START);
                } catch (Exception e) {
                    try {
                        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                            drawerLayout.closeDrawer(Gravity.RIGHT);
                        else
                            drawerLayout.openDrawer(Gravity.RIGHT);
                    } catch (Exception w) {
                    }
                }
                break;
            case R.id.nav_law:
                if (Connectivity.isOnline(context)) {
                    // Fetched on every click with no cache; results and failures go to
                    // FaqResponseListener and FaqErrorListener.
                    String url = "http://diet-api.example/zavabet.php";
                    JsonArrayRequest jsonRequest = new JsonArrayRequest(url, new FaqResponseListener(this), new FaqErrorListener(this));
                    common.net.request.util.RequestHelper.addRequest(context, jsonRequest);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(context);
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجدد تلاش نمایید.");
                }
                break;
            case R.id.nav_contact_us:
                // Static help text from the contact_us string resource; no network is used.
                PlainTextDialog plainTextDialog = new PlainTextDialog(context);
                plainTextDialog.show();
                plainTextDialog.titleText.setText("راهنما و ارتباط با ما");
                String contact = getResources().getString(R.string.contact_us);
                plainTextDialog.plainText.setText(contact);
                break;
            case R.id.nav_home:
                // The home item only closes the drawers; no activity is started.
                try {
                    drawerLayout.closeDrawers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_comment:
                PackageManager packageManager = context.getPackageManager();
                boolean bazaarInstalled;

                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, and that exception is how absence is detected.
                    packageManager.getPackageInfo("com.farsitel.bazaar", 0);
                    bazaarInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    bazaarInstalled = false;
                }
                if (bazaarInstalled) {
                    boolean online = Connectivity.isOnline(context);
                    if (online) {
                        // ACTION_EDIT with a store-specific URI scheme, limited by setPackage to
                        // that one app so no other handler is offered.
                        intent = new Intent(Intent.ACTION_EDIT);
                        intent.setData(Uri.parse("bazaar://details?id=" + "com.example.dietplan"));
                        intent.setPackage("com.farsitel.bazaar");
                    } else {
                        ErrorDialog errorDialog = new ErrorDialog(context);
                        errorDialog.show();
                        errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                    }
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(context);
                    errorDialog.show();
                    errorDialog.errorText.setText("برای اینکه بتوانید از داخل برنامه نظر دهید لازم است تا کافه بازار روی گوشی شما نصب باشد و یا در صورت نصب مطمعن شوید که از آخرین نسخه کافه بازار استفاده میکنید.");
                }
                break;
            case R.id.nav_weight:
                // With no braces, the first else pairs with the online check and the second with
                // the profile check. A complete profile while online loads info with type 2; a
                // complete profile while offline shows an error; an incomplete profile opens
                // ActivityNewWeight and finishes this activity.
                if (isProfileComplete())
                    if (Connectivity.isOnline(context)) {
                        loadProfileInfo(2);
                    } else {
                        ErrorDialog errorDialog = new ErrorDialog(context);
                        errorDialog.show();
                        errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی کرده و مجدد تلاش نمایید.");
                    }
                else {
                    startActivity(new Intent(context, ActivityNewWeight.class));
                    finish();
                }
                break;
            case R.id.nav_share:
                // A plain-text ACTION_SEND wrapped in a chooser so the user picks the target app;
                // it is started by the shared startActivity after the switch.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String message = "https://play.google.com/store/apps/details?id=com.my.rejim";
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");
                intent = Intent.createChooser(sendIntent, "اشتراک گذاری با دوستان");
                break;
            case R.id.nav_profile:
                // Same nesting as the weight item: complete and online loads info with type 1,
                // complete and offline shows an error, and incomplete shows ProfileDialog.
                if (isProfileComplete())
                    if (Connectivity.isOnline(context)) {
                        loadProfileInfo(1);
                    } else {
                        ErrorDialog errorDialog = new ErrorDialog(context);
                        errorDialog.show();
                        errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی کرده و مجدد تلاش نمایید.");
                    }
                else {
                    new ProfileDialog(context).show();
                }

                break;

            default:
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Expects the breakfast, snackZero, lunch, snackOne, dinner and snackTwo labels in that order;
     * indexOf finds each label's first occurrence. Each start index adds the label's own length
     * (8, 15, 6 or 5 characters), so it points just past the label, and each end index is where
     * the next label begins. For example, with the breakfast label at 0 and the snackZero label at
     * 40, breakfast is characters 8 to 39. A missing label gives -1, which shifts the bounds, and
     * bounds where start exceeds end make substring throw StringIndexOutOfBoundsException.
     */
    public final ArrayList<String> parseMeals(String allMeals) {
        int breakfastStartIndex = allMeals.indexOf("صبحانه :") + 8;

        int snackZeroStartIndex = allMeals.indexOf("میان وعده اول :") + 15;
        int lunchStartIndex = allMeals.indexOf("نهار :") + 6;

        int snackOneStartIndex = allMeals.indexOf("میان وعده دوم :") + 15;
        int dinnerStartIndex = allMeals.indexOf("شام :") + 5;

        int snackTwoStartIndex = allMeals.indexOf("میان وعده سوم :") + 15;


        int snackZeroEndIndex = allMeals.indexOf("میان وعده اول :");
        int lunchEndIndex = allMeals.indexOf("نهار :");

        int snackOneEndIndex = allMeals.indexOf("میان وعده دوم :");
        int dinnerEndIndex = allMeals.indexOf("شام :");

        int snackTwoEndIndex = allMeals.indexOf("میان وعده سوم :");


        String breakfastMeal = allMeals.substring(breakfastStartIndex, snackZeroEndIndex);
        String snackZeroMeal = allMeals.substring(snackZeroStartIndex, lunchEndIndex);
        String lunchMeal = allMeals.substring(lunchStartIndex, snackOneEndIndex);
        String snackOneMeal = allMeals.substring(snackOneStartIndex, dinnerEndIndex);
        String dinnerMeal = allMeals.substring(dinnerStartIndex, snackTwoEndIndex);
        // snackTwo has no following label, so it runs to the end of the text.
        String snackTwoMeal = allMeals.substring(snackTwoStartIndex);

        // This local list, not the meals field, is what gets returned. trim removes the spaces and
        // newlines around each meal.
        ArrayList<String> meals = new ArrayList<>();

        meals.add(breakfastMeal.trim());

        meals.add(snackZeroMeal.trim());

        meals.add(lunchMeal.trim());

        meals.add(snackOneMeal.trim());


        meals.add(dinnerMeal.trim());

        meals.add(snackTwoMeal.trim());

        return meals;
    }
}
