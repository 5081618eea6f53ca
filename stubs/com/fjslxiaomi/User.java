/* Stand-in for the channel SDK's core (not the real one): the signed-in user, or null. */
package com.fjslxiaomi;

import com.fjslxiaomi.entity.UserInfo;

public class User {

    private static final User instance = new User();
    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
