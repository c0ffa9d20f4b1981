/*
 * Shows one level of a collection or textbook-file hierarchy in a RecyclerView that switches
 * between a grid adapter and a list adapter, and lets the user pick one file to pass on. The
 * arguments choose a list type and a folder. onResume registers a receiver and asks DataService
 * for data, and the reply comes back as a broadcast that one of three handlers parses into
 * dataList. sortAndShowData copies and sorts that list into whichever adapter quoteZyAdapter
 * currently points to. Tapping a folder opens a new instance one level down, and the finish button
 * sends the checked file on by one of three routes.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.CheckHomeWorkActivity;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.activity.QuoteCollectionAcvity;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.QuoteZyAdapter;
import com.briretix.student.lib.model.CommonFileEntity;
import com.briretix.student.lib.model.MyCollectionEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.ConstDef;
import com.briretix.student.lib.util.FileUtil;
import com.briretix.student.lib.util.ToastUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFolerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * List-type codes: 1 is a textbook group list, 2 is the files of one group, and any other
     * value loads folder contents through getBirContent. type holds this instance's code, read
     * from the "type" argument.
     */
    static int commonFileListType = 0;
    int type = commonFileListType;
    RecyclerView recyclerView;
    TextView finishTv;
    /**
     * The unsorted list from the last successful reply. It is null until that reply arrives, which
     * is also how onResume knows a fetch is still needed.
     */
    List<CommonFileEntity> dataList;
    Context mContext;
    static int xFileGroupListType = 1;
    static int xFileListType = 2;

    String folderId;
    /**
     * quoteZyAdapter always aliases either gridAdapter or listAdapter; switchShowStyleType swaps
     * it, and every click and finish path reads the selection through it.
     */
    QuoteZyAdapter quoteZyAdapter, gridAdapter, listAdapter;
    BroadcastReceiver receiver;

    /**
     * Sort codes matching the switch cases in sortAndShowData. Date is the starting sort unless
     * the list type is 2, where initView switches to server order.
     */
    static int SortTypeDefault = 0;
    static int SortTypeName = 1;
    static int SortTypeDate = 2;

    int sortType = SortTypeDate;
    ImageView switchStyleIv;
    RelativeLayout noDataRl;
    TextView tvTip;

    /**
     * Only changes the empty-state tip text, and is forwarded unchanged to child folders.
     */
    boolean isMyFile = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.collection_folder_layout, container, false);
        mContext = getActivity();
        Bundle bundle = getArguments();
        String main_title = null;
        if (bundle != null) {
            String strType = bundle.getString("type");
            if (!TextUtils.isEmpty(strType)) {
                try {
                    // A non-numeric value is ignored and type keeps its starting value of 0.
                    type = Integer.parseInt(strType);
                } catch (NumberFormatException e) {
                }

            }

            folderId = bundle.getString("folderId");
            main_title = bundle.getString("folderName");
            isMyFile = bundle.getBoolean("isMyFile");
        }

        initView(v, main_title);

        // Must run after initView, because it needs the adapters and the GridLayoutManager created
        // there. The style comes from the shared static in ConstDef, so every new screen opens in
        // the last chosen style.
        switchShowStyleType(ConstDef.recyclerViewShowStyleType);

        return v;
    }

    private void initView(View v, String main_title) {
        v.findViewById(R.id.finish_iv).setOnClickListener(this);

        finishTv = v.findViewById(R.id.finish_tv);
        TextView tvMainTitle = v.findViewById(R.id.title_tv);

        recyclerView = v.findViewById(R.id.recycleView);
        noDataRl = v.findViewById(R.id.no_data_rl);
        tvTip = v.findViewById(R.id.tvTip);

        v.findViewById(R.id.search).setOnClickListener(this);
        switchStyleIv = v.findViewById(R.id.img_switch_style);
        v.findViewById(R.id.layout_switch_style).setOnClickListener(this);

        SegmentedGroup segmented = v.findViewById(R.id.segmented);
        RadioButton radioDefault;

        LayoutInflater mInflater = LayoutInflater.from(mContext);

        // The server-order button exists only for list type 2. It is added first, so it sits
        // leftmost in the segmented group.
        if (type == xFileListType) {
            sortType = SortTypeDefault;
            radioDefault = (RadioButton) mInflater.inflate(R.layout.radio_button_segmented, segmented, false);
            radioDefault.setId(R.id.radio_button_default);
            radioDefault.setText(R.string.sort_default);
            segmented.addView(radioDefault);

            segmented.check(R.id.radio_button_default);
        }

        RadioButton radio_date = (RadioButton) mInflater.inflate(R.layout.radio_button_segmented, segmented, false);
        radio_date.setId(R.id.radio_button_date);
        radio_date.setText(R.string.sort_date);
        segmented.addView(radio_date);
        // check() is called only after addView, so the id is already a child of the group.
        if (sortType == SortTypeDate)
            segmented.check(R.id.radio_button_date);

        RadioButton radio_name = (RadioButton) mInflater.inflate(R.layout.radio_button_segmented, segmented, false);
        radio_name.setId(R.id.radio_button_name);
        radio_name.setText(R.string.sort_name);
        segmented.addView(radio_name);
        if (sortType == SortTypeName)
            segmented.check(R.id.radio_button_name);

        // Redraws the segment backgrounds now that the buttons have been added in code.
        segmented.updateBackground();

        // Registered after the initial check() calls, so setting the starting button does not
        // trigger a sort. sortAndShowData would also return early while dataList is null.
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_button_name:
                        sortType = SortTypeName;
                        break;
                    case R.id.radio_button_date:
                        sortType = SortTypeDate;
                        break;
                    case R.id.radio_button_default:
                        sortType = SortTypeDefault;
                        break;
                }
                sortAndShowData(sortType);
            }
        });

        // Starts with 3 columns. switchShowStyleType later sets 1 column for list, or 3 or 6 for
        // grid, and casts the manager back to GridLayoutManager, so it must stay a
        // GridLayoutManager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Both adapters send taps to itemClicked, passing the index in the adapter's own sorted
        // list.
        gridAdapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.GRID);
        gridAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int index) {
                itemClicked(index);
            }
        });

        listAdapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.LIST);
        listAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int index) {
                itemClicked(index);
            }
        });

        tvMainTitle.setText(main_title);

        finishTv.setOnClickListener(this);
    }

    void itemClicked(int index) {
        // index refers to the adapter's sorted copy, not to dataList, so it is looked up there.
        CommonFileEntity commonFileEntity = quoteZyAdapter.dataList.get(index);
        if (commonFileEntity.getType() == ConstDef.CommonFileType.Dir.getValue()) {
            // Only a folder opened from a group list (type 1) leads to a file list (type 2). From
            // type 0 or type 2 the child gets type 0, so it loads folder contents through
            // getBirContent.
            int folderType = 0;
            if (type == xFileGroupListType)//教材
            {
                folderType = xFileListType;
            }

            // Opens this same fragment in a new container activity, passing the extras that
            // onCreateView reads as arguments.
            Intent intent = new Intent(getActivity(), fragmentContainer.class);
            intent.putExtra("type", String.valueOf(folderType));
            intent.putExtra("folderId", commonFileEntity.getMyId());
            intent.putExtra("folderName", commonFileEntity.getName());
            intent.putExtra("fragment_content", "collection_folder");
            intent.putExtra("no_title_bar", true);
            intent.putExtra("isMyFile", isMyFile);
            startActivity(intent);
        } else//文件
        {
            // The finish label turns green when the adapter reports a checked position of 0 or
            // more, and grey at -1.
            finishTv.setTextColor(quoteZyAdapter.checkedPosition >= 0 ? mContext.getResources().getColor(R.color.green_navigation_t) : mContext.getResources().getColor(R.color.collection_grey));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh receiver is registered on every resume and unregistered in onPause, so replies
        // are handled only while the fragment is resumed.
        initBroadcaset();

        // Fetches only once. Returning from a child screen keeps the loaded list and its current
        // sort.
        if (dataList == null)
            getData(folderId);
    }

    private void initBroadcaset() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_bir_content".equals(action)) {
                    String str = intent.getStringExtra("get_bir_content");
                    parseData(str);
                } else if ("get_bir_content_fail".equals(action)) {
                    Toast.makeText(getActivity(), "\u83b7\u53d6\u6536\u85cf\u5931\u8d25", Toast.LENGTH_SHORT).show();
                } else if ("get_xfile_group".equals(action)) {
                    String str = intent.getStringExtra("get_xfile_group");
                    responseXfileGroup(str);
                } else if ("get_xfile_group_fail".equals(action)) {
                    ToastUtil.showShort(mContext, "\u83b7\u53d6\u6559\u6750\u5217\u8868\u5931\u8d25");
                } else if ("get_xfile_group_info".equals(action)) {
                    String str = intent.getStringExtra("get_xfile_group_info");
                    responseXfileList(str);
                } else if ("get_xfile_group_info_fail".equals(action)) {
                    ToastUtil.showShort(mContext, "\u83b7\u53d6\u6559\u6750\u8be6\u60c5\u5931\u8d25");
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_bir_content");
        intentFilter.addAction("get_xfile_group");
        intentFilter.addAction("get_xfile_group_info");
        intentFilter.addAction("get_bir_content_fail");
        intentFilter.addAction("get_xfile_group_fail");
        intentFilter.addAction("get_xfile_group_info_fail");
        // Broadcasts are delivered here only from senders holding the given permission; sendData
        // uses the same permission on its own broadcast.
        mContext.registerReceiver(receiver, intentFilter, "com.briretix.P_online", null);
    }

    private void getData(String folderId) {
        // Picks the request by list type. The result never comes back as a return value, only
        // through the receiver registered in onResume.
        if (type == xFileGroupListType)//教材
        {
            DataService.getService().getXFileGroup(appLike.getToken());
        } else if (type == xFileListType) {
            DataService.getService().getXFileList(appLike.getToken(), folderId);
        } else {
            DataService.getService().getBirContent(appLike.getToken(), folderId);
        }
    }

    private void parseData(String data) {
        // Collection replies are mapped whole by Gson. A nonzero code shows a network error toast
        // and leaves dataList as it was.
        MyCollectionEntity myCollectionEntity = new Gson().fromJson(data, MyCollectionEntity.class);
        if (myCollectionEntity.getCode() == 0) {
            // 获取源数据
            dataList = myCollectionEntity.getObj();

            // An empty list still goes on to sortAndShowData, so the adapter is emptied as well.
            if (dataList.size() == 0) {
                noDataRl.setVisibility(View.VISIBLE);
                if (isMyFile)
                    tvTip.setText(R.string.file_empty);
            }
            sortAndShowData(sortType);
        } else {
            ToastUtil.showNetErrorShort(mContext);
        }
    }

    private void responseXfileGroup(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            int code = jObj.getInt("code");
            if (code == 0) {
                // Group entries are built field by field because their JSON keys differ from the
                // entity's fields; bindDate becomes createTime, which the date sort uses. A
                // missing key throws JSONException, which drops the whole list and only logs the
                // error.
                ArrayList<CommonFileEntity> newDatas = new ArrayList<>();
                jObj = jObj.getJSONObject("obj");
                JSONArray jArrData = jObj.getJSONArray("list");
                for (int i = 0; i < jArrData.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jArrData.get(i);

                    CommonFileEntity entity = new CommonFileEntity();
                    entity.setMyId(jsonObject.getString("myid"));
                    entity.setName(jsonObject.getString("name"));
                    entity.setCover(jsonObject.getString("img"));
                    entity.setFileCount(jsonObject.getInt("taskNum"));
                    entity.setCreateTime(jsonObject.getLong("bindDate"));
                    entity.setUpdateTime(jsonObject.getLong("updateAt"));

                    newDatas.add(entity);
                }
                dataList = newDatas;
                sortAndShowData(sortType);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void responseXfileList(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            int code = jObj.getInt("code");
            if (code == 0) {
                ArrayList<CommonFileEntity> newDatas = new ArrayList<>();
                jObj = jObj.getJSONObject("obj");
                JSONArray jArrData = jObj.getJSONArray("fileList");
                for (int i = 0; i < jArrData.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jArrData.get(i);

                    // File entries are turned back into text and mapped by Gson, so their JSON
                    // keys must match CommonFileEntity's field names.
                    newDatas.add(new Gson().fromJson(jsonObject.toString(), CommonFileEntity.class));
                }

                dataList = newDatas;
                sortAndShowData(sortType);

                // The empty check runs after sorting here. The order does not matter, because
                // sorting never changes the size.
                if (dataList.size() == 0) {
                    noDataRl.setVisibility(View.VISIBLE);
                    if (isMyFile)
                        tvTip.setText(R.string.file_empty);
                }
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type parameter is a sort code (0, 1 or 2), and it hides the list-type field of the same
     * name.
     */
    private void sortAndShowData(int type) {
        if (dataList == null)
            return;

        // Sorts a copy, so dataList keeps server order for the default sort and for the search
        // screen.
        List<CommonFileEntity> newData = new ArrayList<>(dataList);
        switch (type) {
            case 0:
                break;
            case 1:
                Collections.sort(newData, new Comparator<CommonFileEntity>() {
                    Collator collator = Collator.getInstance(Locale.CHINA);

                    @Override
                    public int compare(CommonFileEntity lhs, CommonFileEntity rhs) {
                        // The arguments are swapped, so names sort in descending collator order: a
                        // pair ordered A then B by the collator comes out B then A.
                        return collator.compare(rhs.name, lhs.name);
                    }
                });
                break;
            case 2:
                Collections.sort(newData, new Comparator<CommonFileEntity>() {
                    @Override
                    public int compare(CommonFileEntity lhs, CommonFileEntity rhs) {
                        // Also swapped, so the newest comes first: createTime 200 is placed before
                        // 100.
                        return Long.compare(rhs.getCreateTime(), lhs.getCreateTime());
                    }
                });
                break;
        }

        // The selection is cleared on every re-sort, because the old index would now point at a
        // different item.
        quoteZyAdapter.checkedPosition = -1;
        finishTv.setTextColor(quoteZyAdapter.checkedPosition >= 0 ? mContext.getResources().getColor(R.color.green_navigation_t) : mContext.getResources().getColor(R.color.collection_grey));

        // setData fills the adapter that is attached at this moment, so after a style switch only
        // the new adapter is refreshed.
        quoteZyAdapter.setData(newData);
    }

    void switchShowStyleType(ConstDef.RecyclerViewShowStyleType type) {
        if (type == ConstDef.RecyclerViewShowStyleType.LIST) {
            // Written to the shared static, which the toggle in onClick and later screens read.
            ConstDef.recyclerViewShowStyleType = ConstDef.RecyclerViewShowStyleType.LIST;
            switchStyleIv.setImageResource(R.drawable.switch_list);

            listAdapter.checkedPosition = gridAdapter.checkedPosition;
            quoteZyAdapter = listAdapter;
            recyclerView.setAdapter(listAdapter);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanCount(1);
            // Refills the newly attached adapter and clears its selection.
            sortAndShowData(sortType);
        } else {
            ConstDef.recyclerViewShowStyleType = ConstDef.RecyclerViewShowStyleType.GRID;

            switchStyleIv.setImageResource(R.drawable.switch_grid);

            gridAdapter.checkedPosition = listAdapter.checkedPosition;
            quoteZyAdapter = gridAdapter;
            recyclerView.setAdapter(gridAdapter);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView
                    .getLayoutManager();
            if (!appLike.isPad()) {
                gridLayoutManager.setSpanCount(3);
            } else {
                // 平板的收藏夹显示为6列
                gridLayoutManager.setSpanCount(6);
            }

            sortAndShowData(sortType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_iv:
                getActivity().finish();
                break;
            case R.id.finish_tv:
                // In the QA flow the checked file is saved locally and quoted as a reply to the
                // thread. The app then returns to Main with CLEAR_TOP, which closes the screens
                // above it.
                if (QuoteCollectionAcvity.isQaQuote) {
                    if (quoteZyAdapter.checkedPosition >= 0) {
                        quoteQaFile(quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition));

                        Intent intent = new Intent(mContext, Main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    // Nothing is checked (-1), so the button does nothing.
                    if (quoteZyAdapter.checkedPosition < 0)
                        break;
                    // In the quote flow the file is saved locally and broadcast before returning
                    // to Main. Otherwise it is broadcast and homework checking is opened on top.
                    if (ZyFragmentNew.quote) {
                        if (quoteZyAdapter.checkedPosition >= 0) {
                            FileUtil.getInstance().saveLocalFile(mContext, quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition), AppLike.getAppLike());
                        }
                        sendData();

                        Intent intent = new Intent(mContext, Main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        sendData();
                        startActivity(new Intent(getActivity(), CheckHomeWorkActivity.class));
                    }
                }

                break;
            case R.id.layout_switch_style:
                if (ConstDef.recyclerViewShowStyleType == ConstDef.RecyclerViewShowStyleType.LIST) {
                    switchShowStyleType(ConstDef.RecyclerViewShowStyleType.GRID);
                } else {
                    switchShowStyleType(ConstDef.RecyclerViewShowStyleType.LIST);
                }
                break;
            case R.id.search:
                // The search screen receives the whole unsorted dataList as a Serializable extra.
                if (dataList == null || dataList.size() == 0) {
                    ToastUtil.showShort(getActivity(), R.string.collect_folder_empty);
                } else {
                    Intent intent = new Intent(getActivity(), fragmentContainer.class);
                    intent.putExtra("dataBean", (Serializable) dataList);
                    intent.putExtra("fragment_content", "search_collection");
                    intent.putExtra("no_title_bar", true);
                    startActivity(intent);
                }
                break;
        }

    }

    private void sendData() {
        // Requires checkedPosition >= 0; both callers in onClick check this first.
        CommonFileEntity commonFileEntity = quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition);
        mContext.sendBroadcast(new Intent("checked_collection").putExtra("collection", commonFileEntity), "com.briretix.P_online");
    }

    @Override
    public void onPause() {
        // receiver is null only if onResume has not run yet. Otherwise this matches the
        // registration made there.
        if (receiver != null)
            mContext.unregisterReceiver(receiver);

        super.onPause();
    }

    private void quoteQaFile(CommonFileEntity file) {
        // Without a thread to reply to, only an error toast is shown and the file is not saved.
        if (QuoteCollectionAcvity.qaEntity != null) {
            FileUtil.getInstance().saveLocalFile(mContext, file, AppLike.getAppLike());
            DataService.getService().replyQuoteFile(appLike.getToken(), QuoteCollectionAcvity.qaEntity.getThread().getId(), file.getMyId());
        } else {
            ToastUtil.showShort(mContext, R.string.quote_error);
        }
    }
}
