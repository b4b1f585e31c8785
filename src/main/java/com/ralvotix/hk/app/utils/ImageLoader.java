/*
 * Collects an ImageView, a url, placeholder and error drawables and a circle flag on a Builder,
 * then load hands them to Glide as one request. Each setter returns the same Builder, so the calls
 * chain in any order. into must be called before load, because Glide is bound to that view and
 * draws into it.
 */
package com.ralvotix.hk.app.utils;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loading in one chain: new ImageLoader.Builder().into(view).setUrl(url)...load().
 */
public class ImageLoader {

    public static class Builder {
        private ImageView mImageView;
        private String mUrl;
        private int mPlaceholder;
        private int mError;
        private boolean mCircle;

        public Builder into(ImageView imageView) {
            mImageView = imageView;
            return this;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder placeholder(@DrawableRes int placeholder) {
            mPlaceholder = placeholder;
            return this;
        }

        public Builder error(@DrawableRes int error) {
            mError = error;
            return this;
        }

        public Builder isCircle(boolean circle) {
            mCircle = circle;
            return this;
        }

        /**
         * A null or empty url shows the error image, or nothing when none is set.
         */
        public void load() {
            // A resource id of 0 means "not set", since no real drawable id is 0, so only the
            // options that were given are applied. RequestOptions methods return the options to
            // use, which is why each result is reassigned.
            RequestOptions options = new RequestOptions();
            if (mPlaceholder != 0) {
                options = options.placeholder(mPlaceholder);
            }
            if (mError != 0) {
                options = options.error(mError);
            }
            if (mCircle) {
                options = options.circleCrop();
            }
            Glide.with(mImageView).load(mUrl).apply(options).into(mImageView);
        }
    }
}
