/*
 * Shows the signed-in user's avatar, name, introduction, gender, birthday and region, and lets
 * each one be edited in place. initView reads the stored UserBean once through
 * UserModel.queryUser, fills the views and sets one click handler per row. Each handler changes
 * both the view and the shared userBean, then sends the whole bean to userModel.updateUsers, so
 * the fields that did not change go back with their current values. Region edits come from another
 * screen as an RxBus "updateRegion" event, which initData subscribes to. Avatar picks come back
 * through onActivityResult, and the result of each update is reported with a toast.
 */
package com.ralvotix.hk.app.ui.user;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.choosecity.ChooseProvinceActivity;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.iwf.photopicker.PhotoPicker;

public class UserEditActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back_tv)
    TextView backTv;
    @BindView(R.id.edit_avatar_rl)
    RelativeLayout avatarRl;
    @BindView(R.id.edit_name_rl)
    RelativeLayout nameRl;
    @BindView(R.id.edit_tag_rl)
    RelativeLayout tagRl;
    @BindView(R.id.edit_gender_rl)
    RelativeLayout genderRl;
    @BindView(R.id.edit_birthday_rl)
    RelativeLayout birthdayRl;
    @BindView(R.id.edit_region_rl)
    RelativeLayout regionRl;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.gender_tv)
    TextView genderTv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.region_tv)
    TextView regionTv;

    /**
     * Index of the shown gender in the two-item choice dialog: 0 for the first option, 1
     * otherwise. It is kept in step with userBean so that the dialog preselects the current value
     * and can skip a pick that does not change it.
     */
    private int genderPoi;
    private UserModel userModel;
    /**
     * The one in-memory copy of the user. Every edit changes it before calling updateUsers, so
     * each request carries the latest values of all the other fields.
     */
    private UserBean userBean;
    /**
     * Set to the current time in initView and moved only by parsing the shown birthday. An empty
     * or unparsable birthday therefore opens the picker at the last date it held.
     */
    private Calendar cal;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_user;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        // Limits the introduction text to half the screen width plus 50 px; for example, a 1080 px
        // wide screen gives 540 + 50 = 590 px.
        tagTv.setMaxWidth(ScreenUtils.getScreenWidth() / 2 + 50);
        cal = Calendar.getInstance();
        userModel = new UserModel();
        // The returned bean must be non-null, because its getters are called below without a
        // check.
        userBean = UserModel.queryUser();
        // 头像
        new ImageLoader.Builder()
                .into(avatarIv)
                .setUrl(userBean.getHeadUrl())
                .isCircle(true)
                .placeholder(R.drawable.user_avatar_default)
                .error(R.drawable.user_avatar_default)
                .load();
        nameTv.setText(userBean.getUserName());
        tagTv.setText(userBean.getUserTag());
        birthdayTv.setText(userBean.getBirthday());
        regionTv.setText(userBean.getRegion());
        String gender = userBean.getGender();
        // Anything other than exactly the first option's text, null included, maps to index 1, so
        // a missing gender preselects the second choice.
        genderPoi = gender != null && "男".equals(gender) ? 0 : 1;
        genderTv.setText(userBean.getGender());

        backTv.setOnClickListener(v -> onBackPressed());
        avatarRl.setOnClickListener(v -> {
            // Opens the photo picker for a single image, with the camera offered. The result comes
            // back through onActivityResult under PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
        });
        // 修改用户名
        nameRl.setOnClickListener(v -> {
            // The old name is read from the view rather than the bean, so the comparison is
            // against what the user currently sees.
            String oldName = nameTv.getText().toString();
            new EditUserNameDialog(this, oldName, name -> {
                // An unchanged name only shows a toast and no request is sent.
                if (name.equals(oldName)) {
                    ToastUtils.showShort("与原来用户名相同");
                } else {
                    // The view and the bean change before the request, so after a failed update
                    // the new name stays shown and only the failure toast reports the outcome.
                    nameTv.setText(name);
                    userBean.setUserName(name);
                    // The first argument is left empty here, while UserLoginDialog.sendCode fills
                    // it with a phone number and blanks the rest. Profile edits pass every field
                    // from the bean, so none of them is cleared.
                    userModel.updateUsers("", userBean.getUserName(), userBean.getHeadUrl(), userBean.getUserTag(),
                            userBean.getBirthday(), userBean.getRegion(), userBean.getGender(), new UserConstract.UpdateCallback() {
                                @Override
                                public void updateSuccessed() {
                                    // The name change is the only profile edit posted on RxBus,
                                    // under "updateName" with the new name, for any subscriber to
                                    // that key.
                                    RxBus.getInstace().post("updateName", name);
                                    ToastUtils.showShortSafe("修改用户名成功");

                                }

                                @Override
                                public void updateFailed() {
                                    ToastUtils.showShortSafe("修改用户名失败");
                                }

                                @Override
                                public void updateStart() {

                                }
                            });
                }
            }).show();
        });
        // 修改介绍
        tagRl.setOnClickListener(v -> {
            String oldTag = tagTv.getText().toString();
            new EditUserTagDialog(this, oldTag, newTag -> {
                // Same rule as for the name: an unchanged introduction only shows a toast and
                // skips the request.
                if (newTag.equals(oldTag)) {
                    ToastUtils.showShort("与原来介绍相同");
                } else {
                    tagTv.setText(newTag);
                    userBean.setUserTag(newTag);
                    userModel.updateUsers("", userBean.getUserName(), userBean.getHeadUrl(), userBean.getUserTag(),
                            userBean.getBirthday(), userBean.getRegion(), userBean.getGender(), new UserConstract.UpdateCallback() {
                                @Override
                                public void updateSuccessed() {
                                    ToastUtils.showShortSafe("修改介绍成功");
                                }

                                @Override
                                public void updateFailed() {
                                    ToastUtils.showShortSafe("修改介绍失败");
                                }

                                @Override
                                public void updateStart() {

                                }
                            });
                }
            }).show();
        });

        // 修改性别
        genderRl.setOnClickListener(v -> {
            // The list preselects genderPoi, and tapping the item that is already selected just
            // closes the dialog.
            new AlertDialog.Builder(this)
                    .setSingleChoiceItems(new String[]{"男", "女"}, genderPoi, (dialog, which) -> {
                        // 点击传入的值和原来的相同，不执行修改
                        if (genderPoi == which) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            // genderPoi is updated before the request, so the next dialog
                            // preselects the new choice whatever the request's outcome.
                            genderPoi = which;
                            genderTv.setText(which == 0 ? "男" : "女");
                            userBean.setGender(which == 0 ? "男" : "女");
                            userModel.updateUsers("", userBean.getUserName(), userBean.getHeadUrl(), userBean.getUserTag(),
                                    userBean.getBirthday(), userBean.getRegion(), userBean.getGender(), new UserConstract.UpdateCallback() {
                                        @Override
                                        public void updateSuccessed() {
                                            ToastUtils.showShortSafe("修改性別成功");
                                        }

                                        @Override
                                        public void updateFailed() {
                                            ToastUtils.showShortSafe("修改性別失败");
                                        }

                                        @Override
                                        public void updateStart() {

                                        }
                                    });
                        }
                    }).setNegativeButton(R.string.dialog_negative, (dialog, which) -> dialog.dismiss())
                    .show();
        });
        // 修改生日
        birthdayRl.setOnClickListener(v -> {
            // Opens the picker at the shown birthday. The year-month-day pattern also parses the
            // unpadded form written by the listener, for example "1990-3-7".
            String s = birthdayTv.getText().toString();
            if (!"".equals(s)) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(s);
                    cal.setTime(date);
                } catch (ParseException e) {
                    // On a parse failure the stack trace is printed and cal keeps its previous
                    // date.
                    e.printStackTrace();
                }
            }
            DatePickerDialog dialog = new DatePickerDialog(this, listener,
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            // Dates after the current moment cannot be chosen. The lower bound is a fixed value in
            // epoch milliseconds.
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            dialog.getDatePicker().setMinDate(315579174000L);
            dialog.show();
        });
        // 修改地区
        regionRl.setOnClickListener(v -> {
            // The chosen region does not come back as an activity result. It arrives as an
            // "updateRegion" RxBus event, which initData handles.
            startActivity(new Intent(this, ChooseProvinceActivity.class));
        });
    }

    @Override
    protected void initData() {
        // bindToLifecycle ends this subscription with the activity's lifecycle, so events posted
        // after that are not applied.
        RxBus.getInstace().toObservable("updateRegion")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    // Unlike the other edits there is no equality check, so choosing the same
                    // region again still sends an update.
                    String regionStr = rxEventMsg.getContent();
                    regionTv.setText(regionStr);
                    userBean.setRegion(regionStr);
                    userModel.updateUsers("", userBean.getUserName(), userBean.getHeadUrl(), userBean.getUserTag(),
                            userBean.getBirthday(), userBean.getRegion(), userBean.getGender(), new UserConstract.UpdateCallback() {
                                @Override
                                public void updateSuccessed() {
                                    ToastUtils.showShortSafe("修改地区成功");
                                }

                                @Override
                                public void updateFailed() {
                                    ToastUtils.showShortSafe("修改地区失败");
                                }

                                @Override
                                public void updateStart() {

                                }
                            });
                });

    }

    /**
     * One listener is shared by every birthday dialog. DatePicker months are zero-based, which is
     * why 1 is added below.
     */
    private DatePickerDialog.OnDateSetListener listener = (picker, year, month, dayOfMonth) -> {
        String oldBirthday = birthdayTv.getText().toString();
        // The date is built without zero padding; for example, year 1990, month 2 and day 7 give
        // "1990-3-7".
        String newBirthday = year + "-" + (month + 1) + "-" + dayOfMonth;
        // An identical string means nothing changed, so the view, the bean and the server are left
        // alone.
        if (newBirthday.equals(oldBirthday)) {
            return;
        }
        birthdayTv.setText(newBirthday);
        userBean.setBirthday(newBirthday);
        userModel.updateUsers("", userBean.getUserName(), userBean.getHeadUrl(), userBean.getUserTag(),
                userBean.getBirthday(), userBean.getRegion(), userBean.getGender(), new UserConstract.UpdateCallback() {
                    @Override
                    public void updateSuccessed() {
                        ToastUtils.showShortSafe("修改生日成功");
                    }

                    @Override
                    public void updateFailed() {
                        ToastUtils.showShortSafe("修改生日失败");
                    }

                    @Override
                    public void updateStart() {

                    }
                });
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Only the first path is used, which
        // matches the picker's limit of one photo.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos != null && photos.size() > 0) {
                    updateAvatar(photos.get(0));
                }
            }
        }
    }

    /**
     * Shows the local image at once and then uploads a reduced copy. The bean's head URL changes
     * only after the upload succeeds.
     */
    private void updateAvatar(String path) {
        new ImageLoader.Builder()
                .into(avatarIv)
                .setUrl(path)
                .isCircle(true)
                .placeholder(R.drawable.user_avatar_default)
                .error(R.drawable.user_avatar_default)
                .load();
        // The file is decoded at 100×100 before encoding, which keeps the upload small. If
        // decoding gives null, no upload is made, but the preview set above stays.
        Bitmap bitmap = BitmapUtils.getBitmap(path, 100, 100);
        if (bitmap == null) {
            return;
        }
        // The JPEG bytes are Base64-encoded with the DEFAULT flags, which insert line breaks into
        // the output.
        String base64Head = Base64.encodeToString(BitmapUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG), Base64.DEFAULT);
        userModel.updateHeadUrl(base64Head, new UserConstract.UploadCallback() {

            @Override
            public void uploadSuccessed(String url) {
                // Later updates resend this bean, so it keeps the new URL. Listeners for
                // "uploadHead" receive the URL the server returned, not the local path.
                userBean.setHeadUrl(url);
                RxBus.getInstace().post("uploadHead", url);
                ToastUtils.showShortSafe("修改头像成功");
            }

            @Override
            public void uploadFailed() {
                ToastUtils.showShortSafe("修改头像失败");
            }
        });

    }


}
