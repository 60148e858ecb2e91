/*
 * Shows the activity_buy_offer layout and nothing else: no listeners, no state and no requests.
 */
package com.my.rejim;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

public class ActivityBuyOffer extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_offer);
    }
}
