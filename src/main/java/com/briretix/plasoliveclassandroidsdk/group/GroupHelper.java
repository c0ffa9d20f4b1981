package com.briretix.plasoliveclassandroidsdk.group;

import cn.briretix.data.Group;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Moves the member dialog between its pages; {@link UserListFragment} shows the page asked for.
 */
public class GroupHelper {
    public static final int PAGE_GROUPS = 0;
    public static final int PAGE_ALL = 1;
    public static final int PAGE_GROUP_MEMBERS = 2;
    public static final int PAGE_ALL_BY_GROUP = 3;

    /** A page to show, with its argument (the Group of {@link #PAGE_GROUP_MEMBERS}). */
    public static class Nav {
        public final int page;
        public final Object param;

        Nav(int page, Object param) {
            this.page = page;
            this.param = param;
        }
    }

    private static final GroupHelper INSTANCE = new GroupHelper();

    private final PublishSubject<Nav> navigation = PublishSubject.create();

    public static GroupHelper getInstance() {
        return INSTANCE;
    }

    public Observable<Nav> navigation() {
        return navigation;
    }

    public void navigateToGroups() {
        navigation.onNext(new Nav(PAGE_GROUPS, null));
    }

    public void navigateToAllMember() {
        navigation.onNext(new Nav(PAGE_ALL, null));
    }

    public void navigateToGroupMembers(Group group) {
        navigation.onNext(new Nav(PAGE_GROUP_MEMBERS, group));
    }

    public void navigateToAllGroupMember() {
        navigation.onNext(new Nav(PAGE_ALL_BY_GROUP, null));
    }
}
