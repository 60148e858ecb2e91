package app.diet;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.my.rejim.ActivityRegisterUserInfo;
import com.my.rejim.R;

/**
 * Fragment for the activity-level step of the registration wizard.
 *
 * <p>
 * Presents four mutually exclusive exercise-frequency options,
 * each with an inline CheckBox. A {@link RulerValuePicker} lets the user
 * pick the wrist size in centimetres.
 * </p>
 *
 * <p>
 * Selecting an exercise-level card un-checks all other options and sets the
 * corresponding {@code exerciseLevel} (1–4). The next button advances via
 * {@link ActivityRegisterUserInfo#goNext()}.
 * </p>
 *
 * <p>
 * Text sizes are adjusted by inspecting the screen density before the layout
 * is inflated.
 * </p>
 */
public class MobilityFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    public CardView withoutExerciseCard;
    public CardView oneOrTwoCard;
    public CardView threeOrFourCard;
    public CardView moreThanFourCard;

    public CheckBox withoutExerciseCheck;
    public CheckBox oneOrTwoCheck;
    public CheckBox threeOrFourCheck;
    public CheckBox moreFourCheck;
    public CheckBox wristCheck;

    public float density;

    public TextView txtAct1;
    public TextView txtAct2;
    public TextView txtAct3;
    public TextView txtAct4;

    public CardView nextCard;

    public RulerValuePicker wristPicker;
    public TextView wristText;

    /**
     * Selected exercise level: 1 = without exercise, 2 = one or two,
     * 3 = three or four, 4 = more than four.
     */
    public int exerciseLevel = 1;
    /**
     * This is the default until the ruler reports a value; the ruler starts at it.
     */
    public int wristCm = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Determine screen density to adjust text sizes
        density = getResources().getDisplayMetrics().density;

        View view = inflater.inflate(R.layout.fragment_mobility, container, false);

        wristPicker = (RulerValuePicker) view.findViewById(R.id.ruler_picker);
        wristText = (TextView) view.findViewById(R.id.txtMoch);

        withoutExerciseCard = (CardView) view.findViewById(R.id.without_exercise);
        oneOrTwoCard = (CardView) view.findViewById(R.id.oneOrTwo_exercise);
        threeOrFourCard = (CardView) view.findViewById(R.id.threeOrFour_exercise);
        moreThanFourCard = (CardView) view.findViewById(R.id.MoreThanFour_exercise);

        withoutExerciseCheck = (CheckBox) view.findViewById(R.id.moreThanFourAct);
        oneOrTwoCheck = (CheckBox) view.findViewById(R.id.checkboxOneOrTwoAct);
        threeOrFourCheck = (CheckBox) view.findViewById(R.id.checkboxThreeOrFourAct);
        moreFourCheck = (CheckBox) view.findViewById(R.id.checkboxMoreFour);

        wristCheck = (CheckBox) view.findViewById(R.id.checkDonoWrist);

        txtAct1 = (TextView) view.findViewById(R.id.txt_act_1);
        txtAct2 = (TextView) view.findViewById(R.id.txt_act_2);
        txtAct3 = (TextView) view.findViewById(R.id.txt_act_3);
        txtAct4 = (TextView) view.findViewById(R.id.txt_act_4);

        nextCard = (CardView) view.findViewById(R.id.btnNextFRG);

        withoutExerciseCard.setOnClickListener(this);
        oneOrTwoCard.setOnClickListener(this);
        threeOrFourCard.setOnClickListener(this);
        moreThanFourCard.setOnClickListener(this);
        withoutExerciseCheck.setOnClickListener(this);
        oneOrTwoCheck.setOnClickListener(this);
        threeOrFourCheck.setOnClickListener(this);
        moreFourCheck.setOnClickListener(this);
        nextCard.setOnClickListener(this);

        // Adjust text sizes for different screen densities
        if (density == 1.5) {
            txtAct1.setTextSize(14);
            txtAct2.setTextSize(12);
            txtAct3.setTextSize(12);
            txtAct4.setTextSize(10);
        } else if (density == 2.0) {
            txtAct1.setTextSize(14);
            txtAct2.setTextSize(13);
            txtAct3.setTextSize(13);
            txtAct4.setTextSize(11);
        }

        // Start the ruler at 15 to match the wristCm default.
        wristPicker.selectValue(15);
        wristPicker.setValuePickerListener(new MobilityRulerListener(this));

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Exercise level cards — mutually exclusive, mirrored by the inline CheckBoxes
            case R.id.without_exercise:
                // The "without exercise" box has the id moreThanFourAct; the ids do not follow the
                // option order.
                withoutExerciseCheck.setChecked(true);
                oneOrTwoCheck.setChecked(false);
                threeOrFourCheck.setChecked(false);
                moreFourCheck.setChecked(false);
                exerciseLevel = 1;
                break;
            // Tapping a box directly sets the same level as its card.
            case R.id.moreThanFourAct:
                withoutExerciseCheck.setChecked(true);
                oneOrTwoCheck.setChecked(false);
                threeOrFourCheck.setChecked(false);
                moreFourCheck.setChecked(false);
                exerciseLevel = 1;
                break;
            case R.id.oneOrTwo_exercise:
                withoutExerciseCheck.setChecked(false);
                oneOrTwoCheck.setChecked(true);
                threeOrFourCheck.setChecked(false);
                moreFourCheck.setChecked(false);
                exerciseLevel = 2;
                break;
            case R.id.checkboxOneOrTwoAct:
                withoutExerciseCheck.setChecked(false);
                oneOrTwoCheck.setChecked(true);
                threeOrFourCheck.setChecked(false);
                moreFourCheck.setChecked(false);
                exerciseLevel = 2;
                break;
            case R.id.threeOrFour_exercise:
                withoutExerciseCheck.setChecked(false);
                oneOrTwoCheck.setChecked(false);
                threeOrFourCheck.setChecked(true);
                moreFourCheck.setChecked(false);
                exerciseLevel = 3;
                break;
            case R.id.checkboxThreeOrFourAct:
                withoutExerciseCheck.setChecked(false);
                oneOrTwoCheck.setChecked(false);
                threeOrFourCheck.setChecked(true);
                moreFourCheck.setChecked(false);
                exerciseLevel = 3;
                break;
            case R.id.MoreThanFour_exercise:
                withoutExerciseCheck.setChecked(false);
                oneOrTwoCheck.setChecked(false);
                threeOrFourCheck.setChecked(false);
                moreFourCheck.setChecked(true);
                exerciseLevel = 4;
                break;
            case R.id.checkboxMoreFour:
                withoutExerciseCheck.setChecked(false);
                oneOrTwoCheck.setChecked(false);
                threeOrFourCheck.setChecked(false);
                moreFourCheck.setChecked(true);
                exerciseLevel = 4;
                break;
            case R.id.btnNextFRG:
                // Advance to the next step
                ActivityRegisterUserInfo.instance.goNext();
                break;
        }
    }

    /**
     * Returns the value it was given.
     */
    public static int setWristCm(MobilityFragment objFragment, int wristCm) {
        objFragment.wristCm = wristCm;
        return wristCm;
    }

    public static TextView getWristText(MobilityFragment objFragment) {
        return objFragment.wristText;
    }
}
