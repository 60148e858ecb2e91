/*
 * Click handler for the purchase and sample-plan buttons of ActivityMain. Each payment button
 * first stores isOk 1 in the isBuyingTrue preferences, then picks one of three payment pages. That
 * page is opened in a browser through an ACTION_VIEW intent started at the end of onClick. The
 * sample-plan button instead shows a full-screen SampleRejimDialog when online or an error dialog
 * when offline, and returns before any browser is opened.
 */
package app.diet;

import app.util.Connectivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.callbacks.dialogs.BuyDialog;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.SampleRejimDialog;
import com.my.rejim.ActivityMain;
import com.my.rejim.R;

public class PurchaseClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public PurchaseClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent browse;
        switch (view.getId()) {
            case R.id.btnPayment:
                // The flag is written before the browser opens, so it is set whether or not the
                // payment is completed.
                SharedPreferences preferences = activity.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE);
                preferences.edit().putInt("isOk", 1).apply();
                // The page follows the static BuyDialog.selectedPack: 1 gives the first page, 2
                // the second, and anything else, such as 0 or 3, the third.
                if (BuyDialog.selectedPack == 1) {
                    browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.app-server.example/24000/request.php"));
                } else if (BuyDialog.selectedPack == 2) {
                    browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.app-server.example/48000/request.php"));
                } else {
                    browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.app-server.example/66000/request.php"));
                }

                break;
            // The direct plan buttons ignore selectedPack and map one-to-one to the first, second
            // and third pages.
            case R.id.oneMonth:
                preferences = activity.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE);
                preferences.edit().putInt("isOk", 1).apply();
                browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.app-server.example/24000/request.php"));
                break;
            case R.id.threeMonth:
                preferences = activity.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE);
                preferences.edit().putInt("isOk", 1).apply();
                browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.app-server.example/48000/request.php"));
                break;
            case R.id.sixMonth:
                preferences = activity.getSharedPreferences("isBuyingTrue", Context.MODE_PRIVATE);
                preferences.edit().putInt("isOk", 1).apply();
                browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pay.app-server.example/66000/request.php"));
                break;
            case R.id.btnSampleRejim:
                if (Connectivity.isOnline(ActivityMain.getContext(activity))) {
                    SampleRejimDialog dialog = new SampleRejimDialog(ActivityMain.getContext(activity), R.style.DialogTheme);
                    dialog.show();
                    // The window size is set after show(), so the dialog fills the screen in both
                    // directions.
                    Window window = dialog.getWindow();
                    if (window != null)
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(ActivityMain.getContext(activity));
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");

                }
                // Returning here ensures the shared startActivity below runs only for cases that
                // assigned browse; clicks on any other view do nothing.
                return;
            default:
                return;

        }
        activity.startActivity(browse);

    }


}
