/*
 * Lists recently quoted files from a per-user JSON file in the app's private files directory, with
 * a no-data view when none are stored. Each tap tells a hosting QuoteCollectionAcvity whether a
 * file is checked, which turns its send action on or off. The file is read once per view creation,
 * so files saved later appear only after the view is recreated.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.QuoteCollectionAcvity;
import com.briretix.student.lib.adapter.QuoteZyAdapter;
import com.briretix.student.lib.model.CommonFileEntity;
import com.briretix.student.lib.util.ConstDef;
import com.briretix.student.lib.util.FileUtil;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近引用过的文件（FileUtil.saveLocalFile 存下的列表，最近的在前），选中一个后由引用页发送
 */
public class RecentCollectionFragment extends BaseFragment {

    public QuoteZyAdapter quoteAdapter;
    public List<CommonFileEntity> localDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_collection, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        quoteAdapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.LIST);
        quoteAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {
                // checkedPosition of zero or more means a row is checked. Any other host activity
                // gets no notice.
                if (getActivity() instanceof QuoteCollectionAcvity) {
                    ((QuoteCollectionAcvity) getActivity()).setCanSend(quoteAdapter.checkedPosition >= 0);
                }
            }
        });
        list.setAdapter(quoteAdapter);
        localDataList = readLocalFiles();
        quoteAdapter.setData(localDataList);
        view.findViewById(R.id.no_data_rl).setVisibility(localDataList.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    private List<CommonFileEntity> readLocalFiles() {
        List<CommonFileEntity> result = new ArrayList<>();
        // Named after the user id under collection/, so each account reads only its own history. A
        // missing file yields an empty list.
        File file = new File(mContext.getFilesDir(), "collection/" + appLike.getBriretixUserId() + ".txt");
        if (!file.exists()) return result;
        try {
            JSONArray array = new JSONArray(FileUtil.readFile(file.getAbsolutePath(), "UTF-8"));
            Gson gson = new Gson();
            // Reading from the end reverses the stored order, so the newest entry comes first:
            // stored [a, b, c] shows as c, b, a.
            for (int i = array.length() - 1; i >= 0; i--) {
                result.add(gson.fromJson(array.get(i).toString(), CommonFileEntity.class));
            }
        } catch (Exception e) {
            // Any read or parse failure is logged, and the entries parsed before it are still
            // returned.
            logger.error(e);
        }
        return result;
    }
}
