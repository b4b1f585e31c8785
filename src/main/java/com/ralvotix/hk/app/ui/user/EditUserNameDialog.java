/*
 * Bottom-anchored, full-width dialog for editing a name, with a remaining-characters counter based
 * on 10, that raises the soft keyboard when it opens. A TextWatcher rejects any insertion
 * containing an emoji by restoring the text from before that edit. For any other edit it enables
 * the confirm button only when the text is non-empty. Confirm passes the field's current text to
 * the listener and dismisses, while cancel only dismisses. onCreate must bind the views before
 * initView installs the watcher and sets the initial text.
 */
package com.ralvotix.hk.app.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.ScreenUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.R;

public class EditUserNameDialog extends AlertDialog {
    private Context mContext;
    private String name;
    private OnNameSetListener mListener;
    /**
     * Set by onTextChanged for the current edit. While it is true, beforeTextChanged stops
     * overwriting tmp, so the last emoji-free text is kept.
     */
    private boolean isEmoji = false;
    /**
     * The text as it was before the latest emoji-free edit. afterTextChanged puts it back when an
     * emoji was inserted.
     */
    private String tmp;
    @BindView(R.id.content_tv)
    EditText contentTv;
    @BindView(R.id.length_tv)
    TextView lengthTv;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * name must not be null, because initView calls name.length().
     */
    public EditUserNameDialog(@NonNull Context context, String name,OnNameSetListener listener) {
        super(context);
        mContext = context;
        this.name = name;
        mListener=listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_user_name);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // Without a window, the styling and initView are both skipped, so no listeners are
        // attached.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // This only writes the width into params. It takes effect when setAttributes is called
        // further down.
        params.width = ScreenUtils.getScreenWidth();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog bring up the
        // soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard rather than forcing it, so the result depends on whether the
        // keyboard is already showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        window.setAttributes(params);
        initView();

    }

    private void initView() {
        // The watcher is added before setText, so the initial name also goes through the emoji
        // check and sets the button and counter. For a name containing an emoji, tmp is still
        // empty, so the field is emptied, confirm is disabled and a toast is shown.
        contentTv.addTextChangedListener(mTextWatcher);
        contentTv.setText(name);
        // Names longer than 10 characters keep the default cursor position, and the counter is not
        // updated for them. The watcher may have emptied the field, so the cursor goes to its end.
        if(name.length()<=10)
            contentTv.setSelection(contentTv.length());
        contentTv.invalidate();
        // This reads the field at click time. The local name shadows the field, so the
        // constructor's value is not used here.
        sureTv.setOnClickListener(view -> {
            String name = contentTv.getText().toString();
            if(mListener!=null){
                mListener.onNameSet(name);
            }
            dismiss();
        });
        cancleTv.setOnClickListener(view -> dismiss());

    }
    public interface OnNameSetListener{
        void onNameSet(String name);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int begin, int count, int after) {
            if (!isEmoji)
                tmp = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int begin, int before, int count) {
            // before == 0 means a pure insertion. Only then is the text from begin to the end
            // checked. For example, typing "b" after "a" gives begin 1, so "b" is checked.
            // Deletions and replacements always clear isEmoji.
            if (before == 0) {
                CharSequence tmp = s.subSequence(begin, s.length());
                isEmoji = StringUtils.containsEmoji(tmp.toString());
            } else {
                isEmoji = false;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Restoring tmp re-enters the watcher. That nested change replaces text, so it clears
            // isEmoji and updates the button and counter for tmp. Its beforeTextChanged still sees
            // isEmoji as true, so it leaves tmp untouched.
            if (isEmoji) {
                contentTv.setText(tmp);
                contentTv.setSelection(tmp.length());
                contentTv.invalidate();
                ToastUtils.showShort(R.string.feedback_input_error);
            } else {
                int length = s.length();
                if(length==0){
                    sureTv.setEnabled(false);
                }else{
                    sureTv.setEnabled(true);
                }
                // Example: a length of 3 shows a remaining count of 7. At 11 or more characters
                // the counter keeps its last value.
                if(length<=10)
                    lengthTv.setText("剩余"+(10-length)+"字");
            }

        }
    };
}
