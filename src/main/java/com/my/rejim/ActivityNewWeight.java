/*
 * Shows a user's weight history as a bar chart and sends new weights to a web endpoint. Weights
 * and dates are kept in two preference files under keys "1", "2" and so on, read up to the first
 * missing key. drawChart plots the weights and labels each bar with the matching entry from
 * getDates, which turns stored millisecond timestamps into Persian calendar strings. With no
 * stored weights and a connection, onCreate requests the list with newWeight=0 and passes the
 * response to WeightListResponseHandler. Tapping the card opens NewWeightDialog, uploadWeight
 * sends the static newWeight, and static accessors expose fields to the listener and handler
 * classes.
 */
package com.my.rejim;

import app.util.Connectivity;
import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.diet.ChartRangeClickListener;
import app.diet.ResetChartClickListener;
import app.diet.SaveWeightEntryHandler;
import app.diet.ShowErrorToastHandler;
import app.diet.WeightButtonClickListener;
import app.diet.WeightListResponseHandler;
import app.diet.WeightNoOpErrorHandler;
import app.callbacks.dialogs.ErrorDialog;
import app.callbacks.dialogs.NewWeightDialog;
import app.core.NumberFormatter;
import app.core.PersianDate;
import app.core.RequestQueueHolder;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityNewWeight extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so one value is shared by every instance, and uploadWeight sends whatever it holds
     * at call time.
     */
    public static int newWeight;
    public SharedPreferences weightPrefs;
    public SharedPreferences datePrefs;
    public BarChart barChart;
    public ImageView nextImage;
    public ImageView previousImage;
    public CardView newWeightCard;
    public NewWeightDialog weightDialog;
    public FirebaseAnalytics analytics;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_weight);
        analytics = FirebaseAnalytics.getInstance(this);
        context = this;
        nextImage = (ImageView) findViewById(R.id.imgNext);
        previousImage = (ImageView) findViewById(R.id.imgPre);
        barChart = (BarChart) findViewById(R.id.barChart);
        newWeightCard = (CardView) findViewById(R.id.newWeight);
        newWeightCard.setOnClickListener(this);
        weightPrefs = getSharedPreferences("weight_list", MODE_PRIVATE);
        datePrefs = getSharedPreferences("date_list", MODE_PRIVATE);
        // Key "1" is the first weight entry, so its presence is the test for local history.
        if (weightPrefs.contains("1")) {
            drawChart();
            barChart.notifyDataSetChanged();
            drawChart();
        } else {
            // connected to the internet
            if (Connectivity.isOnline(context)) {
                // The token defaults to 0 when it is not stored, and newWeight=0 is what separates
                // this list fetch from an upload.
                final String getWEightListUrl = "https://weights.example/UpdateWeight.php?token=" + getSharedPreferences("userInformation", MODE_PRIVATE).getLong("token", 0) + "&newWeight=0";
                StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, getWEightListUrl,
                        new WeightListResponseHandler(ActivityNewWeight.this),
                        new WeightNoOpErrorHandler(ActivityNewWeight.this));
                RequestQueueHolder.getInstance(context).getRequestQueue().add(jsonObjectRequest);

            }
        }


    }

    /**
     * Bars take x positions 0, 1, 2 and so on, while preference keys start at 1, so key "3" is
     * drawn at x=2 and labelled dates[2]. Reading stops at the first gap or after key "299", so if
     * keys 1, 2 and 4 exist, only two bars appear.
     */
    public void drawChart() {
        ArrayList<BarEntry> listOfWeight = new ArrayList<>();
        listOfWeight.clear();
        int count = 1;
        float output;
        int index = 0;
        while (true) {
            if (count >= 300) {
                break;
            }
            if (weightPrefs.contains(count + "")) {
                output = (float) (weightPrefs.getInt(count + "", 0));
                listOfWeight.add(new BarEntry(index, output));
                index++;
            } else {
                break;
            }
            count++;
        }
        BarDataSet dataset = new BarDataSet(listOfWeight, "");

        dataset.setBarBorderWidth(0.90f);
        dataset.setValueTextSize(13f);
        dataset.setColors(ColorTemplate.MATERIAL_COLORS);

        BarData d = new BarData(dataset);
        d.setValueFormatter(new NumberFormatter());
        d.setBarWidth(0.60f);
        XAxis xl = barChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are matched to bars by index, so the date entries must line up with the weight
        // entries. With fewer dates than weights, the later bars get no label text.
        String[] dates = getDates();
        xl.setGranularity(1f);
        xl.setValueFormatter(new IndexAxisValueFormatter(dates));
        xl.setLabelCount(dates.length);
        xl.setTextSize(12f);
        xl.setLabelRotationAngle(-90);
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisRight().setDrawLabels(false);
        barChart.getAxisLeft().setTextSize(17f);
        barChart.setData(d);
        Description y = new Description();
        y.setText("");
        barChart.setDescription(y);
        barChart.getLegend().setEnabled(false);
        barChart.setFitBars(true);
        // At most ten bars fit on screen at once. The arrows made visible at ten or more dates let
        // the user page through the rest.
        barChart.setVisibleXRangeMaximum(10);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisLeft().setDrawLabels(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.animateXY(2500, 3000);
        // Scrolls to the last index so the newest entry is in view first.
        barChart.moveViewTo(dates.length - 1, barChart.getBarData().getYMax(), YAxis.AxisDependency.RIGHT);
        barChart.setBackgroundColor(Color.WHITE);
        if (dates.length >= 10) {
            nextImage.setVisibility(View.VISIBLE);
            previousImage.setVisibility(View.VISIBLE);
        }
        // The listeners are attached even when the arrows keep their layout visibility.
        nextImage.setOnClickListener(new ChartRangeClickListener(ActivityNewWeight.this, dates));
        previousImage.setOnClickListener(new ResetChartClickListener(ActivityNewWeight.this));
        barChart.invalidate();
    }

    /**
     * Each stored value must parse as a long; an empty or non-numeric string makes Long.parseLong
     * throw NumberFormatException. Entries are read from key "1" upward and stop at the first gap
     * or after key "299", giving one label per date in key order.
     */
    public String[] getDates() {
        List<String> stringList = new ArrayList<>();  // create list for storing array
        stringList.clear();
        int count = 1;
        PersianDate jl;
        while (true) {
            if (count >= 300) {
                break;
            }
            if (datePrefs.contains(count + "")) {
                Log.i("dddate", "Long " + datePrefs.getString(count + "", ""));
                long date = Long.parseLong(datePrefs.getString(count + "", ""));
                Calendar cc = Calendar.getInstance();
                cc.setTimeInMillis(date);
                int[] aa = new int[3];
                aa[0] = cc.get(Calendar.YEAR);
                // Calendar months are zero-based, hence the +1.
                aa[1] = cc.get(Calendar.MONTH) + 1;
                aa[2] = cc.get(Calendar.DAY_OF_MONTH);
                Log.i("hghghg12", "" + date);
                Log.i("hghghg12", aa[0] + "--" + aa[1] + "-" + aa[2]);
                int gy = aa[0];
                int gm = aa[1];
                int gd = aa[2];
                jl = new PersianDate();
                // The Gregorian date becomes a day number. The arithmetic below takes it back to a
                // Gregorian year and month, from which the Persian year is derived.
                int days = jl.toJulianDay(gy, gm, gd, 0);
                // day number back to Gregorian year and month
                int days4 = days * 4;
                int yearPart = (days4 + 183187720) / 146097 * 3 / 4 * 4 + (139361631 + days4) - 3908;
                int dayPart = yearPart % 1461 / 4 * 5 + 308;
                int gregorianDay = dayPart % 153 / 5;
                jl.gregorianMonth = dayPart / 153 % 12 + 1;
                int yearOffset = yearPart / 1461 - 100100;
                jl.gregorianYear = (8 - jl.gregorianMonth) / 6 + yearOffset;
                // The Persian year starts as gregorianYear minus 621. A date before that year's
                // start is moved back one more year further down.
                jl.persianYear = jl.gregorianYear - 621;
                int jy = jl.persianYear;
                jl.march = 0;
                jl.leap = 0;
                // break years of the Jalali calendar
                int[] arr = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262,
                        2324, 2394, 2456, 3178};
                jl.gregorianYear = jy + 621;
                // Walks the break-year table, adding the leap counts of each span the year has
                // already passed, until it reaches the span that contains jy. There it sets march,
                // the March day from which dayOfYear counts, and leap, with a negative -1 result
                // mapped to 4.
                int jp = arr[0];
                int i2 = 1;
                int leapJ = -14;
                while (i2 <= 19) {
                    int jm = arr[i2];
                    int jump = jm - jp;
                    if (jy >= jm) {
                        int leapSum = jump / 33 * 8 + leapJ;
                        leapJ = jump % 33 / 4 + leapSum;
                        i2++;
                        jp = jm;
                        continue;
                    }
                    int N = jy - jp;
                    int leapBase = N / 33 * 8 + leapJ;
                    int leapJ2 = (N % 33 + 3) / 4 + leapBase;
                    if (jump % 33 == 4 && jump - N == 4) {
                        leapJ2++;
                    }
                    int gy2 = jl.gregorianYear;
                    jl.march = leapJ2 + 20 - (gy2 / 4 - (gy2 / 100 + 1) * 3 / 4 - 150);
                    if (jump - N < 6) {
                        int offset = N - jump;
                        jump += 4;
                        N = jump / 33 * 33 + offset;
                    }
                    jl.leap = ((N + 1) % 33 - 1) % 4;
                    if (jl.leap == -1) {
                        jl.leap = 4;
                    }
                    break;
                }
                // dayOfYear is 0 on that March day and negative for dates before it.
                int dayOfYear = days - jl.toJulianDay(jl.gregorianYear, 3, jl.march, 0);
                int dayIndex;
                // Months 1 to 6 have 31 days (dayOfYear 0 to 185) and later months have 30. For
                // example, dayOfYear 40 gives month 2, day 10, and dayOfYear 200 becomes 14 after
                // subtracting 186, giving month 7, day 15.
                if (dayOfYear >= 0) {
                    if (dayOfYear <= 185) {
                        jl.persianMonth = dayOfYear / 31 + 1;
                        dayIndex = dayOfYear % 31;
                    } else {
                        dayOfYear -= 186;
                        jl.persianMonth = dayOfYear / 30 + 7;
                        dayIndex = dayOfYear % 30;
                    }
                } else {
                    // A negative dayOfYear belongs to the previous Persian year. Adding 179, plus
                    // one when leap is 1, places it among the 30-day months, so -10 becomes 169,
                    // which is month 12, day 20.
                    jl.persianYear--;
                    dayOfYear += 179;
                    if (jl.leap == 1) {
                        dayOfYear++;
                    }
                    jl.persianMonth = dayOfYear / 30 + 7;
                    dayIndex = dayOfYear % 30;
                }
                jl.persianDay = dayIndex + 1;
                jl.year = jl.persianYear;
                jl.month = jl.persianMonth;
                jl.day = jl.persianDay;
                int month = jl.getMonth();
                stringList.add(jl.getYear() + "/" + month + "/" + jl.getDay());
            } else {
                break;
            }
            count++;
        }
        String[] items = new String[stringList.size()];
        for (int j = 0; j < stringList.size(); j++) {
            items[j] = stringList.get(j);
        }
        return items;
    }

    @Override
    public void onClick(View v) {
        // Only the new-weight card is registered with this listener in onCreate.
        if (v.getId() == R.id.newWeight) {
            // When offline, no dialog opens and no analytics event is logged; an ErrorDialog shows
            // a message instead.
            if (Connectivity.isOnline(context)) {
                weightDialog = new NewWeightDialog(this, new WeightButtonClickListener(this));
                weightDialog.show();
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "weight");
                analytics.logEvent("NewWeight", params);
            } else {
                ErrorDialog errorDialog = new ErrorDialog(context);
                errorDialog.show();
                errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجدد تلاش نمایید.");
            }
        }
    }

    /**
     * The Calendar is captured when the request is built and handed to SaveWeightEntryHandler
     * together with the activity. Failures go to ShowErrorToastHandler.
     */
    public final void uploadWeight() {
        Calendar calendar = Calendar.getInstance();
        String sendWeight = "https://weights.example/UpdateWeight.php?token=" + context.getSharedPreferences("userInformation", MODE_PRIVATE).getLong("token", 0) + "&newWeight=" + newWeight;
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, sendWeight,
                new SaveWeightEntryHandler(ActivityNewWeight.this, calendar),
                new ShowErrorToastHandler(this));
        RequestQueueHolder.getInstance(context).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Returns value unchanged; the activity argument is not used.
     */
    public static int passWeight(ActivityNewWeight activityNewWeight, int value) {
        return value;
    }

    public static void sendWeight(ActivityNewWeight activityNewWeight) {
        activityNewWeight.uploadWeight();
    }

    /**
     * Static accessors like this one give listener and handler classes that hold the activity
     * access to its fields.
     */
    public static BarChart getBarChart(ActivityNewWeight activityNewWeight) {
        return activityNewWeight.barChart;
    }

    public static ImageView getNextImage(ActivityNewWeight activityNewWeight) {
        return activityNewWeight.nextImage;
    }

    public static ImageView getPreviousImage(ActivityNewWeight activityNewWeight) {
        return activityNewWeight.previousImage;
    }

    public static SharedPreferences getWeightPrefs(ActivityNewWeight activityNewWeight) {
        return activityNewWeight.weightPrefs;
    }

    public static NewWeightDialog getWeightDialog(ActivityNewWeight activityNewWeight) {
        return activityNewWeight.weightDialog;
    }

    public static Context getContext(ActivityNewWeight activityNewWeight) {
        return activityNewWeight.context;
    }

    /**
     * Back opens ActivityMain and finishes this screen instead of only returning to the previous
     * one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(context, ActivityMain.class);
        startActivity(intent);
        finish();
    }
}
