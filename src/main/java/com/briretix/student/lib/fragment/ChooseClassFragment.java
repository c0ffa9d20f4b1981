/*
 * Loads the teacher's classes by broadcast. onCreateView registers a receiver for
 * get_group_by_teacher and then asks DataService for the groups, and the reply fills a
 * multiple-choice list. groups holds the entities in row order, so row j and groups.get(j) always
 * name the same class. show relies on this when ticking preset rows, and done relies on it when
 * collecting checked ones.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.ParseMyGroups;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher picks the classes a message goes to (fragmentContainer "choose_class"). The classes
 * whose ids come in CreateMsgFragnent.CHOOSE_CLASS_ID start ticked; "done" hands the choice back as
 * broadcast CreateMsgFragnent.CLASS_LIST_INFO (extra classInfo) and closes.
 */
public class ChooseClassFragment extends BaseFragment {
    private final List<TeacherGroupEntity> groups = new ArrayList<>();
    private ListView list;
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_class, container, false);
        list = view.findViewById(R.id.lv_choose_class);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        view.findViewById(R.id.tv_choose_back).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.tv_choose_ok).setOnClickListener(v -> done());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<TeacherGroupEntity> mine = new ArrayList<>();
                // Rows are replaced only when ParseMyGroups returns non-null; otherwise the list
                // keeps what it already shows.
                if (ParseMyGroups.parseJson(intent.getStringExtra("groupByTeacher"), mine, null, context) != null) show(mine);
            }
        };
        // Registered before the request goes out, so the reply cannot arrive unheard. Senders must
        // hold the app's broadcast permission.
        getActivity().registerReceiver(receiver, new IntentFilter("get_group_by_teacher"), "com.briretix.P_online", null);
        DataService.getService().getMyGroupsById(appLike.getToken(), appLike.getBriretixUserId());
        return view;
    }

    private void show(List<TeacherGroupEntity> mine) {
        groups.clear();
        groups.addAll(mine);
        List<String> names = new ArrayList<>();
        for (TeacherGroupEntity g : groups) names.add(g.getGroupName());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        try {
            // The preset is a JSON array of class ids, and a missing argument becomes [] so
            // nothing is ticked. For example, ids [3, 7] with groups [7, 5, 3] tick rows 2 and 0.
            JSONArray chosen = new JSONArray(getArguments().getString(CreateMsgFragnent.CHOOSE_CLASS_ID, "[]"));
            for (int i = 0; i < chosen.length(); i++) {
                for (int j = 0; j < groups.size(); j++) {
                    // Every chosen id is compared with every group. A duplicate id only ticks the
                    // same row again, and an id with no matching class is skipped.
                    if (groups.get(j).getId() == chosen.getInt(i)) list.setItemChecked(j, true);
                }
            }
        } catch (JSONException e) {
            // A malformed preset keeps the rows ticked before the error. Later ids are not
            // applied.
            logger.warn("chosen classes: " + e);
        }
    }

    private void done() {
        ArrayList<TeacherGroupEntity> chosen = new ArrayList<>();
        for (int j = 0; j < groups.size(); j++) {
            // isItemChecked reads the ListView's own checked state, so the user's changes count,
            // and the result stays in list order.
            if (list.isItemChecked(j)) chosen.add(groups.get(j));
        }
        // The chosen list is sent as a serializable extra. An empty choice still sends an empty
        // list before the page closes.
        getActivity().sendBroadcast(new Intent(CreateMsgFragnent.CLASS_LIST_INFO).putExtra("classInfo", chosen), "com.briretix.P_online");
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
