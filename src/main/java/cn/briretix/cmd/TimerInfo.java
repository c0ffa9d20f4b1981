/*
 * Holds a countdown notice from the server: whether the timer is running and how many seconds it
 * counts down.
 */
package cn.briretix.cmd;

/**
 * Countdown timer notice (control command 14).
 */
public class TimerInfo {
    /** 1 running, 0 stopped */
    public int status;
    /** seconds to count down */
    public int seconds;

    @Override
    public String toString() {
        return "TimerInfo{status=" + status + ", seconds=" + seconds + "}";
    }
}
