/*
 * Gson target for the customer list. data.list holds one entry per customer with id, name, phone,
 * city, address and company_name. Only id, name and phone have getters, so the rest are read
 * through the public fields.
 */
package com.lorreria.wulaila.bean;

import java.util.List;

/**
 * 客户列表(client/customer/list)
 */
public class CustomListBean extends BaseCallbackData {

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
            public String name;
            public String phone;
            public String city;
            public String address;
            public String company_name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
