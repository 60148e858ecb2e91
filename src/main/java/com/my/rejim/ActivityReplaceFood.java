/*
 * Shows three alternative-food pages as tabs over a ViewPager and logs an analytics event when
 * each page's fragment is fetched. If the launching intent has extras, its "day" string is saved
 * under "replace-day" in the default preferences before the pages are built, and the back image
 * triggers normal back navigation.
 */
package com.my.rejim;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import app.diet.ReplaceFoodFragment1;
import app.diet.ReplaceFoodFragment2;
import app.diet.ReplaceFoodFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class ActivityReplaceFood extends AppCompatActivity implements View.OnClickListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ReplaceFoodPagerAdapter pagerAdapter;
    public ImageView backButton;
    public Context context;

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_food);

        context = this;

        analytics = FirebaseAnalytics.getInstance(context);
        // Only intents with extras overwrite replace-day; a missing "day" makes getString return
        // null, and putString with null removes the key.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String day = extras.getString("day");
            editor.putString("replace-day",day);
            editor.apply();
        }
        viewPager = findViewById(R.id.viewPagerReplaceFood);
        tabLayout = findViewById(R.id.tabLayout);
        ConstraintLayout parentLayout = findViewById(R.id.parentReplaceFood);
        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(this);

        // Pages are added before setAdapter so the pager and tabs see a count of 3 when first laid
        // out; tab order follows the order of addFragment calls.
        pagerAdapter = new ReplaceFoodPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new ReplaceFoodFragment1(), "جایگزین اول");
        pagerAdapter.addFragment(new ReplaceFoodFragment2() , "جایگزین دوم");
        pagerAdapter.addFragment(new ReplaceFoodFragment() , "جایگزین سوم");

        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from getPageTitle, that is, the titles list.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static FirebaseAnalytics getAnalytics(ActivityReplaceFood food) {
        return food.analytics;
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by position; addFragment appends to
     * both so they stay the same length.
     */
    public class ReplaceFoodPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ReplaceFoodPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            switch (position){
                case 0 :
                    bundle.putString("item_name", "ReplaceFood");
                    analytics.logEvent("Food_Jaygozin_1", bundle);
                    break;
                case 1:
                    bundle.putString("item_name", "ReplaceFood");
                    analytics.logEvent("Food_Jaygozin_2", bundle);
                    break;
                case 2:
                    bundle.putString("item_name", "ReplaceFood");
                    analytics.logEvent("Food_Jaygozin_3", bundle);
                    break;
            }
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, and the id check keeps any other
        // view from triggering back navigation.
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }
}
