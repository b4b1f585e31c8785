/*
 * Connects UserEditActivity's annotated view fields to the views in its layout, and clears them
 * again. The two-argument constructor looks up each id under the given root.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type, and names the
 * field in its message. unbind nulls every field and the stored target, so it can run only once.
 */
package com.ralvotix.hk.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class UserEditActivity_ViewBinding implements Unbinder {
    private UserEditActivity target;

    /**
     * Uses the whole window as the search root, so the activity's content view must be set before
     * binding.
     */
    @UiThread
    public UserEditActivity_ViewBinding(UserEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserEditActivity_ViewBinding(UserEditActivity target, View source) {
        this.target = target;

        // Each id must exist in the layout returned by getContentViewId. The fields are assigned
        // directly, which is why the activity's annotated fields cannot be private.
        target.backTv = Utils.findRequiredViewAsType(source, R.id.top_back_tv, "field 'backTv'", TextView.class);
        target.avatarRl = Utils.findRequiredViewAsType(source, R.id.edit_avatar_rl, "field 'avatarRl'", RelativeLayout.class);
        target.nameRl = Utils.findRequiredViewAsType(source, R.id.edit_name_rl, "field 'nameRl'", RelativeLayout.class);
        target.tagRl = Utils.findRequiredViewAsType(source, R.id.edit_tag_rl, "field 'tagRl'", RelativeLayout.class);
        target.genderRl = Utils.findRequiredViewAsType(source, R.id.edit_gender_rl, "field 'genderRl'", RelativeLayout.class);
        target.birthdayRl = Utils.findRequiredViewAsType(source, R.id.edit_birthday_rl, "field 'birthdayRl'", RelativeLayout.class);
        target.regionRl = Utils.findRequiredViewAsType(source, R.id.edit_region_rl, "field 'regionRl'", RelativeLayout.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        target.regionTv = Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'regionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserEditActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be garbage-collected even while something
        // still holds the activity object.
        target.backTv = null;
        target.avatarRl = null;
        target.nameRl = null;
        target.tagRl = null;
        target.genderRl = null;
        target.birthdayRl = null;
        target.regionRl = null;
        target.avatarIv = null;
        target.nameTv = null;
        target.tagTv = null;
        target.genderTv = null;
        target.birthdayTv = null;
        target.regionTv = null;
    }
}
