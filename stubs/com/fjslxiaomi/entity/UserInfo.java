/*
 * Stand-in for the channel SDK's core (not the real one): a signed-in user. Whether the game's
 * server stopped new roles, and since when, comes from that server, which is not rebuilt: it
 * starts at "not stopped", and only a test's or a run's own call to stopCreateRole sets it.
 */
package com.fjslxiaomi.entity;

public class UserInfo {

    private final String userName;
    private boolean stopCreateRole = false;
    private String stopCreateTime;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isStopCreateRole() {
        return stopCreateRole;
    }

    /** The time, in the unit of a role's create time, since when the server takes no new roles. */
    public String getStopCreateTime() {
        return stopCreateTime;
    }

    public void stopCreateRole(String since) {
        stopCreateRole = true;
        stopCreateTime = since;
    }
}
