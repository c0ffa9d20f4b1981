/*
 * Inflates the 16:9 status layout and wires its exit view to onExitClick. This base version simply
 * hands off to the activity's Back handling. Subclasses override onExitClick to react differently.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * The 16:9 classroom's status bar for students: its exit button leaves the class, asking first as
 * Back does.
 */
public class StatusFragment1609S extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_1609, container, false);
        view.findViewById(R.id.tv_exit).setOnClickListener(this::onExitClick);
        return view;
    }

    protected void onExitClick(View exit) {
        // Whatever the activity does on Back, including any confirmation, applies here too.
        // requireActivity throws if the fragment is detached.
        requireActivity().onBackPressed();
    }
}
