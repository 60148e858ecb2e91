package com.my.rejim;

import a.b.h.a.m;

import android.os.Bundle;

public class ActivityBuyOffer extends m {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_offer);
    }
}
