/*
 * Shows each annotation tag's text in a row and reports the position of a tapped row to
 * OnTagClick. Selecting the tag is left to that listener, which can look it up in the same list
 * through getDataList.
 */
package com.briretix.student.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.AnnotationTagResp;

import java.util.List;

/**
 * 批阅评语标签列表；点击一个标签即选中它
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.Holder> {

    public interface OnTagClick {
        void onTag(int position);
    }

    private final List<AnnotationTagResp> dataList;
    private final OnTagClick listener;

    public TagAdapter(List<AnnotationTagResp> dataList, OnTagClick listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * Returns the list given to the constructor itself, typed as a raw List.
     */
    public List getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annotation_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tag.setText(dataList.get(position).tag);
        // The position is read when tapped, so it matches the current data; it is -1 for a row
        // that is already unbound.
        holder.itemView.setOnClickListener(v -> listener.onTag(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tag;

        Holder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
