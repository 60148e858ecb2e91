/*
 * Runs a three-step registration wizard in a ViewPager (physical info, mobility, diet type), with
 * a StepperIndicator tracking progress. goNext and goBack move the static currentPage, which
 * survives activity recreation and decides what is saved or sent: step 0 writes gender, age,
 * weight and height to the "userInformation" preferences, and step 1 reads them back, adds wrist
 * and activity from the mobility page, and sends everything to the server with Volley. Intents
 * carrying the "UserRegister" extra open a buy dialog whose options launch a payment page in a
 * browser, and onPause and onResume toggle a reminder flag around that dialog. Static getters
 * expose the activity's fields to code that holds an instance.
 */
package com.my.rejim;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import app.util.Connectivity;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.diet.RegisterBackClickListener;
import app.diet.RegisterResponseHandler;
import app.diet.DismissDialogErrorHandler;
import app.diet.ScheduleNotificationTask;
import app.diet.PaymentClickListener;
import app.diet.MobilityFragment;
import app.diet.PhysicalInfoFragment;
import app.diet.DietTypeFragment;
import app.callbacks.dialogs.BuyDialog;
import app.callbacks.dialogs.ErrorDialog;
import app.core.DepthPageTransformer;
import app.core.RequestQueueHolder;
import app.util.Bundles;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import com.badoualy.stepperindicator.StepperIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.SecureRandom;

public class ActivityRegisterUserInfo extends AppCompatActivity {

    public PagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public StepperIndicator stepperIndicator;
    /**
     * Static so the current step outlives a recreated activity; onCreate resets it to 0 only on a
     * fresh start. Valid values are 0 to 2, matching the adapter's three pages.
     */
    public static int currentPage = 0;
    /**
     * Created once in onCreate; the adapter hands out firstFragment and secondFragment for pages 0
     * and 1, and goNext reads their fields directly.
     */
    public PhysicalInfoFragment firstFragment;
    public MobilityFragment secondFragment;
    public DietTypeFragment dietTypeFragment;
    public TextView toolbarTitle;
    public TextView saveText;
    public ProgressDialog progressDialog;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;
    public FirebaseAnalytics analytics;
    public FragmentManager fragmentManager;
    /**
     * Points at the most recently created activity; onDestroy clears it only if it still refers to
     * that same activity.
     */
    public static ActivityRegisterUserInfo instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        instance = this;
        if (savedInstanceState == null) currentPage = 0;
        context = this;
        analytics = FirebaseAnalytics.getInstance(this);
        // Handles the launching intent through the same path as later intents; context and
        // analytics are assigned first because onNewIntent uses both, and the buy dialog may open
        // before the views below are looked up.
        onNewIntent(getIntent());

        PreferenceManager.getDefaultSharedPreferences(context);
        preferences = this.getSharedPreferences("userInformation", MODE_PRIVATE);
        viewPager = findViewById(R.id.userInfoViewPager);
        stepperIndicator = findViewById(R.id.stepperIndicator);
        toolbarTitle = findViewById(R.id.titleToolbar);
        saveText = findViewById(R.id.txtSave);
        progressDialog = new ProgressDialog(context);


        // Page 0 has no save action, so the save text is hidden there; after recreation on a later
        // step it stays visible.
        if (currentPage == 0) {
            saveText.setVisibility(View.INVISIBLE);
        } else {
            saveText.setVisibility(View.VISIBLE);
        }
        firstFragment = new PhysicalInfoFragment();
        secondFragment = new MobilityFragment();
        dietTypeFragment = new DietTypeFragment();
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new UserInfoPagerAdapter(fragmentManager);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());

        final PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            // Binds the indicator to the pager with the adapter's count, so it shows 3 steps.
            stepperIndicator.setViewPager(viewPager, pagerAdapter.getCount());
        }
        // Clicks on the save text go to RegisterBackClickListener, which receives this activity.
        saveText.setOnClickListener(new RegisterBackClickListener(this));
    }

    /**
     * FragmentStatePagerAdapter may destroy and recreate page fragments; because getItemPosition
     * returns POSITION_NONE, every notifyDataSetChanged makes the pager ask getItem again.
     */
    private class UserInfoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public UserInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            android.support.v4.app.Fragment fragment;
            // Pages 0 and 1 return the field instances, so goNext reads the same fragments the
            // user edits. Page 2 gets a new DietTypeFragment on every call, and the
            // dietTypeFragment field is returned only for positions outside 0 to 2.
            switch (position) {
                case 0:
                    fragment = firstFragment;
                    break;
                case 1:
                    fragment = secondFragment;
                    break;
                case 2:
                    fragment = new DietTypeFragment();
                    break;
                default:
                    fragment = dietTypeFragment;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE forces getItem to be called again
            return POSITION_NONE;
        }

    }

    /**
     * Builds a GET URL with every value as a query parameter (wrist as "hand", age as "year", plus
     * a fixed global=1) and queues it on the shared Volley queue, so the call returns at once. For
     * token 12345678912345, sex 1, height 175, weight 70, wrist 17, age 30, activity 2 the query
     * is token=12345678912345&sex=1&height=175&hand=17&weight=70&year=30&activity=2&global=1. The
     * JSON array response goes to RegisterResponseHandler with the values it needs, and errors go
     * to DismissDialogErrorHandler.
     */
    public final void sendUserInfo(long token, int sex, int height, int weight, int wrist, int age, int activity) {
        String url = "https://api.dietapp.example/formul3.php?token=" + token +
                "&sex=" + sex + "&height=" + height + "&hand=" + wrist + "&weight=" + weight +
                "&year=" + age + "&activity=" + activity + "&global=1";
        // GET request to the server
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                // on Success Response
                new RegisterResponseHandler(this, token, age, height, weight, activity, wrist),
                // on error response
                new DismissDialogErrorHandler(this)
        );
        RequestQueueHolder.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * From page 0 it saves the first step and advances; from page 1 it starts the server request
     * without changing currentPage itself; on page 2 it does nothing.
     */
    public void goNext() {
        if (currentPage < 2) {
            if (currentPage == 0) {
                int weight = firstFragment.weight;
                // Height is parsed from the displayed text by taking what precedes "Cm" and
                // trimming, e.g. "175 Cm" gives "175 " and then 175. Text without a number before
                // "Cm" throws NumberFormatException, so the step does not advance.
                firstFragment.height = Integer.parseInt(firstFragment.heightText.getText()
                        .toString().split("Cm")[0].trim());
                int height = firstFragment.height;
                //save values
                editor = preferences.edit();
                editor.putString("gender", firstFragment.gender);
                editor.putInt("age", firstFragment.age);
                editor.putInt("weight", weight);
                editor.putInt("height", height);
                editor.apply();
                //finish save gender , age , weight and height
                currentPage++;
                // The pager follows the static counter, so the two must change together.
                viewPager.setCurrentItem(currentPage);
                //log to firebase
                Bundle bundle = new Bundle();
                String activity_1to2 = "act";
                bundle.putString("item_name", activity_1to2);
                analytics.logEvent("Activity_1to2", bundle);
                //end log to firebase
                saveText.setVisibility(View.VISIBLE);
            } else if (currentPage == 1) {
                saveText.setVisibility(View.VISIBLE);
                // check internet connection
                if (Connectivity.isOnline(context)) {
                    // Local copy of the static step; inside this branch it is always 1, so the
                    // request below runs whenever the device is online.
                    int currentPage = ActivityRegisterUserInfo.currentPage;
                    final long token;
                    // Defaults 60, 180 and 25 apply only if step 0 never saved these keys.
                    final int weight = preferences.getInt("weight", 60);
                    final int height = preferences.getInt("height", 180);
                    final int age = preferences.getInt("age", 25);
                    //wrist size
                    final int wrist;
                    // A checked box sends wrist 0 instead of the measured size.
                    if (secondFragment.wristCheck.isChecked()) {
                        wrist = 0;
                    } else {
                        wrist = secondFragment.wristCm;
                    }
                    // Activity level
                    final int activity = secondFragment.exerciseLevel;
                    // Set 0 if female , one if male
                    String gender = preferences.getString("gender", "");
                    final int sex;
                    // Only the exact string "male" maps to 1; the empty default and any other
                    // value give 0.
                    if (gender != null && gender.equals("male")) {
                        sex = 1;
                    } else {
                        sex = 0;
                    }
                    if (currentPage == 1) {
                        // show progress while the request runs
                        progressDialog.setMessage("لطفا منتظر بمانید...");
                        progressDialog.setTitle("در حال اتصال");
                        // Shown before the request is queued so it covers the whole network round
                        // trip.
                        progressDialog.show();
                        // create a token to send to server as user identifier
                        if (preferences.getLong("token", 0) == 0) {
                            // if the token is zero , must be created
                            StringBuilder token1 = new StringBuilder();
                            final String[] random = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
                            SecureRandom r = new SecureRandom(); // Generate 14 random digits as the token
                            // Fourteen digits from 1 to 9 give a value between 11111111111111 and
                            // 99999999999999, well inside the long range, with no leading zero to
                            // lose in parsing. The new token is passed to sendUserInfo; this
                            // method does not write it to preferences.
                            for (int i = 0; i < 14; i++) {
                                token1.append(random[r.nextInt(9)]);
                            }
                            token = Long.parseLong(token1.toString());
                        } else {
                            // if token already set , use it again
                            token = preferences.getLong("token", 0);
                        }
                        sendUserInfo(token, sex, height, weight, wrist, age, activity);
                    }
                } else {
                    // Offline: the error dialog is shown and the step stays at 1, so the user can
                    // retry with the same input.
                    ErrorDialog errorDialog = new ErrorDialog(context);
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                }
                saveText.setVisibility(View.VISIBLE);
            }
            if (currentPage == 0) {
                saveText.setVisibility(View.INVISIBLE);
            }
        }
        // Runs last, so for pages 0 and 1 the save text ends up visible whatever the branches
        // above set.
        if (currentPage < 2) {
            saveText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves back one step from page 1 or 2 and resets the toolbar title; page 0 is left unchanged.
     * The save text is hidden once the wizard is back on page 0.
     */
    public void goBack() {
        if (currentPage > 0) {
            if (currentPage == 1) {
                currentPage = 0;
                viewPager.setCurrentItem(currentPage);
                toolbarTitle.setText("ورود مشخصات");
            } else if (currentPage == 2) {
                saveText.setVisibility(View.VISIBLE);
                currentPage = 1;
                viewPager.setCurrentItem(currentPage);
                toolbarTitle.setText("ورود مشخصات");
            }
            if (currentPage == 0) saveText.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Records in the "isBuyingTrue" preferences that a purchase was started, then opens the
     * payment URL in the com.android.chrome package and finishes this activity. If that package is
     * missing, startActivity throws ActivityNotFoundException and the same intent is retried with
     * the fallback browser package; a failure there propagates to the caller.
     * FLAG_ACTIVITY_NEW_TASK starts the browser in its own task.
     */
    public static void openPlan14000(ActivityRegisterUserInfo c) {
        c.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();

        String url = "https://pay.dietapp.example/14000/request.php";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            c.startActivity(intent);
            c.finish();
        } catch (ActivityNotFoundException ex) {
            // Chrome not installed, fall back to Samsung Internet
            intent.setPackage("com.sec.android.app.sbrowser");
            c.startActivity(intent);
            c.finish();
        }
    }

    /**
     * Same flow as openPlan14000 with the 27000 payment URL.
     */
    public static void openPlan27000(ActivityRegisterUserInfo c) {
        c.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();

        String url = "https://pay.dietapp.example/27000/request.php";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            c.startActivity(intent);
            c.finish();
        } catch (ActivityNotFoundException ex) {
            // Chrome not installed, fall back to Samsung Internet
            intent.setPackage("com.sec.android.app.sbrowser");
            c.startActivity(intent);
            c.finish();
        }
    }

    /**
     * Same flow as openPlan14000 with the 36000 payment URL.
     */
    public static void openPlan36000(ActivityRegisterUserInfo c) {
        c.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();

        String url = "https://pay.dietapp.example/36000/request.php";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            c.startActivity(intent);
            c.finish();
        } catch (ActivityNotFoundException ex) {
            // Chrome not installed, fall back to Samsung Internet
            intent.setPackage("com.sec.android.app.sbrowser");
            c.startActivity(intent);
            c.finish();
        }
    }

    /**
     * Same flow and URL as openPlan14000.
     */
    public static void openPlanAlt14000(ActivityRegisterUserInfo c) {
        c.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();

        String url = "https://pay.dietapp.example/14000/request.php";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            c.startActivity(intent);
            c.finish();
        } catch (ActivityNotFoundException ex) {
            // Chrome not installed, fall back to Samsung Internet
            intent.setPackage("com.sec.android.app.sbrowser");
            c.startActivity(intent);
            c.finish();
        }
    }

    /**
     * Same flow and URL as openPlan27000.
     */
    public static void openPlanAlt27000(ActivityRegisterUserInfo c) {
        c.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();

        String url = "https://pay.dietapp.example/27000/request.php";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            c.startActivity(intent);
            c.finish();
        } catch (ActivityNotFoundException ex) {
            // Chrome not installed, fall back to Samsung Internet
            intent.setPackage("com.sec.android.app.sbrowser");
            c.startActivity(intent);
            c.finish();
        }
    }

    /**
     * Same flow and URL as openPlan36000.
     */
    public static void openPlanAlt36000(ActivityRegisterUserInfo c) {
        c.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();

        String url = "https://pay.dietapp.example/36000/request.php";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            c.startActivity(intent);
            c.finish();
        } catch (ActivityNotFoundException ex) {
            // Chrome not installed, fall back to Samsung Internet
            intent.setPackage("com.sec.android.app.sbrowser");
            c.startActivity(intent);
            c.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // re-direct activity result to fragment
        final android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    // Shows the buy dialog when the intent carries the UserRegister extra
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("UserRegister")) {
                //show dialog for buying
                BuyDialog.buyDialogOpen = true;
                BuyDialog buyDialog = new BuyDialog(context , R.style.DialogTheme , this , new PaymentClickListener(this));
                buyDialog.show();
                Window window = buyDialog.getWindow();
                if (window != null) {
                    // Makes the dialog fill the screen once shown; the null check skips this if no
                    // window is returned.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT ,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }

                // Logged each time the buy dialog is opened from an intent.
                Bundle bundle = Bundles.bundleOf("item_name", "act");
                analytics.logEvent("Activity3_ToDialogBuy", bundle);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // buy dialog was opened and no notification sent yet: schedule a reminder notification
        if (context.getSharedPreferences("userInformation", 0).getInt("CountOpenBuyDialog", 0) > 0 && context.getSharedPreferences("userInformation", 0).getInt("notification_send", 0) == 0) {
            // enable the notification
            context.getSharedPreferences("userInformation", 0).edit().putBoolean("notification_enable", true).apply();
            // Scheduling runs on a new thread so onPause returns without waiting for it.
            new Thread(new ScheduleNotificationTask(this)).start();
        }
    }

    /**
     * Clears notification_enable on every return to the foreground, so the flag is true only
     * between onPause and the next onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // disable the notification
        getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putBoolean("notification_enable", false).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer activity created
        // before this one is destroyed keeps its reference.
        if (instance == this) instance = null;
    }

    /**
     * Static accessors let code holding an activity instance read its views, fragments,
     * preferences and analytics.
     */
    public static ProgressDialog getProgressDialog(ActivityRegisterUserInfo info) {
        return info.progressDialog;
    }

    /**
     * Replaces the activity's editor field and returns the same editor for chaining.
     */
    public static SharedPreferences.Editor setEditor(ActivityRegisterUserInfo info, SharedPreferences.Editor editor) {
        info.editor = editor;
        return editor;
    }

    public static SharedPreferences.Editor getEditor(ActivityRegisterUserInfo info) {
        return info.editor;
    }

    public static MobilityFragment getSecondFragment(ActivityRegisterUserInfo info) {
        return info.secondFragment;
    }

    public static DietTypeFragment getDietTypeFragment(ActivityRegisterUserInfo info) {
        return info.dietTypeFragment;
    }

    public static SharedPreferences getUserPreferences(ActivityRegisterUserInfo info) {
        return info.preferences;
    }

    public static PagerAdapter getPagerAdapter(ActivityRegisterUserInfo info) {
        return info.pagerAdapter;
    }

    public static ViewPager getViewPager(ActivityRegisterUserInfo info) {
        return info.viewPager;
    }

    public static FirebaseAnalytics getAnalytics(ActivityRegisterUserInfo info) {
        return info.analytics;
    }

    public static Context getContext(ActivityRegisterUserInfo info) {
        return info.context;
    }

    public static TextView getToolbarTitle(ActivityRegisterUserInfo info) {
        return info.toolbarTitle;
    }

    public static PhysicalInfoFragment getFirstFragment(ActivityRegisterUserInfo info) {
        return info.firstFragment;
    }
}
