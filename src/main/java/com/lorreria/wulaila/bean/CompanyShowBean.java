/*
 * Gson target for the company-info reply. data.info carries the company's id, name, phone and
 * address.
 */
package com.lorreria.wulaila.bean;

/**
 * 公司信息(company/show), 没有公司时info为null
 */
public class CompanyShowBean extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            /**
             * id is an int, so an absent id reads as 0 rather than null.
             */
            public int id;
            public String name;
            public String phone;
            public String address;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
