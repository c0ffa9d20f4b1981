/*
 * Lets a user search Q&A threads by keyword and shows the hits in a pull-to-refresh list. A search
 * is started by the search button, the keyboard action or a pull. loadData sends the stored key to
 * DataService, and the reply arrives later as a broadcast that replaces listEntities and updates
 * the adapter through setData. A row's more button opens a popup whose delete entry, after
 * confirmation, hides that thread and repeats the search.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.qaDetail;
import com.briretix.student.lib.adapter.qaListAdapterNew;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.FontUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.confirmDialog;
import com.briretix.student.lib.view.searchView;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class qaSearchFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    Context context;
    Logger logger = Logger.getLogger(qaSearchFragment.class);
    BroadcastReceiver receiver;
    qaListAdapterNew adapterNew;
    /**
     * Last search text, set by the search button or the editor action before loadData and reused
     * unchanged by pull-to-refresh and after a delete. It is null until the first search.
     */
    String key;
    View view;
    PullToRefreshListView lv_shop;
    searchView search;
    //删除所需要的
    int delPosition;
    PopupWindow popupWindow;
    ImageView topMoreImage, bottomMoreImage;

   /**
    * Rows are looked up here by position when tapped. The receiver refills this same list object
    * in place.
    */
   List<QAListEntity> listEntities=new ArrayList<>();
    TextView no_content;
    StateLayout mSlLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Registered in onCreate and unregistered in onDestroy, so a view re-created for the
        // same fragment instance keeps receiving broadcasts.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_qa_search_list".equals(action)) {
                    ArrayList<QAListEntity> ListResults = (ArrayList<QAListEntity>) intent.getSerializableExtra("data");
                    // Clearing and refilling in place keeps the list that onItemClick reads in
                    // step with what setData hands to the adapter.
                    listEntities.clear();
                    listEntities.addAll(ListResults);
                    setData(listEntities);
                } else if ("qa_search_null".equals(action)) {
                    listEntities.clear();
                    setData(listEntities);
                } else if ("deal_qa_error_stu_list_search".equals(action)) {
                    ToastUtil.showShort(context, R.string.dialog_content_network_err);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_qa_search_list");
        filter.addAction("deal_qa_error_stu_list_search");
        filter.addAction("qa_search_null");
        context.registerReceiver(receiver, filter, "com.briretix.P_online", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_layout, container, false);

        no_content = (TextView) view.findViewById(R.id.tv_no_content);

        lv_shop = (PullToRefreshListView) view.findViewById(R.id.lv_shop);
        search = (searchView) view.findViewById(R.id.search_qa);
        mSlLayout = (StateLayout) view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_search_empty);

        lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 because the pull-to-refresh list puts its header at position 0;
                // tapping the first result gives position 1 and reads index 0.
                QAListEntity qAClass = listEntities.get(position - 1);
                Intent intent = new Intent(context, qaDetail.class);
                intent.putExtra("qa_list_detail", qAClass);
                startActivity(intent);
            }
        });
        lv_shop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                logger.debug("refresh...");
                loadData();
            }
        });

        view.findViewById(R.id.search_qa).setOnClickListener(this);
        view.findViewById(R.id.bt_search_qa).setOnClickListener(this);
        view.findViewById(R.id.bt_back_qa).setOnClickListener(this);

        search.setOnEditorActionListener(this);
        search.showSearchEditText();

        initData();
        return view;
    }

    /**
     * Picks the empty or content state, hands the list to the adapter and ends any refresh
     * spinner. Every reply broadcast comes through here, so the spinner also stops when a search
     * finds nothing.
     */
    private void setData(List<QAListEntity> data) {
        if (data == null || data.size() == 0) {
            mSlLayout.showEmpty(R.string.tutor_no_search);
        } else {
            mSlLayout.showContent();
        }
        logger.debug(data);
        adapterNew.setData(data);
        lv_shop.onRefreshComplete();
    }


    /**
     * No result comes back here; DataService answers through the broadcasts handled by receiver,
     * which call setData.
     */
    private void loadData() {
        ((searchView) view.findViewById(R.id.search_qa)).hideKeyBoard();
        String token = appLike.getToken();
        DataService.getService().getQaListSearch(token, key,0, 999);
    }


    private void initData() {
        adapterNew = new qaListAdapterNew(context);
        lv_shop.getRefreshableView().setAdapter(adapterNew);
        // Giving the adapter this fragment as listener is how R.id.more_image clicks reach onClick
        // with the row index in tag R.id.tag_position.
        adapterNew.setListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_qa:
                ((searchView) view.findViewById(R.id.search_qa)).showSearchEditText();
                break;
            case R.id.delete:
                confirmDialog dialog = new confirmDialog(getActivity(), R.string.tip, R.string.dialog_del_tutor_confirm, R.string.ok, R.string.cancel);
                dialog.setOnClickListener(new confirmDialog.OnClickListener() {
                    @Override
                    public void onOk(confirmDialog dlg) {
                        dlg.dismiss();
                        // delPosition is the index saved by the last more_image click. After the
                        // thread at that index is hidden, the popup closes and the same key is
                        // searched again to refresh the rows.
                        DataService.getService().hideQa(appLike.getToken(), ((QAListEntity) adapterNew.getData().get(delPosition)).getThread().getId());
                        popupWindow.dismiss();
                        loadData();
                    }

                    @Override
                    public void onCancel(confirmDialog appActionDialog) {
                        appActionDialog.dismiss();
                        popupWindow.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.bt_search_qa:
                key = ((searchView) view.findViewById(R.id.search_qa)).getSearchKey();
                loadData();
                break;
            case R.id.more_image:
                // The index is stored before the popup opens so the delete confirmation knows
                // which row to hide.
                Integer dex = (Integer) v.getTag(R.id.tag_position);
                delPosition = dex.intValue();
                showPopWindow(v);
                break;
            case R.id.bt_back_qa:
                getActivity().finish();
                break;
            case R.id.top_more_image:
            // The arrow images inside the popup only close it.
            case R.id.bottom_more_image:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * measure(0, 0) uses UNSPECIFIED specs, so the popup's natural size is known before it is
     * shown. If the space below the row's top exceeds that height, the popup opens at the row with
     * its top arrow. Otherwise it opens upward with the bottom arrow. Example: screen 1920, row
     * top 1700 and popup height 300 give 220 < 300, so y = 1700 - 300 + 44dp.
     */
    private void showPopWindow(View v) {
        View content = LayoutInflater.from(context).inflate(R.layout.qa_stu_pop, null);
        topMoreImage = (ImageView) content.findViewById(R.id.top_more_image);

        bottomMoreImage = (ImageView) content.findViewById(R.id.bottom_more_image);


        content.findViewById(R.id.delete).setOnClickListener(this);

        topMoreImage.setOnClickListener(this);
        bottomMoreImage.setOnClickListener(this);
        //创建并显示popWindow
        popupWindow = new PopupWindow();
        popupWindow.setContentView(content);
        popupWindow.setFocusable(true);

        // 控制popupwindow点击屏幕其他地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        content.measure(0, 0);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int measuredHeight = FontUtil.getScreenHeight(context) - location[1];
        if (measuredHeight > content.getMeasuredHeight()) {
            // x = row x - popup width + 44dp, which puts the popup's right edge 44dp past the
            // button's left edge.
            popupWindow.showAtLocation(search, Gravity.TOP | Gravity.LEFT, location[0] - content.getMeasuredWidth() + Res.dp2px(context, 44), location[1]);
        } else {
            topMoreImage.setVisibility(View.GONE);
            bottomMoreImage.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(search, Gravity.TOP | Gravity.LEFT, location[0] - content.getMeasuredWidth() + Res.dp2px(context, 44), location[1] - content.getMeasuredHeight() + Res.dp2px(context, 44));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action reaching this listener starts a search with the current text, and
        // returning true consumes it.
        key = v.getText().toString();

        loadData();
        return true;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreate, so the receiver spans every view this
        // fragment instance creates.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "辅导搜索";
    }
}
