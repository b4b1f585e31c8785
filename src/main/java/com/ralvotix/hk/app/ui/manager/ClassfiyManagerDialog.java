/*
 * Shows a full-screen dialog for managing categories, with a drag-sortable grid of the user's
 * categories above a grid of recommended ones. Both grids are filled from ClassfiyModel. The edit
 * button toggles the first adapter's edit mode. In that mode a tapped delete icon moves the name
 * into the recommended list; a recommended name tapped at any time is appended to the user's list.
 * Each change is posted on RxBus. Every dismiss first sends both lists to the server.
 */
package com.ralvotix.hk.app.ui.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.ClassfiyNewBean;
import com.ralvotix.hk.app.bean.ClassfiyNewBeanDao;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.local.DaoManager;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.SearchApi;
import com.ralvotix.hk.app.model.ClassfiyModel;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.user.UserModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Title: 模块：分类管理
 * Description: 分类管理
 */
public class ClassfiyManagerDialog extends AlertDialog implements OnStartDragListener {
    @BindView(R.id.manager_close_iv)
    ImageView closeIv;
    @BindView(R.id.my_classfiy_toast_tv)
    TextView toastTv;
    @BindView(R.id.my_classfiy_edit_tv)
    TextView editTv;
    @BindView(R.id.my_classfiy_rv)
    RecyclerView classfiyRv;
    @BindView(R.id.recommend_linear)
    LinearLayout recommendLinear;
    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;

    private Context mContext;
    private ItemTouchHelper itemTouchHelper;
    private ClassfiyManagerAdapter classfiyAdapter;
    private ClassfiyRecommendAdapter recommendAdapter;
    private UserBean userBean;
    private int currentItem;

    /**
     * currentItem is the selected category index, handed to the adapter in initView.
     */
    public ClassfiyManagerDialog(@NonNull Context context, int currentItem) {
        super(context);
        this.mContext = context;
        this.currentItem = currentItem;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classfiy_manager);
        ButterKnife.bind(this);
        // Without a window the method returns before initView, so no adapters or listeners are set
        // up.
        Window window = getWindow();
        if (window == null)
            return;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);    //设置窗口弹出动画
        WindowManager.LayoutParams params = window.getAttributes();    //获取对话框当前的参数值
        // The dialog fills the screen width and the height left below the status bar.
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(params);
        initView();
        initData();
    }

    private void initView() {
        // Both grids use four columns.
        classfiyRv.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        classfiyRv.setItemAnimator(new DefaultItemAnimator());
        recommendRv.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        recommendRv.setItemAnimator(new DefaultItemAnimator());

        classfiyAdapter = new ClassfiyManagerAdapter(currentItem, this);
        recommendAdapter = new ClassfiyRecommendAdapter();

        // The callback must be given to the adapter before setAdapter, since holders only get the
        // drag touch listener if it is already set when they are created.
        ItemDragHelperCallback mItemDragHelperCallback = new ItemDragHelperCallback(classfiyAdapter);
        itemTouchHelper = new ItemTouchHelper(mItemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(classfiyRv);
        classfiyAdapter.setItemDragHelperCallback(mItemDragHelperCallback);
        classfiyRv.setAdapter(classfiyAdapter);
        recommendRv.setAdapter(recommendAdapter);

        editTv.setText(classfiyAdapter.isEdit() ? R.string.classfiy_manager_finish : R.string.classfiy_manager_edit);
        closeIv.setOnClickListener(v -> {
            dismiss();
        });
        editTv.setOnClickListener(v -> {
            // The label is chosen from the mode before it is flipped, so it names the action the
            // next tap will take.
            editTv.setText(classfiyAdapter.isEdit() ? R.string.classfiy_manager_edit : R.string.classfiy_manager_finish);
            classfiyAdapter.setEdit(!classfiyAdapter.isEdit());
        });

        // In edit mode the name is copied into the recommendations before delete removes it from
        // this list, and the deleted position is posted afterwards. Outside edit mode a tap closes
        // the dialog, which also uploads the lists, then posts the tapped position.
        classfiyAdapter.setItemClickListener(position -> {
            if (classfiyAdapter.isEdit()) {
                recommendLinear.setVisibility(View.VISIBLE);
                recommendAdapter.add(classfiyAdapter.getList().get(position));
                classfiyAdapter.delete(position);
                RxBus.getInstace().post("classfiyDelete", position);
            } else {
                dismiss();
                RxBus.getInstace().post("classfiyClick", position);
            }
        });

        // The name is read before the row is deleted. The section hides once the last
        // recommendation has been taken.
        recommendAdapter.setItemClickListener(position -> {
            String name = recommendAdapter.getList().get(position);
            classfiyAdapter.add(name);
            recommendAdapter.delete(position);
            if (recommendAdapter.getList().size() == 0)
                recommendLinear.setVisibility(View.GONE);
            RxBus.getInstace().post("classfiyAdd", name);
        });
    }

    private void initData() {
        //加载分类数据
        userBean = UserModel.queryUser();
        ClassfiyModel classfiyModel = new ClassfiyModel();
        // When noData is called both grids stay at their empty initial lists.
        classfiyModel.requestClassfiy(new ClassfiyModel.ClassfiyCallback() {
            @Override
            public void noData() {

            }

            @Override
            public void havaData(ClassfiyNewBean classfiyNewBean) {
                showClassfiy(classfiyNewBean.getLikes());
                showRecommend(classfiyNewBean.getDislikes());
            }
        });
    }

    private void showClassfiy(List<String> likes) {
        classfiyAdapter.notifyChanged(likes);
    }

    private void showRecommend(List<String> dislikes) {
        // A null or empty dislikes list hides the recommendations section and leaves its adapter
        // unchanged.
        if (dislikes != null && dislikes.size() > 0) {
            recommendLinear.setVisibility(View.VISIBLE);
            recommendAdapter.notifyChanged(dislikes);
        } else {
            recommendLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter's touch listener for rows that may be dragged in edit mode.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void dismiss() {
        // Closing in any way, including the close icon and a category tap, sends the current lists
        // first.
        requestAddCustom();
        super.dismiss();
    }

    /**
     * 更新分类
     */
    private void updataClassfiy() {
        // Loads the current user's single stored record, overwrites its likes with the on-screen
        // order, and stores null dislikes when no recommendations remain.
        ClassfiyNewBeanDao classfiyNewBeanDao = DaoManager.getInstance().getDaoSession().getClassfiyNewBeanDao();
        ClassfiyNewBean classfiyNewBean = classfiyNewBeanDao.queryBuilder()
                .where(ClassfiyNewBeanDao.Properties.UserId.eq(userBean.getUserId()))
                .build().unique();
        classfiyNewBean.setLikes(classfiyAdapter.getList());
        if (recommendAdapter.getList() != null && recommendAdapter.getList().size() > 0)
            classfiyNewBean.setDislikes(recommendAdapter.getList());
        else
            classfiyNewBean.setDislikes(null);
        classfiyNewBeanDao.update(classfiyNewBean);
    }

    /**
     * 客户化选择接口
     */
    public void requestAddCustom() {
        // Builds a body of the form {head: {token, client, version}, message: {userId, likes,
        // dislikes}}, with both lists in their displayed order. If a JSONException occurs, its
        // stack trace is printed and whatever was built so far is still sent.
        JSONObject jsonParams = new JSONObject();
        try {
            JSONObject head = new JSONObject();
            head.put("token", "YOUR_API_TOKEN");
            head.put("client", "HongKongFocus");
            head.put("version", "V1.2");

            JSONObject message = new JSONObject();
            message.put("userId", userBean.getUserId());
            JSONArray likesArray = new JSONArray();
            for (String name : classfiyAdapter.getList())
                likesArray.put(name);
            message.put("likes", likesArray);
            JSONArray dislikesArray = new JSONArray();
            for (String name : recommendAdapter.getList())
                dislikesArray.put(name);
            message.put("dislikes", dislikesArray);

            jsonParams.put("head", head);
            jsonParams.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParams.toString());
        // The request runs on a new thread and is observed on the main thread. All three callbacks
        // are empty, so the reply and any error are ignored.
        RetrofitWrapper.getInstance()
                .cerate(SearchApi.class)
                .doAddCustoms(RetrofitWrapper.BASE_URL + "searchhistory/addCustoms", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });
    }

}
