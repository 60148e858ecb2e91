/*
 * Routes clicks on DietTypeFragment's plan views by view id. The sample button shows a full-screen
 * sample dialog or an error dialog. Each pack button logs a purchase event and opens its own
 * payment. The payment button picks a payment from static state held by BuyDialog. All work goes
 * through DietTypeFragment's static helpers, and ids without a case do nothing.
 */
package app.diet;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.util.Connectivity;
import app.callbacks.dialogs.BuyDialog;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.SampleRejimDialog;
import app.util.Bundles;
import com.my.rejim.R;

public class PlanClickListener implements View.OnClickListener {

    public final DietTypeFragment owner;

    public PlanClickListener(DietTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSampleRejim:
                // The sample dialog is shown only when Connectivity.isOnline reports true for the context;
                // otherwise an error dialog asks the user to check the connection.
                if (Connectivity.isOnline(DietTypeFragment.getAppContext(owner))) {
                    SampleRejimDialog sampleRejimDialog = new SampleRejimDialog(DietTypeFragment.getAppContext(owner), R.style.DialogTheme);
                    sampleRejimDialog.show();
                    // getWindow() can return null, so the full-size layout is applied only when a
                    // window exists; it is set after show().
                    Window window = sampleRejimDialog.getWindow();
                    if (window != null) {
                        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    }
                    // Records an analytics event for opening the sample, with an item_name entry
                    // in its bundle.
                    Bundle bundle2 = Bundles.bundleOf("item_name", "act");
                    DietTypeFragment.getAnalytics(owner).logEvent("act3_to_SampleRejim", bundle2);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(DietTypeFragment.getAppContext(owner));
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");

                }
                break;

            // Each pack button logs the same purchase event and opens the payment matching its
            // pack, independent of any BuyDialog state.
            case R.id.oneMonth:
                DietTypeFragment.logPackSelectBuy(owner);
                DietTypeFragment.openPayment24000(owner);
                break;
            case R.id.threeMonth:
                DietTypeFragment.logPackSelectBuy(owner);
                DietTypeFragment.openPayment48000(owner);
                break;
            case R.id.sixMonth:
                DietTypeFragment.logPackSelectBuy(owner);
                DietTypeFragment.openPayment66000(owner);
                break;
            case R.id.btnPayment: {
                // selectedPack and buyDialogOpen are static fields of BuyDialog, so this branch
                // acts on whatever the dialog last left there, not on the clicked view.
                int selectedPack = BuyDialog.selectedPack;
                boolean isBuy = BuyDialog.buyDialogOpen;
                if (isBuy) {
                    // Logging failures are swallowed so the payment still opens.
                    try {
                        DietTypeFragment.logPackSelectOff(owner);
                    } catch (Exception e) {
                    }
                    // With buyDialogOpen set, the payments paired with logPackSelectOff are used:
                    // pack 1 opens openPayment19000, pack 2 opens openPayment39000, and any other
                    // value, 0 included, opens openPayment54000.
                    if (selectedPack == 1) {
                        DietTypeFragment.openPayment19000(owner);
                    } else if (selectedPack == 2) {
                        DietTypeFragment.openPayment39000(owner);
                    } else {
                        DietTypeFragment.openPayment54000(owner);
                    }
                } else {
                    try {
                        DietTypeFragment.logPackSelectBuy(owner);
                    } catch (Exception e) {
                    }

                    // Otherwise the same pack values choose the payments the pack buttons use; for
                    // example, selectedPack 3 falls through to openPayment66000.
                    if (selectedPack == 1) {
                        DietTypeFragment.openPayment24000(owner);
                    } else if (selectedPack == 2) {
                        DietTypeFragment.openPayment48000(owner);
                    } else {
                        DietTypeFragment.openPayment66000(owner);
                    }

                }
            }
        }

    }
}
