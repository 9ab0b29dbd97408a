package com.SyraLor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.fragment.FragmentActionable;
import com.SyraLor.fragment.FragmentMySip;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a toolbar and the tabs of the client's screens.
 */
public class MainActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        adapter.addPage(FragmentMySip.newInstance(), "My SIP");
        adapter.addPage(FragmentActionable.newInstance(), "Actionable");
        ViewPager viewPager = (ViewPager) findViewById(R.id.main_pager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);
    }

    public void showProgressDialog(Context context, String msg, String title) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * The legacy FragmentPagerAdapter behaviour, so that setUserVisibleHint reaches the pages.
     */
    private static class HomePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addPage(Fragment page, String title) {
            pages.add(page);
            titles.add(title);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
