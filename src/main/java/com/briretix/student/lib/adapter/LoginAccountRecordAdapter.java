/*
 * Lists saved account names from a list the adapter shares with its creator, and reports taps
 * through Listener. A row tap goes to clickedItem and a delete-icon tap goes to removeItem. A tap
 * removes nothing by itself; the listener decides, and calling removeItem here drops the row and
 * animates it out.
 */
package com.briretix.student.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;

import java.util.ArrayList;

/**
 * 登录页的历史账号列表：点击填入账号，点击叉号删除
 */
public class LoginAccountRecordAdapter extends RecyclerView.Adapter<LoginAccountRecordAdapter.Holder> {

    public interface Listener {
        void removeItem(String accountName);

        void clickedItem(String name);
    }

    private final ArrayList<String> names;
    private final Listener listener;

    public LoginAccountRecordAdapter(ArrayList<String> names, Listener listener) {
        this.names = names;
        this.listener = listener;
    }

    /**
     * 从（与登录页共用的）列表里删除
     */
    public void removeItem(String name) {
        // Only the first matching name is removed; a name that is not in the list changes nothing.
        int index = names.indexOf(name);
        if (index >= 0) {
            names.remove(index);
            notifyItemRemoved(index);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_account_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String name = names.get(position);
        holder.name.setText(name);
        // The handlers capture the name rather than the position, so a tap still reports the right
        // account after rows above it are removed.
        holder.itemView.setOnClickListener(v -> listener.clickedItem(name));
        holder.delete.setOnClickListener(v -> listener.removeItem(name));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_account);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
