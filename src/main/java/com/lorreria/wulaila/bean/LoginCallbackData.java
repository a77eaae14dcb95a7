/*
 * Gson target for the login reply. data carries api_token and the user's info. Both nested classes
 * are Serializable, so the login data can also go into an Intent extra.
 */
package com.lorreria.wulaila.bean;

import java.io.Serializable;

/**
 * 登录(login)返回的数据. DataBean is stored under "saveLoginDataHandler" and read back by AppUtils.getLoginData
 */
public class LoginCallbackData extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String api_token;
        public UserInfoBean user_info;

        public String getApi_token() {
            return api_token;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * The nested class must be Serializable too, or Java serialization of DataBean throws
         * NotSerializableException.
         */
        public static class UserInfoBean implements Serializable {
            /**
             * Only nickname and avatar have setters, and only nickname and avatar have getters.
             * id, account, email and phone are read through the public fields.
             */
            public int id;
            public String account;
            public String email;
            public String nickname;
            public String avatar;
            public String phone;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
