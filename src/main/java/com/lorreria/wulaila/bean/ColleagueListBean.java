/*
 * Gson target for the colleague list. data.list holds one entry per colleague, each with an id and
 * a nested user_info carrying nickname, phone and avatar.
 */
package com.lorreria.wulaila.bean;

import java.util.List;

/**
 * 公司同事列表(company/colleague)
 */
public class ColleagueListBean extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public int id;
            /**
             * With a default Gson the field name is the JSON key, so renaming user_info or any
             * other field stops it from being filled.
             */
            public UserInfoBean user_info;

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public static class UserInfoBean {
                public String nickname;
                public String phone;
                public String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getPhone() {
                    return phone;
                }
            }
        }
    }
}
