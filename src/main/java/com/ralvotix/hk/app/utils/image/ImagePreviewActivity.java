/*
 * Full-screen gallery for one or more images: each open overload ends in one Intent that carries
 * the address list and a start index, and onCreate builds one ImageItemFragment per address for a
 * ViewPager. With more than one image it also wires a dot indicator, a "current/total" counter and
 * a page listener that keeps the counter and mCurFragment in step with the visible page.
 */
package com.ralvotix.hk.app.utils.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ImagePreviewActivity extends AppCompatActivity {

    ViewPager viewPager;
    TextView tv_num;
    /**
     * Number of images, used as the denominator of the counter.
     */
    int mSize;
    /**
     * Fragment of the last selected page; it stays null until the first page change.
     */
    private ImageItemFragment mCurFragment;

    /**
     * 打开大图页面
     *
     * @param context 上下文
     * @param url     大图url
     */
    public static void open(Context context, String url) {
        // Wraps the single address in a one-element list so the list overload and start index 0
        // apply.
        ArrayList<String> list = new ArrayList<>(1);
        list.add(url);
        open(context, list);
    }

    /**
     * 打开大图页面
     *
     * @param context 上下文
     * @param urls    相册存储url的集合
     */
    public static void open(Context context, ArrayList<String> urls) {
        open(context, urls, 0);
    }

    /**
     * 打开大图页面
     *
     * @param context 上下文
     * @param urls    相册存储url的集合
     * @param index   需要展示图片的索引
     */
    public static void open(Context context, ArrayList<String> urls, int index) {
        // The list travels as a String ArrayList extra, which onCreate reads with
        // getStringArrayListExtra.
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucent(this);
        setContentView(R.layout.activity_image_preview);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        viewPager = findViewById(R.id.view_pager);
        tv_num = findViewById(R.id.tv_num);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        // Without a list the pager stays empty and no counter is shown.
        if (urls == null) return;
        final List<ImageItemFragment> fragments = new ArrayList<>();
        for (String url : urls) {
            fragments.add(ImageItemFragment.instance(url));
        }
        mSize = urls.size();
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        // Fragments are handed to the adapter in list order, so a page's position equals its list
        // index.
        adapter.mFragments = fragments;
        viewPager.setAdapter(adapter);

        // A single image gets no indicator, no counter text and no page listener, and the start
        // index is not applied.
        if (urls.size() > 1) {
            ((CircleIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
            // Pages are 0-based but the counter is 1-based: the first page shows "1/N", and
            // position 2 of 5 shows "3/5".
            updateTitle(1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateTitle(position + 1);
                    try {
                        mCurFragment = fragments.get(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Only the upper bound is checked; passing false jumps to the page without the scroll
            // animation.
            int index = getIntent().getIntExtra("index", 0);
            if (index < mSize) {
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void updateTitle(int current) {
        tv_num.setText(current + "/" + mSize);
    }

    private class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<? extends Fragment> mFragments;


        private ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps created fragments by position, so getItem is only asked
            // for a position whose fragment the manager does not already hold.
            return mFragments != null ? mFragments.get(position) : null;
        }


        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
    }

}
