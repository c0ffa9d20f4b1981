/*
 * Immutable holder for one notice text about a change of class state.
 */
package cn.briretix.data;

/**
 * A short notice about a change of class state, to show to the user.
 */
public class StateTip {
    public final String text;

    public StateTip(String text) {
        this.text = text;
    }
}
