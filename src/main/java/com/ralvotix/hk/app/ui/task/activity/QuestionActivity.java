/*
 * Shows a grid of question classes above a list of questions, both loaded once through
 * IntegralModel. Tapping a class marks it as the only selected one and scrolls the list to that
 * class's question marked as top. Tapping a question toggles its shown state. After each change
 * both adapters are redrawn from the activity's own lists, so those lists hold the flags.
 */
package com.ralvotix.hk.app.ui.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.QuestionBean;
import com.ralvotix.hk.app.ui.integral.mvp.IntegralModel;
import com.ralvotix.hk.app.ui.task.adapter.ClassGridAdapter;
import com.ralvotix.hk.app.ui.task.adapter.QuestionListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题中心
 */

public class QuestionActivity extends BaseSwipeBackActivity {
    @BindView(R.id.question_class)
    GridView question_class;
    @BindView(R.id.question_list)
    ListView question_list;
    @BindView(R.id.top_back)
    TextView top_back;
    private ClassGridAdapter gridAdapter;
    private QuestionListAdapter listAdapter;
    /**
     * Replaced by the loaded lists in initData; until then both views are empty and offer nothing
     * to tap.
     */
    private List<QuestionBean.ClassBean> gridlist = new ArrayList<>();
    private List<QuestionBean.ListBean> beenlist = new ArrayList<>();
    @Override
    public void setPresenter() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initView() {
        top_back.setOnClickListener(view -> {
            finish();
        });
        gridAdapter = new ClassGridAdapter(this);
        question_class.setAdapter(gridAdapter);
        listAdapter = new QuestionListAdapter(this);
        question_list.setAdapter(listAdapter);
        question_class.setOnItemClickListener((adapterView, view, i, l) -> {
            // Clears every class flag first, so exactly one class is marked after a tap.
            for (int k = 0; k < gridlist.size(); k++) {
                gridlist.get(k).setShow(false);
            }
            gridlist.get(i).setShow(true);
            gridAdapter.dataChange(gridlist);
            // Every question whose title equals the class title and which is top moves the
            // selection, so with several such questions the last one wins. Example: matches at
            // rows 2 and 7 leave row 7 selected.
            for (int j = 0; j < beenlist.size(); j++) {
                if (beenlist.get(j).getTitle().equals(gridlist.get(i).getTitle())){
                    if (beenlist.get(j).isTop()){
                        question_list.setSelection(j);
                    }
                }

            }
        });
        question_list.setOnItemClickListener((adapterView, view, i, l) -> {
            // Flips the tapped question's flag.
            if (beenlist.get(i).isShow()){
                beenlist.get(i).setShow(false);
            }else{
                beenlist.get(i).setShow(true);
            }
            listAdapter.dataChange(beenlist);
        });
    }

    @Override
    protected void initData() {
        IntegralModel integralModel = new IntegralModel();
        // The callback parameters shadow the fields, hence the this prefix on the assignments.
        integralModel.requestQuestionList((gridlist,beenlist) -> {
            this.gridlist = gridlist;
            this.beenlist = beenlist;
            // Selects the first class by default, which expects the loaded class list to hold at
            // least one entry.
            this.gridlist.get(0).setShow(true);
            gridAdapter.dataChange(this.gridlist);
            listAdapter.dataChange(this.beenlist);
        });
    }

    /**
     * Launches this screen; it needs no extras.
     */
    public static void intentActivty(Activity activity){
        activity.startActivity(new Intent(activity, QuestionActivity.class));
    }
}
