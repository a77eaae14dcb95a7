/*
 * Gson target for the expense list. data.list holds one entry per expense with id, title, cost,
 * remark and img.
 */
package com.lorreria.wulaila.bean;

import java.util.List;

/**
 * 报销列表(client/finance/list)
 */
public class ExpenseBean extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * cost为金额字符串, 如 "12.50"; img为逗号分隔的图片地址
         */
        public static class ListBean {
            public int id;
            public String title;
            /**
             * A string keeps the amount exactly as sent: "12.50" keeps its trailing zero, which a
             * double would lose.
             */
            public String cost;
            public String remark;
            public String img;

            public String getTitle() {
                return title;
            }

            public String getCost() {
                return cost;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
