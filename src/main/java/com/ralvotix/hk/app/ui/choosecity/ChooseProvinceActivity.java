/*
 * Shows the names in the provinces string array as a plain list. Tapping one sends that name on
 * RxBus and closes the screen; the back text closes it without posting.
 */
package com.ralvotix.hk.app.ui.choosecity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.rxutils.RxBus;

/**
 * Region picker: the tapped region is posted as "updateRegion" and the screen closes.
 */
public class ChooseProvinceActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    TextView backTv;
    @BindView(R.id.province_lv)
    ListView provinceLv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_province;
    }

    @Override
    protected void initView() {
        backTv.setOnClickListener(v -> finish());
        // simple_list_item_1 shows each string as one text row, and the adapter is backed by the
        // array's strings, so getItemAtPosition returns the tapped String.
        provinceLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.provinces)));
        provinceLv.setOnItemClickListener((parent, view, position, id) -> {
            // The payload is the String at that position, for example the third entry for position
            // 2. It is posted before finish.
            RxBus.getInstace().post("updateRegion", parent.getItemAtPosition(position));
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
