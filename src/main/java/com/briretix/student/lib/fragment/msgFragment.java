/*
 * Shows the user's inbox messages in a RecyclerView inside a StateLayout that switches between
 * loading, empty, error and content views. Loading and deleting are fired through DataService and
 * return nothing. Their results arrive as broadcasts that the receiver registered in onCreateView
 * turns into list updates, error views or toasts. A short tap opens a detail screen or follows a
 * link, which can lead to the in-app shop or an external browser. A long press either deletes the
 * message or follows a shop command embedded in its content. After each successful load, the
 * newest message id is saved per login name.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.MessageAdapter;
import com.briretix.student.lib.model.MsgEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.listDialog;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class msgFragment extends BaseFragment {

    /**
     * Reused for every load: cleared and refilled from the broadcast JSON, then handed to the
     * adapter.
     */
    List<MsgEntity> msgList;
    MessageAdapter msgAdapter;
    BroadcastReceiver receiver;
    Context mContext;
    private StateLayout mSlLayout;
    /**
     * Options shown in the delete dialog, created lazily and rebuilt on every long press.
     */
    List<String> contentList;

    public msgFragment() {
        msgList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_msg, container, false);
        mContext = getActivity();
        initView(root);
        // The receiver must be registered before loadData fires, because the result only comes
        // back as a broadcast.
        initReceiver();
        loadData();
        return root;
    }

    private void initView(View root) {
        RecyclerView recycler = (RecyclerView) root.findViewById(R.id.recycler);
        msgAdapter = new MessageAdapter(mContext);
        msgAdapter.setScreenWidth(Res.getScreenWH(getActivity())[0]);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(msgAdapter);

        msgAdapter.setClickListener(new MessageAdapter.ClickListener() {
            @Override
            public void ClickItem(String urlPath, boolean longClick, int pos) {
                // The adapter signals a delete request by passing the literal "longClick" as
                // urlPath; it is tested first, so it wins over every other branch.
                if (urlPath.equals("longClick")) {// 长按删除的情况
                    deleteMsg(msgAdapter.getData().get(pos).getId());
                } else if (TextUtils.isEmpty(urlPath) && !longClick) {
                    MsgEntity msgItem = msgAdapter.getData().get(pos);
                    String json = new Gson().toJson(msgItem);
                    Intent intent = new Intent(getActivity(), fragmentContainer.class);
                    intent.putExtra("fragment_content", "message_detail");
                    intent.putExtra("title", mContext.getResources().getString(R.string.msg_detail));
                    intent.putExtra("message_item", json);
                    startActivity(intent);
                } else if (longClick) {// 所有的通知类型的消息
                    parseContent(msgAdapter.getData().get(pos).getContent());
                } else {
                    parseUrl(urlPath);
                }
            }
        });
        mSlLayout = (StateLayout) root.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_msg);
        // Tapping the error view simply reissues the load request.
        mSlLayout.setErrorClickListener(v -> loadData());

    }

    /**
     * Shows a one-item list dialog; only index 0 sends the delete request. The outcome arrives
     * later as a "del_msg" or "del_msg_fail" broadcast. The dialog is dismissed for any choice.
     */
    private void deleteMsg(long myId) {
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        contentList.clear();
        final listDialog dialog = new listDialog(mContext);
        contentList.add(getString(R.string.delete));
        dialog.setData(contentList);
        dialog.show();
        dialog.setOnClickListener(new listDialog.OnClickListener() {
            @Override
            public void onClick(int i) {
                switch (i) {
                    case 0:
                        DataService.getService().delInBoxMessage(appLike.getToken(), myId);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void parseContent(String content) {
        // The payload is the JSON array between "<<!" and "!>>". A first element of 1 means a shop
        // jump, with the product id taken from the first entry of the array at index 2. For
        // example, "x <<![1,\"a\",[\"42\"]]!>>" calls navigateToShop("42").
        if (content.contains("<<!") && content.contains("!>>")) {
            try {
                String json = content.split("<<!")[1].split("!>>")[0];
                JSONArray root = new JSONArray(json);
                if ((int) root.get(0) == 1) {
                    navigateToShop(root.getJSONArray(2).get(0).toString());
                }
            } catch (Exception e) {
                // Malformed or unexpected payloads, including a first element that is not an
                // Integer, land here and are only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats the link as an in-app market link only if the path is "/static/market/", the appId
     * query equals the user's org id, the user is not a teacher and the fragment has a third
     * segment. For example, fragment "/app/abc" splits into "", "app", "abc", giving "abc".
     */
    private void parseUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String domain = uri.getQueryParameter("appId");
            String path = uri.getPath();
            String appJson = "";
            if (!TextUtils.isEmpty(uri.getFragment())) {
                String fragment = uri.getFragment();
                String[] arr = fragment.split("\\/");
                if (arr.length > 2) {
                    appJson = arr[2];
                }
            }
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appJson) &&
                    path.equals("/static/market/") && domain.equals(String.valueOf(appLike.getUser().getOrg_id())) && !appLike.isTeacher()) {
                navigateToShop(appJson);
            } else if (!TextUtils.isEmpty(url)) {
                //处理：其它的网址，www开头打开网页，启动浏览器
                if (url.startsWith("www")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://" + url));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Broadcasts "jump_shop" with the product id, then finishes the hosting activity.
     */
    private void navigateToShop(String str) {
        Intent jumpShop = new Intent("jump_shop");
        jumpShop.putExtra("productId", str);
        mContext.sendBroadcast(jumpShop);
        getActivity().finish();
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_receive_msg".equals(action)) {
                    String receivedMsg = intent.getStringExtra("receivedMsg");
                    parseMsgData(receivedMsg);
                } else if ("get_receive_msg_fail".equals(action)) {
                    mSlLayout.showError();
                } else if ("del_msg".equals(action)) {
                    String delMsg = intent.getStringExtra("delMsg");
                    parseDelMsg(delMsg);
                } else if ("del_msg_fail".equals(action)) {
                    Toast.makeText(getActivity(), "删除消息失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_receive_msg");
        filter.addAction("get_receive_msg_fail");
        filter.addAction("del_msg");
        filter.addAction("del_msg_fail");
        // Passing a broadcast permission means only senders holding "com.briretix.P_online" can
        // deliver these actions to this receiver.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_online", null);

    }

    private void loadData() {
        // The loading view stays up until a "get_receive_msg" or "get_receive_msg_fail" broadcast
        // arrives.
        mSlLayout.showLoading();
        String token = appLike.getToken();
        DataService.getService().getInBoxMessageIncByMaxId(token, 0, -1000);
    }

    private void parseMsgData(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "code" defaults to -1, so it is treated as a server error.
            int code = jsonObject.optInt("code", -1);
            // The list is cleared before the code check, but the adapter only receives it on
            // success.
            msgList.clear();
            if (code == 0) {
                JSONArray msgArray = jsonObject.getJSONArray("obj");
                for (int i = 0; i < msgArray.length(); i++) {
                    MsgEntity bean = new Gson().fromJson(msgArray.get(i).toString(), MsgEntity.class);
                    msgList.add(bean);
                }
                msgAdapter.setData(msgList);
                if (msgList.size() == 0) {
                    mSlLayout.showEmpty(getString(R.string.msg_empty));
                } else {
                    mSlLayout.showContent();
                }
                if (msgList.size() > 0) {
                    // The id of the first message in the returned array is saved under "msgId"
                    // plus the login name.
                    appLike.getShared().edit().putLong("msgId" + appLike.getLoginName(), msgList.get(0).getId()).apply();
                }
            } else {
                mSlLayout.showError();
            }
        } catch (JSONException e) {
            // Unparseable JSON shows a network-error toast and leaves the state layout as it was.
            ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            e.printStackTrace();
        }
    }

    private void parseDelMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // A successful delete reloads the whole list rather than removing the item
                // locally.
                loadData();
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Pairs with the registration in onCreateView, so each created view holds exactly one
            // receiver; the null check covers a view destroyed before initReceiver ran.
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public String getName() {
        return "我的消息";
    }
}
