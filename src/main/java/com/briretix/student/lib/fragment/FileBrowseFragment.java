/*
 * Shows a fixed list of file locations and opens the chosen one in fragmentContainer when a row is
 * tapped. The row position alone decides the target folder, its title and its list type. The
 * "fragment_content" extra tells the container which fragment to show.
 */
package com.briretix.student.lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.CheckHomeWorkActivity;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.FileBrowseAdapter;

public class FileBrowseFragment extends BaseFragment implements FileBrowseAdapter.Listener {
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_file_browse, container, false);
        RecyclerView rv = view.findViewById(R.id.list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new FileBrowseAdapter(mContext, this));
        return view;
    }

    @Override
    public void itemClicked(int position) {
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent(getActivity(), fragmentContainer.class);
                // Row 0 and row 3 both open the user's favorites folder ID. They differ in title
                // and in list type, and row 3 uses the group list type.
                intent.putExtra("folderId", appLike.getUser().getMyFav());
                intent.putExtra("folderName", mContext.getString(R.string.my_collect));
                // The list type is passed as a string form of the int constant, so the receiving
                // side has to parse it back.
                intent.putExtra("type", String.valueOf(CollectionFolerFragment.commonFileListType));
                intent.putExtra("fragment_content", "collection_folder");
                intent.putExtra("no_title_bar", true);
                startActivity(intent);
                break;
            case 1:
                if (CheckHomeWorkActivity.label||ZyFragmentNew.quote) {
                    intent = new Intent(getActivity(), fragmentContainer.class);
                    intent.putExtra("folderId", appLike.getUser().getMyFile());
                    intent.putExtra("folderName", mContext.getString(R.string.my_file));
                    intent.putExtra("type", String.valueOf(CollectionFolerFragment.commonFileListType));
                    // This row uses the "my file" content key instead of "collection_folder".
                    intent.putExtra("fragment_content", "my file");
                    intent.putExtra("no_title_bar", true);
                    startActivity(intent);
                }
                break;
            case 2:
                break;
            case 3:
                intent = new Intent(getActivity(), fragmentContainer.class);
                intent.putExtra("folderId", appLike.getUser().getMyFav());
                intent.putExtra("folderName", mContext.getString(R.string.org_file));
                intent.putExtra("type", String.valueOf(CollectionFolerFragment.xFileGroupListType));
                intent.putExtra("fragment_content", "collection_folder");
                intent.putExtra("no_title_bar", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
