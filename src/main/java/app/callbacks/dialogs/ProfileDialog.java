/*
 * Dialog that shows the user's stored body profile and lets it be edited and sent to the server.
 * onCreate binds the views and reads the userInformation preferences into the height, weight, age,
 * wrist, mobility, gender and global fields. It then mirrors those fields into both the summary
 * list page and the edit page controls. The activity checkboxes change mobility directly, while
 * the picker and gender-group listeners receive this dialog through bindPicker. Saving reads the
 * fields at click time and sends them as query parameters in one Volley request, with a progress
 * dialog that the error listener closes.
 */
package app.callbacks.dialogs;

import app.util.Connectivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;
import com.my.rejim.R;

public class ProfileDialog extends Dialog implements View.OnClickListener {

    public TextView heightView, weightView, ageView ,activityView , genderView, wristView ;
    public ScrollableNumberPicker heightPicker, weightPicker, agePicker, wristPicker;
    public RadioButton maleRadio, femaleRadio;
    public RadioGroup genderGroup;
    public TextView saveButton, editButton ,noLossButton,closeButton;
    public LinearLayout editPage ,listPage;
    public Context context ;
    /**
     * These initial values are overwritten in onCreate by the stored preferences, whose numeric
     * defaults are 0 rather than these numbers, so an empty preferences file shows zeros.
     */
    public int height = 150 ;
    /**
     * mobility holds 1 to 4 for the four activity checkboxes; sex is only recomputed, as 1 or 0,
     * when saving.
     */
    public int weight = 70,age = 30, wrist = 10 , sex = 30 , mobility = 1;
    /**
     * gender is only ever compared with "male", so any other value, including the empty preference
     * default, is treated as female; global is loaded with default "1" and sent with the save
     * request.
     */
    public String gender  = "male" ,global  = "1";
    public SharedPreferences preferences ;
    public CheckBox noActCheck,oneTwoActCheck,threeFourActCheck,moreThanFourActCheck;

    /**
     * The context is kept for reading preferences and for building the progress and error dialogs.
     */
    public ProfileDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, since Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_profile);


        // Width is stretched to the screen while height follows the content.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        heightView = findViewById(R.id.height);
        weightView = findViewById(R.id.weight);
        ageView = findViewById(R.id.age);
        activityView = findViewById(R.id.act);
        genderView = findViewById(R.id.gender);
        wristView = findViewById(R.id.wrist);
        editButton = findViewById(R.id.btnEditProfile);
        saveButton = findViewById(R.id.saveProfile);
        noLossButton = findViewById(R.id.btnNoLossWeight);
        closeButton = findViewById(R.id.btnClose2);
        editPage = findViewById(R.id.editPage);
        listPage = findViewById(R.id.listProfile);

        heightPicker = findViewById(R.id.heightPicker);
        weightPicker = findViewById(R.id.weightPicker);
        agePicker = findViewById(R.id.agePicker);
        wristPicker = findViewById(R.id.wristPicker);

        noActCheck = findViewById(R.id.noAct);
        oneTwoActCheck = findViewById(R.id.ontTwoAct);
        threeFourActCheck = findViewById(R.id.threeFourAct);
        moreThanFourActCheck = findViewById(R.id.moreThanFourAct);

        maleRadio = findViewById(R.id.maleradio);
        femaleRadio = findViewById(R.id.femaleradio);
        genderGroup = findViewById(R.id.radioGroup);

        // bindPicker also sets the gender group's listener, so these calls must come after
        // genderGroup has been looked up.
        bindPicker(heightPicker);
        bindPicker(weightPicker);
        bindPicker(agePicker);
        bindPicker(wristPicker);

        saveButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        noLossButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        noActCheck.setOnClickListener(this);
        oneTwoActCheck.setOnClickListener(this);
        threeFourActCheck.setOnClickListener(this);
        moreThanFourActCheck.setOnClickListener(this);


        // Stored values replace the field initializers; a missing key gives 0 for numbers, "" for
        // gender and "1" for global.
        preferences = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        weight = preferences.getInt("weight", 0);
        height = preferences.getInt("height", 0);
        gender = preferences.getString("gender", "");
        wrist = preferences.getInt("wrist", 0);
        age = preferences.getInt("age", 0);
        mobility = preferences.getInt("mobility", 0);
        global = preferences.getString("global", "1");
        heightView.setText(height + " سانتی متر ");
        weightView.setText(weight + " کیلوگرم ");
        wristView.setText(wrist + " سانتی متر ");
        ageView.setText(age + " سال ");
        // The label defaults to no activity, so mobility 0, 1 or any value outside 2 to 4 shows
        // it; for example mobility 3 shows the three-to-four-times label.
        String s = "بدون فعالیت";
        if (mobility == 2)
            s = "1 تا 2 بار نرمش";
        else if (mobility == 3)
            s = "3 تا 4 بار نرمش";
        else if (mobility == 4)
            s = "بیش از 4 بار نرمش";
        activityView.setText(s);
        // An empty or unknown gender falls to the else branch and shows the female label with the
        // female radio checked.
        if (gender.equals("male")) {
            genderView.setText("مرد");

            femaleRadio.setChecked(false);
            maleRadio.setChecked(true);
        } else {
            genderView.setText("زن");
            femaleRadio.setChecked(true);
            maleRadio.setChecked(false);
        }


        heightPicker.setValue(height);
        weightPicker.setValue(weight);
        agePicker.setValue(age);
        wristPicker.setValue(wrist);
        // The checkboxes act as a single choice. Cases 1 to 3 continue past the switch to the line
        // that clears the last box. Case 4 checks that box and returns early, and any other
        // mobility, such as the stored default 0, returns without touching any box.
        switch (mobility) {
            case 1:
                noActCheck.setChecked(true);
                oneTwoActCheck.setChecked(false);
                threeFourActCheck.setChecked(false);
                break;
            case 2:
                noActCheck.setChecked(false);
                oneTwoActCheck.setChecked(true);
                threeFourActCheck.setChecked(false);
                break;
            case 3:
                noActCheck.setChecked(false);
                oneTwoActCheck.setChecked(false);
                threeFourActCheck.setChecked(true);
                break;
            case 4:
                noActCheck.setChecked(false);
                oneTwoActCheck.setChecked(false);
                threeFourActCheck.setChecked(false);
                moreThanFourActCheck.setChecked(true);
                return;
            default:
                return;
        }
        moreThanFourActCheck.setChecked(false);
    }

    @Override
    public void onClick(View view) {

        // Views are told apart by id; every view registered in onCreate has a case here.
        switch (view.getId()) {
            case R.id.saveProfile:


                // When offline, no request is built and only an error dialog appears.
                if (Connectivity.isOnline(context)) {

                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setTitle("در حال دخیره اطلاعات");
                    progressDialog.setMessage("لطفا منتظر بمانید...");
                    progressDialog.show();
                    // A token that was never stored is read as 0 and sent as token=0.
                    SharedPreferences preferences = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
                    final long token = preferences.getLong("token", 0);
                    // The gender string becomes the numeric sex the server receives: "male" gives
                    // 1 and anything else gives 0.
                    sex = gender.equals("male") ? 1 : 0;
                    // With token 42, weight 70, height 150, age 30, global "1", male, wrist 10 and
                    // mobility 1, the query is
                    // token=42&weight=70&height=150&year=30&global=1&sex=1&hand=10&activity=1.
                    String url = "https://api.app-server.example/UpdateUserInfo.php?token=" + token + "&weight=" + weight + "&height=" + height + "&year=" + age + "&global=" + global + "&sex=" + sex + "&hand=" + wrist + "&activity=" + mobility;
                    // SaveResponseListener receives this dialog, the progress dialog and the
                    // preferences. DismissProgressErrorListener only closes the progress dialog on
                    // failure, so the profile dialog stays open.
                    com.android.volley.toolbox.JsonArrayRequest request = new com.android.volley.toolbox.JsonArrayRequest(url, new SaveResponseListener(this,progressDialog,preferences), new DismissProgressErrorListener(this, progressDialog));
                    // The request is queued through RequestHelper with this dialog's context.
                    common.net.request.util.RequestHelper.addRequest(context, request);
                }else{

                    ErrorDialog errorDialog  = new ErrorDialog(context);
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                }
                break;
            case R.id.btnNoLossWeight:
                // Closes the dialog without saving anything.
                dismiss();
                break;
            case R.id.btnEditProfile:
                // Switches to the edit page and syncs the radios, pickers and checkboxes from the
                // current field values.
                editPage.setVisibility(View.VISIBLE);
                listPage.setVisibility(View.GONE);
                if (gender.equals("male")) {
                    genderView.setText("مرد");
                    femaleRadio.setChecked(false);
                    maleRadio.setChecked(true);
                } else {
                    genderView.setText("زن");
                    femaleRadio.setChecked(true);
                    maleRadio.setChecked(false);
                }

                heightPicker.setValue(height);
                weightPicker.setValue(weight);
                agePicker.setValue(age);
                wristPicker.setValue(wrist);
                // The early returns here leave onClick directly, which is harmless because nothing
                // follows this outer switch.
                switch (mobility) {
                    case 1:
                        noActCheck.setChecked(true);
                        oneTwoActCheck.setChecked(false);
                        threeFourActCheck.setChecked(false);
                        break;
                    case 2:
                        noActCheck.setChecked(false);
                        oneTwoActCheck.setChecked(true);
                        threeFourActCheck.setChecked(false);
                        break;
                    case 3:
                        noActCheck.setChecked(false);
                        oneTwoActCheck.setChecked(false);
                        threeFourActCheck.setChecked(true);
                        break;
                    case 4:
                        noActCheck.setChecked(false);
                        oneTwoActCheck.setChecked(false);
                        threeFourActCheck.setChecked(false);
                        moreThanFourActCheck.setChecked(true);
                        return;
                    default:
                        return;
                }
                moreThanFourActCheck.setChecked(false);
                break;
            case R.id.btnClose2:
                // Returning to the list keeps whatever the controls wrote into the fields. The
                // summary text views are written only in onCreate, so they still show the values
                // loaded at creation.
                editPage.setVisibility(View.GONE);
                listPage.setVisibility(View.VISIBLE);
                break;

            case R.id.noAct:
                // Each activity box behaves like a radio button: it clears the other three and
                // stores its level, 1 to 4, in mobility, which the save request sends as activity.
                noActCheck.setChecked(true);
                oneTwoActCheck.setChecked(false);
                threeFourActCheck.setChecked(false);
                moreThanFourActCheck.setChecked(false);
                mobility = 1 ;
                break;
            case R.id.ontTwoAct:
                noActCheck.setChecked(false);
                oneTwoActCheck.setChecked(true);
                threeFourActCheck.setChecked(false);
                moreThanFourActCheck.setChecked(false);
                mobility = 2 ;
                break;
            case R.id.threeFourAct:
                noActCheck.setChecked(false);
                oneTwoActCheck.setChecked(false);
                threeFourActCheck.setChecked(true);
                moreThanFourActCheck.setChecked(false);
                mobility = 3 ;
                break;
            case R.id.moreThanFourAct:
                noActCheck.setChecked(false);
                oneTwoActCheck.setChecked(false);
                threeFourActCheck.setChecked(false);
                moreThanFourActCheck.setChecked(true);
                mobility = 4 ;
                break;
        }

    }

    /**
     * Gives the picker a ProfilePickerListener that holds this dialog and the picker. It also sets
     * a GenderRadioListener on genderGroup, so calling it before genderGroup is assigned throws a
     * NullPointerException.
     */
    public final void bindPicker(ScrollableNumberPicker picker) {
        picker.setListener(new ProfilePickerListener(this, picker));
        genderGroup.setOnCheckedChangeListener(new GenderRadioListener(this));
    }

    /**
     * Static accessors take the dialog as an explicit argument; each setter stores the value and
     * returns that same value.
     */
    public static int getHeight(ProfileDialog profile) {
        return profile.height;
    }

    public static int setHeight(ProfileDialog profile, int profile1) {
        profile.height = profile1;
        return profile1;
    }

    public static String setGender(ProfileDialog profile, String profile1) {
        profile.gender = profile1;
        return profile1;
    }

    public static int getWeight(ProfileDialog profile) {
        return profile.weight;
    }

    public static int setWeight(ProfileDialog profile, int profile1) {
        profile.weight = profile1;
        return profile1;
    }

    public static int getAge(ProfileDialog profile) {
        return profile.age;
    }

    public static int setAge(ProfileDialog profile, int profile1) {
        profile.age = profile1;
        return profile1;
    }

    public static int getWrist(ProfileDialog profile) {
        return profile.wrist;
    }

    public static int setWrist(ProfileDialog profile, int profile1) {
        profile.wrist = profile1;
        return profile1;
    }

    public static String getGender(ProfileDialog profile) {
        return profile.gender;
    }

    public static RadioButton getMaleRadio(ProfileDialog profile) {
        return profile.maleRadio;
    }

    public static RadioButton getFemaleRadio(ProfileDialog profile) {
        return profile.femaleRadio;
    }

    public static Context getContext(ProfileDialog profile) {
        return profile.context;
    }

    public static int getMobility(ProfileDialog profile) {
        return profile.mobility;
    }



    public static String getGlobal(ProfileDialog profile) {
        return profile.global;
    }
}
