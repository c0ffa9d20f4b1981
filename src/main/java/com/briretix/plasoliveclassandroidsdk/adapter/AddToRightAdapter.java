/*
 * List adapter for the listeners in no group. Each row shows a name. A tap removes that user from
 * the backing list, redraws the list and emits the user on a stream that another list subscribes
 * to. When the adapter is built as deletable, the registered DeleteInterface is also told the
 * tapped row's position before the user is emitted.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The listeners in no group, in the grouping dialog: a tap takes the listener out of this list and
 * hands them on ({@link #getUser()}) to the selected group.
 */
public class AddToRightAdapter extends BaseAdapter {
    public interface DeleteInterface {
        void delete(int position);
    }

    /**
     * Held by reference and changed in place when a row is tapped, so the caller's list shrinks
     * too.
     */
    private final List<User> data;
    private final Context context;
    private final boolean deletable;
    /**
     * Hot subject: only subscribers present at the moment of the tap see the user, and nothing is
     * replayed.
     */
    private final PublishSubject<User> user = PublishSubject.create();
    private DeleteInterface deleteInterface;

    /** @param deletable rows tell {@link DeleteInterface} of their removal */
    public AddToRightAdapter(List<User> data, Context context, boolean deletable) {
        this.data = data;
        this.context = context;
        this.deletable = deletable;
    }

    public void setDeleteInterface(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    public Observable<User> getUser() {
        return user;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public User getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_add_to_right, parent, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        User u = data.get(position);
        tvName.setText(u.getName());
        // The listener is set on every bind, recycled rows included, so it uses the user and
        // position of the latest bind.
        view.setOnClickListener(v -> {
            // Removes by equality, so if the list holds duplicates only the first equal user is
            // removed.
            data.remove(u);
            notifyDataSetChanged();
            if (deletable && deleteInterface != null) {
                deleteInterface.delete(position);
            }
            user.onNext(u);
        });
        return view;
    }
}
