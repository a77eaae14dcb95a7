/*
 * Gson target for one customer's details. data.info carries the contact fields, company, job and
 * remark, plus contents, a list of follow-up entries that each hold their text and creation time.
 */
package com.lorreria.wulaila.bean;

import java.util.List;

/**
 * 客户详情(client/customer/show)
 */
public class CustomerShowBean extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * info stays null if the reply has no info key, so getInfo can return null.
         */
        public InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            /**
             * id has no getter, so read it through the public field.
             */
            public int id;
            public String name;
            public String phone;
            public String city;
            public String address;
            public String qq;
            public String email;
            public String wechat;
            public String company_name;
            public String job;
            public String remark;
            /**
             * contents stays null, not empty, when the reply has no contents key, so code that
             * iterates it must check for null first.
             */
            public List<ContentsBean> contents;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getCity() {
                return city;
            }

            public String getAddress() {
                return address;
            }

            public String getQq() {
                return qq;
            }

            public String getEmail() {
                return email;
            }

            public String getWechat() {
                return wechat;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getJob() {
                return job;
            }

            public String getRemark() {
                return remark;
            }

            public List<ContentsBean> getContents() {
                return contents;
            }

            /**
             * 跟进记录
             */
            public static class ContentsBean {
                public String content;
                /**
                 * The creation time is kept as the server's string, and no date parsing happens
                 * here.
                 */
                public String created_at;

                public String getContent() {
                    return content;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
