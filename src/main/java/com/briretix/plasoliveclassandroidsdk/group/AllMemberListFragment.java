/*
 * Shows class members in a RecyclerView and keeps the list current. It fills the adapter once the
 * activity exists, refills it whenever the users subject emits, and rebinds rows when scores
 * change. Subclasses override only members() to choose which users appear and in what order.
 * AutoDispose ties both subscriptions to the fragment's lifecycle.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * Every listener of a class without groups; one column on a pad, two on a phone.
 */
public class AllMemberListFragment extends Fragment {
    /**
     * Read from the "isPad" argument in onCreateView; it is false when no arguments were set.
     */
    protected boolean isPad;
    /**
     * Created in onCreateView and used in onActivityCreated, so that call order is required.
     */
    protected UserListAdapter adapter;

    public static AllMemberListFragment newInstance(boolean isPad) {
        AllMemberListFragment fragment = new AllMemberListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPad", isPad);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isPad = getArguments() != null && getArguments().getBoolean("isPad");
        View view = inflater.inflate(R.layout.fragment_all_member_list, container, false);
        RecyclerView rv = view.findViewById(R.id.rvMemberList);
        rv.setLayoutManager(isPad ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
        // The row type is fixed by the local user's role at this moment; a later role change needs
        // a new adapter.
        adapter = UserListAdapter.get();
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter.submitList(members());
        // Each users event rebuilds the whole list from members() instead of using the emitted
        // users, so a subclass's ordering still applies. The work is subscribed on the io
        // scheduler and delivered on the main thread for the adapter.
        SubjectManager.getInstance().subjectUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(users -> adapter.submitList(members()));
        // Score changes keep the same list and only rebind every row.
        SubjectManager.getInstance().subjectScoreInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(info -> adapter.notifyDataSetChanged());
    }

    protected List<User> members() {
        return DataManager.getInstance().getListeners();
    }
}
