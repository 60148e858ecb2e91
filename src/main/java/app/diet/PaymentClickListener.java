package app.diet;

import android.view.View;

import app.callbacks.dialogs.BuyDialog;

import com.my.rejim.ActivityRegisterUserInfo;
import com.my.rejim.R;

/**
 * Click listener for the payment buttons.
 *
 * <p>
 * Switches on the view ID to open the matching plan. The {@code btnPayment}
 * button uses {@link BuyDialog#selectedPack} to choose the plan, and
 * {@link BuyDialog#buyDialogOpen} to choose between the alternative and the
 * standard flow.
 * </p>
 */
public class PaymentClickListener implements View.OnClickListener {

    public final ActivityRegisterUserInfo activity;

    public PaymentClickListener(ActivityRegisterUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // IDs not listed here are ignored.
        switch (v.getId()) {
            case R.id.oneMonth:
                ActivityRegisterUserInfo.openPlan14000(activity);
                break;

            case R.id.threeMonth:
                ActivityRegisterUserInfo.openPlan27000(activity);
                break;

            case R.id.sixMonth:
                ActivityRegisterUserInfo.openPlan36000(activity);
                break;

            case R.id.btnPayment:
                // Any selectedPack other than 1 or 2, including 0, falls through to the last plan.
                int typePlan = BuyDialog.selectedPack;
                // The static buyDialogOpen flag picks the Alt variants. Both paths map packs 1, 2
                // and others the same way.
                if (BuyDialog.buyDialogOpen) {
                    if (typePlan == 1) {
                        ActivityRegisterUserInfo.openPlanAlt14000(activity);
                    } else if (typePlan == 2) {
                        ActivityRegisterUserInfo.openPlanAlt27000(activity);
                    } else {
                        ActivityRegisterUserInfo.openPlanAlt36000(activity);
                    }
                } else {
                    if (typePlan == 1) {
                        ActivityRegisterUserInfo.openPlan14000(activity);
                    } else if (typePlan == 2) {
                        ActivityRegisterUserInfo.openPlan27000(activity);
                    } else {
                        ActivityRegisterUserInfo.openPlan36000(activity);
                    }
                }
                break;
        }
    }
}
