/*
 * Bottom-anchored, full-width dialog for editing a tag, with a remaining-characters counter based
 * on 30, that raises the soft keyboard when it opens. A TextWatcher undoes any insertion
 * containing an emoji by putting back the text held before it. For other edits it keeps the
 * confirm button enabled only for non-empty text. Confirm hands the current text to the listener
 * and dismisses, while cancel only dismisses. The views must be bound in onCreate before initView
 * attaches the watcher and loads the tag.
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

public class EditUserTagDialog extends AlertDialog {
    private Context mContext;
    private String tag;
    private OnTagSetListener mListener;
    /**
     * True while the current edit inserted an emoji. While it is set, beforeTextChanged leaves tmp
     * alone, so the last good text survives.
     */
    private boolean isEmoji = false;
    /**
     * The last emoji-free text, restored by afterTextChanged when an emoji is inserted.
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
     * tag is passed straight to setText in initView. Nothing here reads its length.
     */
    public EditUserTagDialog(@NonNull Context context, String tag,OnTagSetListener listener) {
        super(context);
        mContext = context;
        this.tag = tag;
        mListener=listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_user_tag);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // With no window, the dialog keeps its default look and initView never runs.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this AlertDialog take keyboard
        // input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The full-width value set on params above only applies from this call.
        window.setAttributes(params);
        initView();

    }

    private void initView() {
        // Because the watcher is attached first, setting the tag runs the emoji check too. A tag
        // containing an emoji is replaced by the empty tmp, and a toast is shown.
        contentTv.addTextChangedListener(mTextWatcher);
        contentTv.setText(tag);
        // The cursor is always placed at the end of the field as the watcher left it, whatever the
        // length. Unlike the name dialog, there is no length guard.
        contentTv.setSelection(contentTv.length());
        contentTv.invalidate();
        // This uses the text at click time, not the constructor's tag, which the local variable
        // shadows.
        sureTv.setOnClickListener(view -> {
            String tag = contentTv.getText().toString();
            if(mListener!=null){
                mListener.onTagSet(tag);
            }
            dismiss();
        });
        cancleTv.setOnClickListener(view -> dismiss());

    }
    public interface OnTagSetListener{
        void onTagSet(String tag);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int begin, int count, int after) {
            if (!isEmoji)
                tmp = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int begin, int before, int count) {
            // Only a pure insertion (before == 0) is checked, from the insertion point to the end
            // of the text. Any deletion or replacement resets isEmoji.
            if (before == 0) {
                CharSequence tmp = s.subSequence(begin, s.length());
                isEmoji = StringUtils.containsEmoji(tmp.toString());
            } else {
                isEmoji = false;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText(tmp) re-enters the watcher as a replacement, which clears isEmoji and
            // refreshes the button and counter for the restored text.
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
                // Example: 12 characters show 18 remaining. Beyond 30 characters the counter is
                // left unchanged.
                if(length<=30)
                    lengthTv.setText("剩余"+(30-length)+"字");
            }

        }
    };
}
