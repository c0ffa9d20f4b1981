/*
 * A single shared PublishSubject carries page requests: callers post a Nav, and every subscriber
 * to navigation() receives it. Because it is a PublishSubject, a request posted while nobody is
 * subscribed is lost.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import cn.briretix.data.Group;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Moves the member dialog between its pages; {@link UserListFragment} shows the page asked for.
 */
public class GroupHelper {
    /**
     * A page to show: 0 the groups, 1 all members, 2 one group's members (param: the Group), 3 all
     * members by group.
     */
    public static class Nav {
        public final int page;
        public final Object param;

        Nav(int page, Object param) {
            this.page = page;
            this.param = param;
        }
    }

    private static final GroupHelper INSTANCE = new GroupHelper();

    /**
     * Emits on the caller's thread, and new subscribers get no past values.
     */
    private final PublishSubject<Nav> navigation = PublishSubject.create();

    public static GroupHelper getInstance() {
        return INSTANCE;
    }

    public Observable<Nav> navigation() {
        return navigation;
    }

    public void navigateToGroups() {
        navigation.onNext(new Nav(0, null));
    }

    /**
     * The group travels as the untyped param, so subscribers must cast it back to Group.
     */
    public void navigateToGroupMembers(Group group) {
        navigation.onNext(new Nav(2, group));
    }

    public void navigateToAllGroupMember() {
        navigation.onNext(new Nav(3, null));
    }
}
