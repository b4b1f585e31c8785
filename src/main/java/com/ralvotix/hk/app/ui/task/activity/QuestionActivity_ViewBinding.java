/*
 * Connects the back view, class grid and question list fields of QuestionActivity to its layout;
 * unbind clears them once and rejects a second call.
 */
package com.ralvotix.hk.app.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class QuestionActivity_ViewBinding implements Unbinder {

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, naming the field.
        target.top_back = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'top_back'", TextView.class);
        target.question_class = Utils.findRequiredViewAsType(source, R.id.question_class, "field 'question_class'", GridView.class);
        target.question_list = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'question_list'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionActivity target = this.target;
        // The target is nulled just below, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_back = null;
        target.question_class = null;
        target.question_list = null;
    }

    private QuestionActivity target;
}
