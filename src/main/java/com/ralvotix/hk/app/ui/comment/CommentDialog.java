/*
 * Bottom-anchored input box for writing a comment or reply, with optional starting text and hint.
 * onCreate styles the window and opens the soft keyboard, then initView fills the field and wires
 * the submit button, which hands non-blank text to SubmitListener. A TextWatcher rejects inserted
 * emoji by restoring the text saved just before the change, and it keeps submit disabled while the
 * field is empty. Closing the box through dismiss also clears the field.
 */
package com.ralvotix.hk.app.ui.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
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

public class CommentDialog extends AlertDialog {
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    private Context mContext;
    private SubmitListener mListener;
    /**
     * Defaults to "" so that initView can set it and put the cursor at its end when no text is
     * passed in.
     */
    private String oldComment = "";
    private String hint;
    private boolean isEmoji = false;
    /**
     * Holds the text as it was before the current change; the watcher puts it back when an
     * insertion holds emoji.
     */
    private String tmp;

    public CommentDialog(@NonNull Context context, SubmitListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    public CommentDialog(@NonNull Context context, String comment, SubmitListener listener) {
        super(context);
        this.mContext = context;
        this.oldComment = comment;
        this.mListener = listener;
    }

    public CommentDialog(@NonNull Context context, String comment, String hint, SubmitListener listener) {
        super(context);
        this.mContext = context;
        this.oldComment = comment;
        this.hint = hint;
        this.mListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets the box to full screen width; it takes effect through setAttributes below.
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Clearing this flag lets the window take soft keyboard input, which the EditText needs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        window.setAttributes(layoutParams);
        initView();
    }

    private void initView() {
        commentEt.addTextChangedListener(mTextWatcher);
        // The watcher is added first, so this setText already runs through it and sets the submit
        // button's enabled state for the starting text.
        commentEt.setText(oldComment);
        commentEt.setSelection(oldComment.length());
        commentEt.invalidate();
        if (!TextUtils.isEmpty(hint)) {
            commentEt.setHint(hint);
        }

        submitTv.setOnClickListener(v -> {
            String content = commentEt.getText().toString();
            // Blank or whitespace-only text is refused with a toast; whether the box closes is up
            // to the listener.
            if (StringUtils.isSpace(content)) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }
            if (mListener != null) {
                mListener.doSubmit(this, content);

            }
        });
    }

    // 拦截表情输入，恢复为输入前的文本
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // This step is skipped during the restore below, so the saved text is not overwritten
            // by the text that holds the emoji.
            if (!isEmoji) {
                tmp = charSequence.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Only pure insertions, where nothing was replaced, are checked. The checked range
            // runs from the insertion point to the end of the whole text, so it also includes the
            // text after the cursor.
            if (before == 0) {
                CharSequence input = charSequence.subSequence(start, charSequence.length());
                isEmoji = StringUtils.containsEmoji(input.toString());
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (isEmoji) {
                // This setText enters the watcher again: the nested onTextChanged sees before > 0
                // and clears isEmoji, so the nested afterTextChanged only updates the button.
                commentEt.setText(tmp);
                commentEt.setSelection(tmp.length());
                commentEt.invalidate();
                ToastUtils.showShort(R.string.feedback_input_error);
            } else {
                if (editable.length() == 0) {
                    submitTv.setEnabled(false);
                } else {
                    submitTv.setEnabled(true);
                }
            }
        }
    };

    @Override
    public void dismiss() {
        // The field is cleared after dismiss so a reopened instance starts empty, and the watcher
        // then disables submit.
        super.dismiss();
        commentEt.setText("");
    }

    public interface SubmitListener {
        /**
         * The dialog is passed in so that the listener can choose to dismiss it, as
         * CommentDetailDialog does after a sent reply.
         */
        void doSubmit(DialogInterface dialog, String content);
    }
}
