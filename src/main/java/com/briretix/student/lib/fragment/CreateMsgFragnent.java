/*
 * Builds a screen for writing a message and sending it to a set of chosen classes. The chosen
 * classes come from a separate picker screen. That screen is opened with the current choice and
 * sends the new list back as a broadcast, which replaces checkList and refreshes the chip list.
 * Sending shows a progress dialog, checks the text and the class list, and hands the request to
 * DataService. The outcome arrives later as a "send_msg" or "send_msg_fail" broadcast, which
 * dismisses the dialog and either closes the activity or shows an error.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.LoadingDialog;
import com.briretix.student.lib.view.progressDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateMsgFragnent extends BaseFragment implements View.OnClickListener {

    public static final String CLASS_LIST_INFO = "class_list_info";
    public static final String CHOOSE_CLASS_ID = "choose_class_id";
    /**
     * Holds the currently chosen classes; it is replaced wholesale by each CLASS_LIST_INFO
     * broadcast and is read both by the chip adapter and when sending.
     */
    ArrayList<TeacherGroupEntity> checkList = new ArrayList<>();
    Adapter adapter;
    RecyclerView recyclerView;
    Context mContext;
    BroadcastReceiver receiver;
    EditText content;
    /**
     * Created anew on each send click; each exit path of sendMsg and each send-result broadcast
     * dismisses it.
     */
    LoadingDialog myDialog ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_msg_layout, container, false);
        // mContext must be set before initView and initBroadCast, since both use it.
        mContext = getActivity();
        initView(view);
        initBroadCast();
        return view;
    }

    public void initView(View view) {
        view.findViewById(R.id.finish_arrrow).setOnClickListener(this);
        view.findViewById(R.id.send_msg).setOnClickListener(this);
        view.findViewById(R.id.add_class).setOnClickListener(this);
        content = (EditText) view.findViewById(R.id.content);
        content.requestFocus();
        // Lays the class chips out left to right and wraps into new rows, with up to 100 chips per
        // row.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(100)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(chipsLayoutManager);
        adapter = new Adapter(mContext);
        recyclerView.setAdapter(adapter);

        /**
         * 禁止输入表情
         * */
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // The filter gets only the newly inserted text; if any character in it falls in
                // the pattern's ranges, returning "" drops the whole insertion and shows a toast,
                // while returning null keeps the input unchanged.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtil.showShort(mContext, R.string.input_emoji);
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the field, so this emoji filter is the only
        // one applied.
        content.setFilters(new InputFilter[]{filter});
    }

    public void initBroadCast() {
        // One receiver serves both the class picker result and the asynchronous send result.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (intent.getAction().equals(CLASS_LIST_INFO)) {
                    // The new list replaces the old one rather than being merged into it.
                    checkList = (ArrayList) intent.getSerializableExtra("classInfo");
                    addClass();
                } else if ("send_msg".equals(action)) {
                    String response = intent.getStringExtra("send_msg");
                    parseSendResult(response);
                } else if ("send_msg_fail".equals(action)) {
                    // The dialog is checked for null here because this broadcast can arrive when
                    // no send click has created it.
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), "发送消息失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(CLASS_LIST_INFO);
        filter.addAction("send_msg");
        filter.addAction("send_msg_fail");
        // Only senders holding this permission can deliver these actions; the receiver is
        // unregistered in onDestroyView.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_online", null);
    }

    private void parseSendResult(String response) {
        try {
            JSONObject sendRes=new JSONObject(response);
            // A missing "code" field becomes -1, so it takes the error branch just like any
            // nonzero code.
            int code=sendRes.optInt("code",-1);
            if (code==0){
                myDialog.dismiss();
                ToastUtil.showShort(mContext, R.string.send_msg_succ);
                getActivity().finish();
            }else {
                myDialog.dismiss();
                Toast.makeText(getActivity(),R.string.dialog_content_network_err,Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A response that is not valid JSON is only logged here.
            e.printStackTrace();
        }
    }

    public void addClass() {
        adapter.configItem(checkList);
    }

    /**
     * Measures the text's pixel width using a new Paint that copies only the view's text size, so
     * the measurement uses the Paint's default typeface.
     */
    public float getTextLength(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        return paint.measureText(textView.getText().toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish_arrrow) {
            getActivity().finish();
        } else if (id == R.id.send_msg) {
            myDialog=progressDialog.getMyDialog(mContext, R.string.sending, true);
            myDialog.show();
            sendMsg();
        } else if (id == R.id.add_class) {
            Intent intent = new Intent(getActivity(), fragmentContainer.class);
            intent.putExtra("fragment_content", "choose_class");
            intent.putExtra("no_title_bar", true);
            // Passes the IDs of the classes already chosen to the picker as a JSON array string,
            // so two chosen classes give a two-element array.
            JSONArray array = new JSONArray();
            for(int i=0;i<checkList.size();i++){
                array.put(checkList.get(i).getId());
            }
            intent.putExtra(CHOOSE_CLASS_ID,array.toString());
            startActivity(intent);
        }
    }

    public void sendMsg() {
        // Text made only of whitespace trims to empty and is rejected like empty text.
        String send_text = content.getText().toString().trim();
        if (!TextUtils.isEmpty(send_text)) {
            if (this.checkList != null && this.checkList.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < this.checkList.size(); i++) {
                    array.put(this.checkList.get(i).getId());
                }
                // The call only starts the request; the dialog stays open until a "send_msg" or
                // "send_msg_fail" broadcast arrives.
                DataService.getService().sendMessage(appLike.getToken(), 3, array, content.getText().toString().trim(), appLike.getName());
            } else {
                myDialog.dismiss();
                ToastUtil.showShort(mContext, R.string.send_class_null);
            }
        } else {
            myDialog.dismiss();
            ToastUtil.showShort(mContext, R.string.send_null);
        }

    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    /**
     * Shows a fixed title cell first, followed by one chip per chosen class.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<TeacherGroupEntity> groupEntities = new ArrayList<>();
        Context mContext;
        public Adapter(Context context) {
            mContext=context;
        }
        public void configItem(ArrayList<TeacherGroupEntity> groupEntities) {
            // Keeps the caller's list rather than a copy, so it is the same object as checkList.
            this.groupEntities = groupEntities;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_create_message, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Position 0 is the title; each later position p shows entry p-1. With two classes
            // there are three cells, and cell 2 shows the second class.
            if (position == 0) {
                viewHolder.mTitleTv.setVisibility(View.VISIBLE);
                viewHolder.mTextView.setVisibility(View.INVISIBLE);
                viewHolder.mTextView.setText("");
            } else {
                viewHolder.mTitleTv.setVisibility(View.INVISIBLE);
                viewHolder.mTextView.setVisibility(View.VISIBLE);
                viewHolder.mTextView.setText(groupEntities.get(position - 1).getGroupName());
            }
        }

        @Override
        public int getItemCount() {
            return groupEntities.size() + 1;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;
            TextView mTitleTv;

            public ViewHolder(View itemView) {
                super(itemView);
                mTitleTv = itemView.findViewById(R.id.title);
                mTextView = itemView.findViewById(R.id.textView);
            }
        }
    }
}
