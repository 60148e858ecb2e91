/*
 * Shows a non-cancelable subscription purchase dialog in one of three layouts and records which
 * plan the user picks. onCreate chooses the layout: the static buyDialogOpen flag selects the
 * discount layout C, and otherwise a stored setting selects layout A or B. Each choice logs its
 * own analytics event. In layout A the plan cards pass clicks straight to the payment listener the
 * caller supplied. In layouts B and C the cards and check boxes go through onClick, which writes
 * the static selectedPack and unchecks the other boxes. Dismissing clears buyDialogOpen, both
 * directly and through BuyDialogCloseListener.
 */
package app.callbacks.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.my.rejim.R;

public class BuyDialog extends Dialog implements View.OnClickListener {
    public CardView oneMonthCard;
    public CardView threeMonthCard;
    public CardView sixMonthCard;
    public CardView noLossWeightCard;
    public CardView sampleRejimCard;
    public CardView paymentCard;
    public CardView whatsappCard;
    public ImageView closeImage;
    public CheckBox packOneCheck;
    public CheckBox packTwoCheck;
    public CheckBox packThreeCheck;
    public TextView titleText;
    public TextView noteText;
    public TextView priceLabel1;
    public TextView priceLabel3;
    public TextView priceLabel5;
    public TextView priceLabel6;
    public Context context;
    public FirebaseAnalytics analytics;
    /**
     * Static, so every BuyDialog shares it; when it equals 1, onCreate hides the price labels and
     * replaces the note text. Nothing in this class changes it.
     */
    public static int discountLevel = 0;
    /**
     * Static plan choice shared across instances: 1, 2 or 3 for the first, second and third card
     * or box. It starts at 3 and keeps its last value after the dialog closes.
     */
    public static int selectedPack = 3;
    /**
     * Comes from the caller and receives clicks on the payment card; in layout A it also receives
     * clicks on the plan and sample cards.
     */
    public View.OnClickListener paymentClickListener;
    /**
     * Records which layout onCreate inflated: A or B from the stored setting, or C for the
     * discount layout. It decides how the plan cards are wired.
     */
    public String layout = "A";
    /**
     * Static flag read in onCreate: when true, the discount layout is inflated. dismiss and
     * BuyDialogCloseListener reset it to false.
     */
    public static boolean buyDialogOpen = false;

    /**
     * The activity argument is not stored; analytics is fetched here and again in onCreate.
     */
    public BuyDialog(Context dialogContext, int dialogTheme, Activity activity, View.OnClickListener clickListener) {
        super(dialogContext, dialogTheme);
        context = dialogContext;
        paymentClickListener = clickListener;
        analytics = FirebaseAnalytics.getInstance(dialogContext);
    }

    @Override
    public void show() {
        super.show();
        SharedPreferences preferences = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        // When notification_send is 0 or absent (it defaults to 0), every show() sets
        // notification_enable to true.
        if (preferences.getInt("notification_send", 0) == 0) {
            preferences.edit().putBoolean("notification_enable", true).apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        analytics = FirebaseAnalytics.getInstance(context);

        Bundle params;
        // The flag is read before any view exists; when it is set, layout C is used and the stored
        // layout setting is ignored.
        if (buyDialogOpen) {
            setContentView(R.layout.custom_dialog_buy_off);
            paymentCard = findViewById(R.id.btnPayment);
            packOneCheck = findViewById(R.id.check_pack_one);
            packTwoCheck = findViewById(R.id.check_pack_two);
            packThreeCheck = findViewById(R.id.check_pack_three);

            packOneCheck.setOnClickListener(this);
            packTwoCheck.setOnClickListener(this);
            packThreeCheck.setOnClickListener(this);
            paymentCard.setOnClickListener(paymentClickListener);
            final TextView txt_price_off_1 = findViewById(R.id.price_off_1);
            final TextView txt_price_off_3 = findViewById(R.id.price_off_3);
            final TextView txt_price_off_6 = findViewById(R.id.price_off_6);
            layout = "C";
            params = app.util.Bundles.bundleOf("item_name", "dialog_buy");
            analytics.logEvent("dialog_buy_off", params);
        } else {
            SharedPreferences preferences = context.getSharedPreferences("layout_setting", Context.MODE_PRIVATE);
            String layout_value = preferences.getString("dialog_buy", "A");
            if (layout_value == null) {
                layout_value = "A";
            }
            // Only the exact string A selects layout A; any other stored value, for example a, B
            // or an empty string, falls through to layout B. The null check above also maps a null
            // result to A.
            if (layout_value.equals("A")) {
                layout = "A";
                setContentView(R.layout.custom_dialog_buy);
                params = new Bundle();
                params.putString("item_name", "dialog_buy");
                analytics.logEvent("dialog_buy_A", params);
            } else {
                layout = "B";
                setContentView(R.layout.custom_dialog_buy2);
                // Only layouts B and C have these check boxes and this payment card looked up, so
                // only in those layouts can onClick's plan cases run.
                paymentCard = findViewById(R.id.btnPayment);
                packOneCheck = findViewById(R.id.check_pack_one);
                packTwoCheck = findViewById(R.id.check_pack_two);
                packThreeCheck = findViewById(R.id.check_pack_three);

                packOneCheck.setOnClickListener(this);
                packTwoCheck.setOnClickListener(this);
                packThreeCheck.setOnClickListener(this);
                paymentCard.setOnClickListener(paymentClickListener);
                params = new Bundle();
                params.putString("item_name", "dialog_buy");
                analytics.logEvent("dialog_buy_B", params);
            }
        }
        // Back presses and outside touches do not close it; within this class, closing goes
        // through the close image or the no-loss-weight card, and both end in dismiss().
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // Full width, with height fitting the content, on a transparent window background.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            dismiss();
        }
        // Each view used below must exist in every one of the three layouts. A missing view comes
        // back null, and the listener or visibility calls below then throw NullPointerException.
        oneMonthCard = findViewById(R.id.oneMonth);
        threeMonthCard = findViewById(R.id.threeMonth);
        sixMonthCard = findViewById(R.id.sixMonth);
        noLossWeightCard = findViewById(R.id.btnNoLossWeight);
        sampleRejimCard = findViewById(R.id.btnSampleRejim);
        titleText = findViewById(R.id.txtTitleBuy);
        priceLabel1 = findViewById(R.id.txtt1);
        noteText = findViewById(R.id.txtt2);
        priceLabel3 = findViewById(R.id.txtt3);
        priceLabel6 = findViewById(R.id.txtt4);
        priceLabel5 = findViewById(R.id.txtt5);
        closeImage = findViewById(R.id.close);
        whatsappCard = findViewById(R.id.btnWhatsapp);

        noLossWeightCard.setOnClickListener(this);
        whatsappCard.setOnClickListener(this);

        // In layout A a plan card goes straight to payment. In B and C a card only selects a plan
        // through onClick, and payment waits for the payment card.
        if (layout.equals("A")) {
            oneMonthCard.setOnClickListener(paymentClickListener);
            threeMonthCard.setOnClickListener(paymentClickListener);
            sixMonthCard.setOnClickListener(paymentClickListener);
            sampleRejimCard.setOnClickListener(paymentClickListener);
        } else {
            oneMonthCard.setOnClickListener(this);
            threeMonthCard.setOnClickListener(this);
            sixMonthCard.setOnClickListener(this);
        }
        // Hides the first price label but keeps its space (INVISIBLE), removes the other three
        // from the layout (GONE), and replaces the note with a fixed Persian notice.
        if (discountLevel == 1) {
            priceLabel1.setVisibility(View.INVISIBLE);
            priceLabel3.setVisibility(View.GONE);
            priceLabel6.setVisibility(View.GONE);
            priceLabel5.setVisibility(View.GONE);
            noteText.setText("توجه: کاربران عزیز از تمدید اشتراک مجموعا بیشتر از ۶ ماه خودداری بفرمایید. شما می توانید از رژیم های ارائه شده از ابتدا استفاده کنید.\nباز اگر سوالی داشتید، با ما در تماس باشید. در خدمت تان هستیم.");
        }

        closeImage.setOnClickListener(new BuyDialogCloseListener(BuyDialog.this));
        // Writes 1 rather than incrementing, so the stored value shows only that the dialog has
        // been created at least once.
        context.getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putInt("CountOpenBuyDialog", 1).apply();
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the one from onClick, resets the shared flag, so the next
        // dialog picks its layout from the stored setting.
        super.dismiss();
        buyDialogOpen = false;
    }

    @Override
    public void onClick(View v) {
        // Only views that have this as their listener arrive here: the no-loss-weight and WhatsApp
        // cards in every layout, and the plan cards and check boxes in layouts B and C.
        switch (v.getId()) {
            case R.id.btnNoLossWeight:
                this.dismiss();
                break;
            case R.id.btnWhatsapp:
                String url = common.net.request.util.RequestHelper.buildUrl("https://api.whatsapp.com/send?phone=", "+98 09000000000");
                try {
                    PackageManager pm = context.getPackageManager();
                    // Throws NameNotFoundException when WhatsApp is not installed; the launch is
                    // then skipped and the toast is shown instead.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    i.setPackage("com.whatsapp");
                    context.startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(context, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // A card click checks its own box and unchecks the other two, which keeps the boxes in
            // step with selectedPack.
            case R.id.oneMonth:
                selectedPack = 1;
                packOneCheck.setChecked(true);
                packTwoCheck.setChecked(false);
                packThreeCheck.setChecked(false);
                break;
            case R.id.threeMonth:
                selectedPack = 2;
                packTwoCheck.setChecked(true);
                packOneCheck.setChecked(false);
                packThreeCheck.setChecked(false);
                break;
            case R.id.sixMonth:
                selectedPack = 3;
                packThreeCheck.setChecked(true);
                packOneCheck.setChecked(false);
                packTwoCheck.setChecked(false);
                break;
            // A check box toggles itself before this runs, so only the other two are cleared.
            // Clicking a box that is already checked leaves none checked, while selectedPack still
            // becomes that box's number.
            case R.id.check_pack_one:
                selectedPack = 1;
                packTwoCheck.setChecked(false);
                packThreeCheck.setChecked(false);
                break;
            case R.id.check_pack_two:
                selectedPack = 2;
                packOneCheck.setChecked(false);
                packThreeCheck.setChecked(false);
                break;
            case R.id.check_pack_three:
                selectedPack = 3;
                packOneCheck.setChecked(false);
                packTwoCheck.setChecked(false);
                break;
        }
    }
}
