/*
 * Shows a dialog for entering a new body weight with a NumberPicker, plus fixed text on how to
 * weigh yourself. The chosen value is not returned by the dialog; it is written into the static
 * ActivityNewWeight.newWeight, seeded in onCreate and refreshed by WeightValueListener on every
 * change. The register card runs whatever listener the caller passed to the constructor, and that
 * listener can read the shared field. The close card only dismisses.
 */
package app.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.my.rejim.ActivityNewWeight;
import com.my.rejim.R;

import app.core.FontLoader;

public class NewWeightDialog extends Dialog {
    public Context context;
    public TextView subtitleText, registerText, closeText, valueMeterText;
    public NumberPicker weightPicker;
    public CardView registerCard, closeCard;
    /**
     * Supplied by the caller and attached to the register card in onCreate; the dialog does not
     * call it itself.
     */
    public View.OnClickListener registerListener;

    public NewWeightDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.registerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_new_weight);
        // Not cancelable, so only the register or close cards can end the dialog.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            // With no window, the dialog closes itself straight away.
            dismiss();
        }

        registerCard = findViewById(R.id.mReg);
        closeCard = findViewById(R.id.mClose);
        weightPicker = findViewById(R.id.numpick1);
        subtitleText = findViewById(R.id.txt_2);
        registerText = findViewById(R.id.mtxtreg);
        closeText = findViewById(R.id.mtxtclose);
        valueMeterText = findViewById(R.id.txtValueMeter);

        String firstWeightTech = "روش صحیح اندازه گیری وزن:\n" +
                "1- همیشه صبح به صورت ناشتا قبل از صبحانه و با روده و مثانه خالی خود را وزن تان کنید.\n" +
                "2- ترازو را  بر روی یک محل ثابت که صاف و سفت مثل سنگ یا سرامیک بگذارید.\n" +
                "3- با کمترین لباس و بدون کفش و عینک و ... و فقط با یک ترازوی خاص خود را وزن کنید.\n" +
                "4-فاصله زمانی میان اندازه گیری وزن تان کمتر از یک هفته نباشد.";
        valueMeterText.setText(firstWeightTech);
        // The same typeface is loaded once for each of the four text views.
        valueMeterText.setTypeface(FontLoader.loadTypeface(context, FontLoader.fontPath));
        subtitleText.setTypeface(FontLoader.loadTypeface(context, FontLoader.fontPath));
        registerText.setTypeface(FontLoader.loadTypeface(context, FontLoader.fontPath));
        closeText.setTypeface(FontLoader.loadTypeface(context, FontLoader.fontPath));

        final WeightFormatter weightFormatter = new WeightFormatter(NewWeightDialog.this);
        // Range 30 to 200 with 75 preselected. The maximum is set first, so 30 is never above the
        // current maximum when the minimum is set.
        weightPicker.setMaxValue(200);
        weightPicker.setMinValue(30);
        weightPicker.setValue(75);

        registerCard.setOnClickListener(registerListener);

        // Seeds the shared weight with the preselected 75, so pressing register without moving the
        // picker still yields a value.
        ActivityNewWeight.newWeight = weightPicker.getValue();
        weightPicker.setOnValueChangedListener(new WeightValueListener(NewWeightDialog.this));

        closeCard.setOnClickListener(new DismissClickListener(NewWeightDialog.this));
    }

    /**
     * Static accessor that WeightValueListener uses to read the picker.
     */
    public static NumberPicker getWeightPicker(NewWeightDialog dialog) {
        return dialog.weightPicker;
    }
}
