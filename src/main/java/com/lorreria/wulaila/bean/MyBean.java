/*
 * Gson target for the my-info reply. data.userInfo holds nickname, avatar and phone, and its key
 * is camel-case userInfo, unlike user_info in the login and colleague replies.
 */
package com.lorreria.wulaila.bean;

/**
 * 我的信息(my)
 */
public class MyBean extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            public String nickname;
            public String avatar;
            public String phone;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
