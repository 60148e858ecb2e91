/*
 * Shows a dialog where the user picks three body measurements and saves them to the server. Each
 * ScrollableNumberPicker gets its own OtherOrgansPickerListener, which writes the picked number
 * into laganValue, kamarValue or chestValue. Save sends all three with the stored token as one
 * GET. OtherOrgansSaveListener then persists them locally and closes the dialog, while
 * OtherOrgansSaveErrorListener only restores the save button. The static accessors give those
 * listener classes access to the dialog's views and values.
 */
package app.callbacks.dialogs;

import app.util.Connectivity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;
import com.my.rejim.R;

import common.net.request.util.RequestHelper;

public class OtherOrgansDialog extends Dialog implements View.OnClickListener {
    public ScrollableNumberPicker laganPicker, kamarPicker, sinePicker;
    public TextView saveText;
    public ImageView backImage;
    public ConstraintLayout parentLayout;
    public ProgressBar progressBar;
    /**
     * Each measurement starts at 50 and is sent unchanged if its picker is never touched.
     */
    public int laganValue = 50, kamarValue = 50, chestValue = 50;
    public Context context;

    /**
     * The theme resource is passed straight to Dialog; this class sets no window flags of its own.
     */
    public OtherOrgansDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_other_organs);
        saveText = findViewById(R.id.txtSave);
        parentLayout = findViewById(R.id.parentOtherOrgan);
        laganPicker = findViewById(R.id.number_picker_lagan);
        kamarPicker = findViewById(R.id.number_picker_kamar);
        sinePicker = findViewById(R.id.number_picker_sine);
        progressBar = findViewById(R.id.progressBar);
        backImage = findViewById(R.id.imgBack);

        saveText.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // Gives each picker its own listener, so a pick can be routed to the right field by the
        // picker's id.
        bindPicker(laganPicker);
        bindPicker(kamarPicker);
        bindPicker(sinePicker);
    }

    public final void bindPicker(ScrollableNumberPicker picker) {
        picker.setListener(new OtherOrgansPickerListener(OtherOrgansDialog.this, picker));
    }

    @Override
    public void show() {
        // super.show() must run first: on the first show it triggers onCreate, which assigns
        // parentLayout, so animating earlier would hit a null layout.
        super.show();
        // Grows the layout from zero to full size around its centre over 500 ms.
        Animation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(500L);
        parentLayout.startAnimation(scaleAnimation);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                dismiss();
                break;
            case R.id.txtSave:
                if (Connectivity.isOnline(context)) {
                    // Save is disabled and the progress bar shown until one of the two request
                    // listeners runs, which blocks a second submit while the first is pending.
                    saveText.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    String url = "https://service.example/andam.php?token=";
                    SharedPreferences sharedPreferences = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
                    // A missing token falls back to the default 0.
                    long token = sharedPreferences.getLong("token", 0l);
                    // For example, token 12 with all three values left at 50 yields
                    // andam.php?token=12&chest=50&kamar=50&lagan=50.
                    url += token + "&chest=" + chestValue + "&kamar=" + kamarValue
                            + "&lagan=" + laganValue;
                    // This constructor issues a GET, and the reply is expected to be a JSON array.
                    com.android.volley.toolbox.JsonArrayRequest saveRequest = new com.android.volley.toolbox.JsonArrayRequest(url,
                            new OtherOrgansSaveListener(OtherOrgansDialog.this),
                            new OtherOrgansSaveErrorListener(OtherOrgansDialog.this));
                    RequestHelper.addRequest(context, saveRequest);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(context);
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                }
        }
    }

    /**
     * The static setters return the value they store, and OtherOrgansPickerListener uses them for
     * two of the three fields.
     */
    public static int setKamarValue(OtherOrgansDialog dialog, int value) {
        dialog.kamarValue = value;
        return value;
    }

    public static TextView getSaveText(OtherOrgansDialog dialog) {
        return dialog.saveText;
    }

    public static int getKamarValue(OtherOrgansDialog dialog) {
        return dialog.kamarValue;
    }

    public static int setChestValue(OtherOrgansDialog dialog, int value) {
        dialog.chestValue = value;
        return value;
    }

    public static int getChestValue(OtherOrgansDialog dialog) {
        return dialog.chestValue;
    }

    public static ProgressBar getProgressBar(OtherOrgansDialog dialog) {
        return dialog.progressBar;
    }

    public static Context getOwnerContext(OtherOrgansDialog dialog) {
        return dialog.context;
    }

    public static int getLaganValue(OtherOrgansDialog dialog) {
        return dialog.laganValue;
    }

}
