/*
 * Searches one collection folder's entries, passed under dataBean, by name as the user types. Hits
 * are shown in a QuoteZyAdapter list. Tapping a folder opens it in a new container page. Tapping a
 * file while quoting for homework, with a row checked, records it as recently quoted, broadcasts
 * it as checked_collection and returns to Main. Cancel closes the page.
 */
package com.briretix.student.lib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.QuoteZyAdapter;
import com.briretix.student.lib.model.CommonFileEntity;
import com.briretix.student.lib.util.ConstDef;
import com.briretix.student.lib.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 在收藏夹当前文件夹里按名字搜索（参数 dataBean 为文件夹内容）；文件夹打开下一层，
 * 引用作业时选中的文件和文件夹页一样发给作业页
 */
public class SearchCollectionFragment extends BaseFragment {

    private List<CommonFileEntity> all = new ArrayList<>();
    private QuoteZyAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_collection, container, false);
        if (getArguments() != null && getArguments().getSerializable("dataBean") != null) {
            // Without dataBean the search runs over an empty list and never finds anything.
            all = (List<CommonFileEntity>) getArguments().getSerializable("dataBean");
        }
        RecyclerView list = v.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.LIST);
        adapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {
                itemClicked(adapter.dataList.get(position));
            }
        });
        list.setAdapter(adapter);
        EditText key = v.findViewById(R.id.search_et);
        key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs the search again over the full list; the other two callbacks are
                // left empty.
                search(s.toString());
            }
        });
        v.findViewById(R.id.cancel_tv).setOnClickListener(view -> getActivity().finish());
        return v;
    }

    void search(String key) {
        List<CommonFileEntity> found = new ArrayList<>();
        // Matching ignores case and surrounding spaces, so " Re " finds "report.pdf" and "FIRE".
        // Locale.ROOT keeps lowercasing the same whatever the device language is.
        String k = key.trim().toLowerCase(Locale.ROOT);
        // A blank key shows no results rather than the whole folder.
        if (!k.isEmpty()) {
            for (CommonFileEntity e : all) {
                if (e.getName() != null && e.getName().toLowerCase(Locale.ROOT).contains(k)) found.add(e);
            }
        }
        // The check is cleared because positions in the new result list no longer match the old
        // rows.
        adapter.checkedPosition = -1;
        adapter.setData(found);
    }

    private void itemClicked(CommonFileEntity entity) {
        // Folders open whether or not a quote is in progress.
        if (entity.getType() == ConstDef.CommonFileType.Dir.getValue()) {
            fragmentContainer.build(getActivity()).putExtra("fragment_content", "collection_folder")
                    .putExtra("folderId", entity.getMyId()).putExtra("folderName", entity.getName())
                    .putExtra("type", "0").putExtra("no_title_bar", true).start();
        } else if (ZyFragmentNew.quote && adapter.checkedPosition >= 0) {
            // Saving it puts the file at the top of the recent list that RecentCollectionFragment
            // reads.
            FileUtil.getInstance().saveLocalFile(mContext, entity, AppLike.getAppLike());
            mContext.sendBroadcast(new Intent("checked_collection").putExtra("collection", entity), "com.briretix.P_online");
            // If Main is already in the task, FLAG_ACTIVITY_CLEAR_TOP brings it back and closes
            // every activity above it, this page included.
            startActivity(new Intent(mContext, Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
