/*
 * Registration screen that collects gender, age, weight and height. onCreateView inflates the
 * layout, binds the views, makes this fragment the click listener for seven of them, and sets up
 * three pickers whose starting values match the field defaults. Each picker gets a listener object
 * that holds this fragment, and the static setters and label getters let other classes write the
 * chosen numbers back and reach the two labels. onClick keeps the male and female checkboxes
 * exclusive, opens a dialog or hides the question block, and the next button advances the
 * registration activity.
 */
package app.diet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.callbacks.dialogs.FirstEntryDialog;

import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.my.rejim.ActivityRegisterUserInfo;
import com.my.rejim.R;

public class PhysicalInfoFragment extends android.support.v4.app.Fragment implements View.OnClickListener {
    public CardView nextButton;
    public ConstraintLayout maleCard, femaleCard;
    public CheckBox maleCheck, femaleCheck;
    public NumberPicker agePicker;
    public LinearLayout questionLayout;
    public TextView weightText, heightText, yesButton, noButton;
    public RulerValuePicker weightPicker, heightPicker;
    /**
     * Holds only "female" or "male", set together with the checkbox states in onClick.
     */
    public String gender = "female";
    /**
     * These defaults must match the values chosen on the pickers in onCreateView (25, 65, 155), or
     * the fields and the pickers disagree until the user moves a picker.
     */
    public int age = 25, weight = 65, height = 155;
    /**
     * Set from getActivity() in onCreateView, so it is null before the view is created, and the
     * dialog in onClick depends on it.
     */
    public Context context;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        context = getActivity();

        View view = inflater.inflate(R.layout.fragment_physical_info, container, false);

        heightText = view.findViewById(R.id.txtHeight);
        LinearLayout ruler_parent = view.findViewById(R.id.ruler_parent);
        heightPicker = view.findViewById(R.id.ruler_Heightpicker);
        agePicker = view.findViewById(R.id.agePicker);
        maleCard = view.findViewById(R.id.maleCard);
        maleCheck = view.findViewById(R.id.checkMale);
        femaleCheck = view.findViewById(R.id.checkFemale);
        femaleCard = view.findViewById(R.id.femaleCard);
        weightPicker = view.findViewById(R.id.ruler_picker);
        weightText = view.findViewById(R.id.mTxtWeight);
        yesButton = view.findViewById(R.id.btnYesReg);
        noButton = view.findViewById(R.id.btnNoReg);
        questionLayout = view.findViewById(R.id.parentQuestionReg);
        nextButton = view.findViewById(R.id.btnNextFRG);

        femaleCard.setOnClickListener(this);
        maleCard.setOnClickListener(this);
        maleCheck.setOnClickListener(this);
        femaleCheck.setOnClickListener(this);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Age can be chosen from 15 to 80 inclusive, and the starting value 25 matches the field
        // default.
        agePicker.setMinValue(15);
        agePicker.setMaxValue(80);
        agePicker.setValue(25);
        agePicker.setOnValueChangedListener(new AgePickerChangeListener(this));

        weightPicker.selectValue(65);
        weightPicker.setValuePickerListener(new WeightRulerListener(this));

        heightPicker.selectValue(155);
        heightPicker.setValuePickerListener(new HeightRulerListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores any int without a range check and returns the same value, so for example setAge(f,
     * 30) sets f.age to 30 and returns 30.
     */
    public static int setAge(PhysicalInfoFragment infoFragment, int age) {
        infoFragment.age = age;
        return age;
    }

    /**
     * Returns null if called before onCreateView has bound the views.
     */
    public static TextView getWeightText(PhysicalInfoFragment infoFragment) {
        return infoFragment.weightText;
    }

    public static int setWeight(PhysicalInfoFragment infoFragment, int weight) {
        infoFragment.weight = weight;
        return weight;
    }

    public static TextView getHeightText(PhysicalInfoFragment infoFragment) {
        return infoFragment.heightText;
    }

    public static int setHeight(PhysicalInfoFragment infoFragment, int height) {
        infoFragment.height = height;
        return height;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.femaleCard: {
                // Tapping the card changes state only when female is not already checked, so
                // repeated taps do nothing.
                if (!femaleCheck.isChecked()) {
                    femaleCheck.setChecked(true);
                    maleCheck.setChecked(false);
                    gender = "female";
                }
                break;
            }
            case R.id.checkFemale: {
                // A tap on the checkbox forces it checked, even if that tap just cleared it, so a
                // selected gender can only be changed by picking the other one.
                femaleCheck.setChecked(true);
                maleCheck.setChecked(false);
                gender = "female";
                break;
            }
            case R.id.maleCard: {
                if (!maleCheck.isChecked()) {
                    maleCheck.setChecked(true);
                    femaleCheck.setChecked(false);
                    gender = "male";
                }
                break;
            }
            case R.id.checkMale: {
                maleCheck.setChecked(true);
                femaleCheck.setChecked(false);
                gender = "male";
                break;
            }
            case R.id.btnYesReg: {
                // The window is sized after show(); if the dialog has no window, it is dismissed
                // instead of being shown at its default size.
                Dialog dialog = new FirstEntryDialog(context);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                } else {
                    dialog.dismiss();
                }
                break;
            }
            case R.id.btnNoReg: {
                // Only this case hides the question block, and nothing in this class makes it
                // visible again.
                questionLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.btnNextFRG: {
                // Advances through the activity's static instance rather than through
                // getActivity().
                ActivityRegisterUserInfo.instance.goNext();
            }
            break;
        }
    }
}
