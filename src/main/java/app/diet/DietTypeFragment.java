/*
 * Shows the user's stored body figures (BMI, ideal weight, calorie target and weight range) from
 * the "userInformation" preferences and lets the user pick a current weight on a ruler. When the
 * picked weight is above the ideal weight, three weekly-loss buttons appear, and releasing one
 * stores the choice in both globalOption and hardShipLevel. Tapping receiveMyDiet sends
 * globalOption with the stored token in a GET request, opens the buy dialog and logs analytics.
 * The nested PlanClickListener reads the static BuyDialog.selectedPack to choose an openPayment
 * method, and each of those sets a purchase flag, opens a priced page in a browser and finishes
 * the host activity. Static accessors give other classes direct access to the fragment's fields.
 */
package app.diet;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;
import com.my.rejim.ActivityRegisterUserInfo;
import com.my.rejim.R;

import android.support.v4.app.Fragment;
import app.util.Connectivity;
import app.util.Bundles;
import app.callbacks.dialogs.BuyDialog;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.OtherOrgansDialog;
import app.callbacks.dialogs.SampleRejimDialog;

public class DietTypeFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Host activity, captured in onCreateView; the dialogs, preferences and payment launches all
     * use it as their Context.
     */
    public Context appContext;
    public RulerValuePicker weight;
    public SharedPreferences userData;
    public TextView otherSizeOrgans;
    /**
     * Last value reported by the ruler listener, including intermediate values while dragging; it
     * stays 0 until the ruler reports a value.
     */
    public int selectedWeight = 0;
    public TextView receiveMyDiet;
    public TextView sampleRejim;
    public TextView bmiText;
    public TextView idealWeightText;
    public TextView calorieText;
    public TextView baze_vazn;
    public LinearLayout deleteWeightParent;
    public Button btnDeleteWeight1;
    public Button btnDeleteWeight2;
    public Button btnDeleteWeight3;
    public TextView txtFinalWeight;

    /**
     * 0 until one of the three loss buttons is released, then 1, 2 or 3; sent as the "global"
     * query parameter when receiveMyDiet is tapped.
     */
    public int globalOption = 0;

    public FirebaseAnalytics analytics;
    /**
     * Static, so every instance shares these two values, and each onCreateView overwrites them
     * from preferences.
     */
    public static int domainWeightMin;
    public static int domainWeightMax;
    public int bmi = 0;
    public int idealWeight = 0;
    public int calorie = 0;
    /**
     * Always set together with globalOption to the same 1–3 value; used only to choose which
     * analytics event onClick logs.
     */
    public int hardShipLevel=0;


    /**
     * Touch handling is done in onTouch without calling performClick, which is why the
     * accessibility lint warning is suppressed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appContext = getActivity();
        analytics = FirebaseAnalytics.getInstance(appContext);

        if (appContext != null) {
            userData = appContext.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        }

        // Any missing key falls back to 0, so a user with no stored figures sees zeros and an
        // ideal weight of 0.
        bmi = userData.getInt("bmi", 0);

        idealWeight = userData.getInt("vazneEdeal", 0);

        calorie = userData.getInt("calorie", 0);

        domainWeightMin = userData.getInt("domainWeightMin", 0);

        domainWeightMax = userData.getInt("domainWeightMax", 0);


        View view = inflater.inflate(R.layout.fragment_type_of_diet, container, false);

        //capture Id..
        otherSizeOrgans = view.findViewById(R.id.otherSizeOrgans);
        receiveMyDiet = view.findViewById(R.id.receiveMyDiet);
        txtFinalWeight = view.findViewById(R.id.txtFinalWeight);
        weight = view.findViewById(R.id.ruler_picker);
        bmiText = view.findViewById(R.id.txtBMI);
        idealWeightText = view.findViewById(R.id.txtVazneEdeal);
        sampleRejim = view.findViewById(R.id.sampleRejim);
        deleteWeightParent = view.findViewById(R.id.parentDeleteWeight);
        btnDeleteWeight1 = view.findViewById(R.id.btnDeleteWeight1);
        btnDeleteWeight2 = view.findViewById(R.id.btnDeleteWeight2);
        btnDeleteWeight3 = view.findViewById(R.id.btnDeleteWeight3);
        RelativeLayout parentRengWeight = view.findViewById(R.id.parentRengWeight);
        baze_vazn = view.findViewById(R.id.baze_vazn);
        calorieText = view.findViewById(R.id.txtKalori);



        //set values
        baze_vazn.setText(domainWeightMin + "تا" + domainWeightMax + " کیلوگرم ");
        // Labels are built by concatenating the number with a fixed unit suffix, so a missing
        // calorie value shows as 0 with that suffix.
        calorieText.setText(calorie + " کیلوکالری ");


        //click listener
        receiveMyDiet.setOnClickListener(this);
        sampleRejim.setOnClickListener(this);


        //set values....
        bmiText.setText(String.valueOf(bmi));
        idealWeightText.setText(idealWeight + " کیلوگرم ");




        // The button width is only known after layout, so this waits for a layout pass and then
        // sets the parent's height to half that width using integer division, e.g. a 141 px button
        // gives a 70 px tall parent; the listener then unregisters itself so it runs only once.
        btnDeleteWeight1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int buttonWidth = btnDeleteWeight1.getWidth();
                int value = buttonWidth / 2;
                ViewGroup.LayoutParams deleteWeightParentLayoutParams = deleteWeightParent.getLayoutParams();
                deleteWeightParentLayoutParams.height = value;
                deleteWeightParent.setLayoutParams(deleteWeightParentLayoutParams);
                deleteWeightParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


           // The ruler's starting position is the fixed value 60, not a value read from the stored
           // figures.
           weight.selectValue(60);





        // Each reported value is compared with idealWeight: above it shows the loss buttons, below
        // it shows one fixed message, and equal shows another. With idealWeight 65, a value of 70
        // shows the buttons, 60 shows the first message and 65 the second. With idealWeight 0, any
        // positive value shows the buttons.
        weight.setValuePickerListener(new RulerValuePickerListener() {
            @Override
            public void onValueChange(int value) {

                selectedWeight = value;

                if (value - 0 > idealWeight) {

                    ViewGroup.LayoutParams param1 = btnDeleteWeight1.getLayoutParams();
                    // dp sizes are converted to pixels with the screen density; at density 2.0
                    // each button becomes 94 by 160 px, since the int cast truncates any fraction.
                    float density = getActivity().getResources().getDisplayMetrics().density;
                    param1.width = (int) (47 * density);
                    param1.height = (int) (80 * density);

                    ViewGroup.LayoutParams param2 = btnDeleteWeight2.getLayoutParams();

                    param2.width = (int) (47 * density);
                    param2.height = (int) (80 * density);

                    ViewGroup.LayoutParams param3 = btnDeleteWeight3.getLayoutParams();

                    param3.width = (int) (47 * density);
                    param3.height = (int) (80 * density);


                    // A new one-shot layout listener is added each time the value is above the
                    // ideal weight, so the parent's height follows the resized buttons, e.g. a 94
                    // px wide button gives a 47 px parent. Inside this callback the local name
                    // weight shadows the ruler field.
                    btnDeleteWeight1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int weight = btnDeleteWeight1.getWidth();

                            int haieght = weight / 2;
                            ViewGroup.LayoutParams param4 = deleteWeightParent.getLayoutParams();

                            param4.height = haieght;

                            deleteWeightParent.setLayoutParams(param4);
                            deleteWeightParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                    });

                    // INVISIBLE rather than GONE keeps both views' space in the layout, so
                    // switching between the buttons and the message does not move the surrounding
                    // views.
                    txtFinalWeight.setVisibility(View.INVISIBLE);
                    deleteWeightParent.setVisibility(View.VISIBLE);
                } else if (value < idealWeight) {

                    // Hiding the buttons leaves globalOption and hardShipLevel as they were, so a
                    // choice made earlier is still sent and logged later.
                    deleteWeightParent.setVisibility(View.INVISIBLE);
                    txtFinalWeight.setVisibility(View.VISIBLE);

                    txtFinalWeight.setText("تبریک");

                } else {

                    deleteWeightParent.setVisibility(View.INVISIBLE);
                    txtFinalWeight.setVisibility(View.VISIBLE);

                    txtFinalWeight.setText("وزن فعلی شما مناسب است. \n در صورت رغبت، بدون مشکل به رژیم وزنه ثابت ادامه دهید.");
                }
            }

            // Values reported during dragging take the same path as final ones, so the buttons and
            // messages update while the ruler is still moving.
            @Override
            public void onIntermediateValueChange(int value) {
                onValueChange(value);
            }
        });


        btnDeleteWeight1.setOnTouchListener(this);
        btnDeleteWeight2.setOnTouchListener(this);
        btnDeleteWeight3.setOnTouchListener(this);


        otherSizeOrgans.setOnClickListener(this);

        return view;
    }


    /**
     * Handles the three clickable text views registered in onCreateView by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sampleRejim:
                // The sample dialog opens only when Connectivity.isOnline reports a connection;
                // otherwise an error dialog with a fixed message is shown instead.
                if (Connectivity.isOnline(appContext)) {
                    SampleRejimDialog sampleRejim = new SampleRejimDialog(appContext, R.style.DialogTheme);
                    sampleRejim.show();
                    // The window is resized after show() so the dialog fills the screen; if
                    // getWindow() returns null the dialog keeps its default size.
                    Window window = sampleRejim.getWindow();
                    if (window != null)
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(appContext);
                    errorDialog.show();
                    // The message is set after show(), through the dialog's errorText field.
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                }
                break;

            case R.id.receiveMyDiet:
                if (Connectivity.isOnline(appContext)) {
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
                    // The token is read as a long, 0 when absent, and globalOption is 0 if no loss
                    // button was released. Both response callbacks are empty, so neither the
                    // result nor a failure changes anything here, and the code below does not wait
                    // for the request.
                    String url = "https://cafe.vendor.example/updateDiet.php?token=" + sharedPreferences.getLong("token", 0) + "&global=" +globalOption;
                    com.android.volley.toolbox.JsonArrayRequest jsonRequest = new com.android.volley.toolbox.JsonArrayRequest(com.android.volley.Request.Method.GET, url, null,
                            jsonArray -> {
                            },
                            volleyError -> {
                            });
                    common.net.request.util.RequestHelper.addRequest(appContext, jsonRequest);

                } else {
                    ErrorDialog errorDialog = new ErrorDialog(appContext);
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                }

                // This runs after either branch of the connectivity check, so the buy dialog opens
                // whether or not the device is online.
                final BuyDialog buyDialog = new BuyDialog(appContext, R.style.DialogTheme,getActivity(), new app.diet.PlanClickListener(this));
                buyDialog.show();
                Window window = buyDialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Records that the buy dialog was opened from this screen.
                Bundle bundleAnalytics2 = Bundles.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "act");
                analytics.logEvent("Activity3_ToDialogBuy", bundleAnalytics2);

                // Maps hardShipLevel 1, 2 and 3 to three event names. At 0, when no loss button
                // was released, no event is logged and the bundle stays empty.
                Bundle bundle5=new Bundle();
                if (hardShipLevel==1){
                    bundle5.putString(FirebaseAnalytics.Param.ITEM_NAME,"hard_ship_level");
                    analytics.logEvent("easy_level",bundle5);
                }
                else if(hardShipLevel==2){
                    bundle5.putString(FirebaseAnalytics.Param.ITEM_NAME,"hard_ship_level");
                    analytics.logEvent("very_easy_level",bundle5);
                }
                else if(hardShipLevel==3){
                    bundle5.putString(FirebaseAnalytics.Param.ITEM_NAME,"hard_ship_level");
                    analytics.logEvent("hard_level",bundle5);
                }
                break;

            // If the dialog has no window to resize, it is dismissed right away instead of being
            // shown at its default size.
            case R.id.otherSizeOrgans:
                OtherOrgansDialog organsDialog = new OtherOrgansDialog(appContext, R.style.DialogTheme);
                organsDialog.show();
                Window window2 = organsDialog.getWindow();
                if (window2 != null)
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                else
                    organsDialog.dismiss();
                break;
        }
    }

    /**
     * Gives the loss buttons a press effect and makes the selection on release. Returning false
     * leaves the event for the view's own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Pressing shrinks the touched view to 80% of its size; releasing it at 297 restores
            // full size.
            case MotionEvent.ACTION_DOWN:
                v.setScaleX(0.8f);
                v.setScaleY(0.8f);

                break;
            case MotionEvent.ACTION_UP:
                v.setScaleX(1);
                v.setScaleY(1);
                // Exactly one button gets the selected background, and globalOption and
                // hardShipLevel both take that button's number.
                switch (v.getId()) {
                    case R.id.btnDeleteWeight1:
                        globalOption = 1;
                        btnDeleteWeight1.setBackgroundResource(R.drawable.weight_weekly_selected);
                        btnDeleteWeight2.setBackgroundResource(R.drawable.weight_weekly);
                        btnDeleteWeight3.setBackgroundResource(R.drawable.weight_weekly);
                        hardShipLevel=1;
                        break;
                    case R.id.btnDeleteWeight2:
                        globalOption = 2;
                        btnDeleteWeight1.setBackgroundResource(R.drawable.weight_weekly);
                        btnDeleteWeight2.setBackgroundResource(R.drawable.weight_weekly_selected);
                        btnDeleteWeight3.setBackgroundResource(R.drawable.weight_weekly);
                        hardShipLevel=2;
                        break;
                    case R.id.btnDeleteWeight3:
                        globalOption = 3;
                        btnDeleteWeight1.setBackgroundResource(R.drawable.weight_weekly);
                        btnDeleteWeight2.setBackgroundResource(R.drawable.weight_weekly);
                        btnDeleteWeight3.setBackgroundResource(R.drawable.weight_weekly_selected);
                        hardShipLevel=3;
                        // Choosing the third option also opens a warning dialog with a fixed text
                        // every time that button is released.
                        ErrorDialog errorDialog = new ErrorDialog(appContext);
                        errorDialog.show();
                        errorDialog.errorText.setText("همان گونه که می دانید رژیم های لاغری سخت و طاقت فرسا برای سلامتی بدن به شدت ضرر داشته و علاوه بر آن باعث ایجاد مقاومت بدن در برابر کاهش و تثبیت وزن مداوم می شود.");
                        break;
                }
                break;

            // Any other action, such as a move or a cancel, resets all three backgrounds to
            // unselected while globalOption and hardShipLevel keep their values, so the highlight
            // can disappear although a choice is still stored.
            default:
                btnDeleteWeight1.setBackgroundResource(R.drawable.weight_weekly);
                btnDeleteWeight2.setBackgroundResource(R.drawable.weight_weekly);
                btnDeleteWeight3.setBackgroundResource(R.drawable.weight_weekly);
                break;
        }


        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Maps a click to a payment action using the clicked view id and the static
     * BuyDialog.selectedPack. It holds a reference to the fragment so it can reach its context,
     * analytics and activity.
     */
    private static class PlanClickListener implements View.OnClickListener {

        private final DietTypeFragment dietFragment;

        PlanClickListener(DietTypeFragment fragment) {
            dietFragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Logged before the id dispatch, so every click logs the buy event for the current
            // pack, including a cancel click.
            logPackSelectBuy(dietFragment);
            switch (v.getId()) {
                // On parent1, packs 1, 2 and 3 open the 24000, 54000 and 66000 pages. Any other
                // pack value does nothing beyond the logging above.
                case R.id.parent1:
                    if (BuyDialog.selectedPack == 1) {
                        openPayment24000(dietFragment);
                    } else if (BuyDialog.selectedPack == 2) {
                        openPayment54000(dietFragment);
                    } else if (BuyDialog.selectedPack == 3) {
                        openPayment66000(dietFragment);
                    }
                    break;


                case R.id.btnCancelDialogBuy:
                    // A cancel click logs the "off" events as well and then closes the host
                    // activity without opening a payment page.
                    logPackSelectOff(dietFragment);
                    dietFragment.getActivity().finish();
                    break;

                // Any other view id uses the same pack-to-page mapping as parent1, but with no
                // pack selected it closes the host activity instead of doing nothing.
                default:
                    if (BuyDialog.selectedPack == 1) {
                        openPayment24000(dietFragment);
                    } else if (BuyDialog.selectedPack == 2) {
                        openPayment54000(dietFragment);
                    } else if (BuyDialog.selectedPack == 3) {
                        openPayment66000(dietFragment);
                    } else {
                        dietFragment.getActivity().finish();
                    }
                    break;
            }
        }
    }



    // Opens the payment page in Chrome, falling back to the Samsung browser.
    public static void openPayment24000(DietTypeFragment dietFragment) {
        // The isOk flag in the isBuyingTrue preferences is written before the browser is launched,
        // so it is already set when the activity finishes.
        dietFragment.getActivity().getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();
        Uri uri = Uri.parse("https://r2.vendor.example/24000/request.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinning the package makes the intent resolve only to that browser. If it is not
        // installed, startActivity throws ActivityNotFoundException and the catch block retries
        // with the fallback package; that second attempt is not inside a try.
        intent.setPackage("com.android.chrome");
        try {
            dietFragment.appContext.startActivity(intent);
            // Resets the static ActivityRegisterUserInfo.currentPage before finishing. The 24000,
            // 48000 and 66000 variants do this; the 19000, 39000 and 54000 variants do not.
            ActivityRegisterUserInfo.currentPage = 0;
            dietFragment.getActivity().finish();
        } catch (ActivityNotFoundException ex) {
            intent.setPackage("com.sec.android.app.sbrowser");
            dietFragment.appContext.startActivity(intent);
            ActivityRegisterUserInfo.currentPage = 0;
            dietFragment.getActivity().finish();
        }
    }

    /**
     * Same steps as openPayment24000, including the currentPage reset, with a different price path
     * in the page address.
     */
    public static void openPayment48000(DietTypeFragment dietFragment) {
        dietFragment.getActivity().getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();
        Uri uri = Uri.parse("https://r2.vendor.example/48000/request.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dietFragment.appContext.startActivity(intent);
            ActivityRegisterUserInfo.currentPage = 0;
            dietFragment.getActivity().finish();
        } catch (ActivityNotFoundException ex) {
            intent.setPackage("com.sec.android.app.sbrowser");
            dietFragment.appContext.startActivity(intent);
            ActivityRegisterUserInfo.currentPage = 0;
            dietFragment.getActivity().finish();
        }
    }

    /**
     * Same flag, browser choice and fallback as the other payment methods, but the activity is
     * finished without resetting ActivityRegisterUserInfo.currentPage.
     */
    public static void openPayment19000(DietTypeFragment dietFragment) {
        dietFragment.getActivity().getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();
        Uri uri = Uri.parse("https://r2.vendor.example/19000/request.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dietFragment.appContext.startActivity(intent);
            dietFragment.getActivity().finish();
        } catch (ActivityNotFoundException ex) {
            intent.setPackage("com.sec.android.app.sbrowser");
            dietFragment.appContext.startActivity(intent);
            dietFragment.getActivity().finish();
        }

    }

    /**
     * Same as openPayment19000 apart from the price path; there is no currentPage reset.
     */
    public static void openPayment39000(DietTypeFragment dietFragment) {
        dietFragment.getActivity().getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();
        Uri uri = Uri.parse("https://r2.vendor.example/39000/request.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dietFragment.appContext.startActivity(intent);
            dietFragment.getActivity().finish();
        } catch (ActivityNotFoundException ex) {
            intent.setPackage("com.sec.android.app.sbrowser");
            dietFragment.appContext.startActivity(intent);
            dietFragment.getActivity().finish();
        }

    }

    /**
     * Same as openPayment19000 apart from the price path; PlanClickListener opens this page for
     * pack 2.
     */
    public static void openPayment54000(DietTypeFragment dietFragment) {
        dietFragment.getActivity().getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();
        Uri uri = Uri.parse("https://r2.vendor.example/54000/request.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dietFragment.appContext.startActivity(intent);
            dietFragment.getActivity().finish();
        } catch (ActivityNotFoundException ex) {
            intent.setPackage("com.sec.android.app.sbrowser");
            dietFragment.appContext.startActivity(intent);
            dietFragment.getActivity().finish();
        }

    }

    /**
     * Same as openPayment24000, including the currentPage reset; PlanClickListener opens this page
     * for pack 3.
     */
    public static void openPayment66000(DietTypeFragment dietFragment) {
        dietFragment.getActivity().getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE).edit().putInt("isOk", 1).apply();
        Uri uri = Uri.parse("https://r2.vendor.example/66000/request.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dietFragment.appContext.startActivity(intent);
            ActivityRegisterUserInfo.currentPage = 0;
            dietFragment.getActivity().finish();
        } catch (ActivityNotFoundException ex) {
            intent.setPackage("com.sec.android.app.sbrowser");
            dietFragment.appContext.startActivity(intent);
            ActivityRegisterUserInfo.currentPage = 0;
            dietFragment.getActivity().finish();
        }

    }

    /**
     * The "dialog_buy" preference, defaulting to "A", is appended to the event name; for example,
     * pack 2 with the stored value "B" logs "three_month_btn_B". Pack values other than 1–3 log
     * nothing.
     */
    public static  void logPackSelectBuy(DietTypeFragment dietFragment) {
        SharedPreferences pref = dietFragment.appContext.getSharedPreferences("layout_setting", Context.MODE_PRIVATE);
        String condition = pref.getString("dialog_buy", "A");
        if (BuyDialog.selectedPack == 1) {
            Bundle itemBundle = Bundles.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "select_pack_buy");
            dietFragment.analytics.logEvent("one_month_btn_" + condition, itemBundle);
        } else if (BuyDialog.selectedPack == 2) {
            Bundle itemBundle = Bundles.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "select_pack_buy");
            dietFragment.analytics.logEvent("three_month_btn_" + condition, itemBundle);
        } else if (BuyDialog.selectedPack == 3) {
            Bundle itemBundle = Bundles.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "select_pack_buy");
            dietFragment.analytics.logEvent("six_month_btn_" + condition, itemBundle);
        }
    }

    /**
     * Logs two events per pack: a pack_*_select_off event and the same *_month_btn_ name that
     * logPackSelectBuy uses, both with item name select_pack_buy_off. A cancel click with pack 1
     * therefore logs one_month_btn_ twice, once from each method.
     */
    public static void logPackSelectOff(DietTypeFragment dietFragment) {
        SharedPreferences pref = dietFragment.appContext.getSharedPreferences("layout_setting", Context.MODE_PRIVATE);
        String condition = pref.getString("dialog_buy", "A");

        if (BuyDialog.selectedPack == 1) {
            Bundle itemBundle = Bundles.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "select_pack_buy_off");
            dietFragment.analytics.logEvent("pack_one_select_off", itemBundle);

            dietFragment.analytics.logEvent("one_month_btn_" + condition, itemBundle);
        } else if (BuyDialog.selectedPack == 2) {
            Bundle itemBundle = Bundles.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "select_pack_buy_off");
            dietFragment.analytics.logEvent("pack_two_select_off", itemBundle);

            dietFragment.analytics.logEvent("three_month_btn_" + condition, itemBundle);
        } else if (BuyDialog.selectedPack == 3) {
            Bundle itemBundle = Bundles.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, "select_pack_buy_off");
            dietFragment.analytics.logEvent("pack_three_select_off", itemBundle);

            dietFragment.analytics.logEvent("six_month_btn_" + condition, itemBundle);
        }
    }

    @Override
    public void onResume() {
        // marks the resume callback as handled
        super.onResume();
    }



    /**
     * Static accessors that take the fragment as an argument and read or write its public fields
     * directly; setSelectedWeight returns the value it assigned.
     */
    public static int getSelectedWeight(DietTypeFragment fragment) {
        return fragment.selectedWeight;
    }

    public static int setSelectedWeight(DietTypeFragment fragment, int value) {
        return fragment.selectedWeight = value;
    }

    public static LinearLayout getDeleteWeightParent(DietTypeFragment fragment) {
        return fragment.deleteWeightParent;
    }

    public static Context getAppContext(DietTypeFragment fragment) {
        return fragment.appContext;
    }

    public static FirebaseAnalytics getAnalytics(DietTypeFragment fragment) {
        return fragment.analytics;
    }

    public static Button getDeleteWeightButton1(DietTypeFragment fragment) {
        return fragment.btnDeleteWeight1;
    }

    public static Button getDeleteWeightButton2(DietTypeFragment fragment) {
        return fragment.btnDeleteWeight2;
    }

    public static Button getDeleteWeightButton3(DietTypeFragment fragment) {
        return fragment.btnDeleteWeight3;
    }

    public static TextView getFinalWeightText(DietTypeFragment fragment) {
        return fragment.txtFinalWeight;
    }


}
