/*
 * Shows one zoomable image inside a pager page: instance stores the image address in the fragment
 * arguments, initView reads it back, turns any non-http value into a file Uri and has Glide load
 * it into the PhotoView. The PhotoView is kept in mScaleView so that ImageHasScale and ResetScale
 * can read and reset its zoom after initView has run.
 */
package com.ralvotix.hk.app.utils.image;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;

public class ImageItemFragment extends BaseLazyFragment {

    private PhotoView mScaleView;

    /**
     * The address is kept in the arguments bundle under "url", the key initView reads, so it comes
     * back with the fragment when it is recreated.
     */
    public static ImageItemFragment instance(String url) {
        ImageItemFragment itemFragment = new ImageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_preview_item;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView() {
        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        // A missing or empty address leaves the page blank and mScaleView null, so ImageHasScale
        // then returns false.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("http")) {
            url = "file://" + url;
        }
        Uri uri = Uri.parse(url);
        RequestOptions options = new RequestOptions().fitCenter();
        PhotoView scaleView = mRootView.findViewById(R.id.photo_view);
        mScaleView = scaleView;
        // A minimum below 1.0 lets the user shrink the image to 60% of its fitted size; a click on
        // the image leaves through the activity's back handling.
        scaleView.setMinimumScale(0.6f);
        scaleView.setZoomable(true);
        scaleView.setOnClickListener(view -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
        // RESOURCE puts the fitted, decoded result in the disk cache rather than the source data.
        RequestOptions centerTransform = RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .asDrawable()
                .apply(centerTransform)
                .load(uri)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(scaleView);

    }

    /**
     * True for any zoom other than the fitted 1.0, for example 0.6 or 2.0.
     */
    public boolean ImageHasScale() {
        if (mScaleView == null)
            return false;
        return mScaleView.getScale() != 1.0f;
    }

    public void ResetScale() {
        mScaleView.setScale(1.0f, true);
    }

}
