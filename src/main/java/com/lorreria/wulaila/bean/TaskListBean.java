/*
 * Shapes the reply of the task-list request in three layers: the outer object carries the response
 * fields shared through BaseCallbackData, data wraps a list, and each list row holds one task's
 * id, title, content, address and start and end times.
 */
package com.lorreria.wulaila.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表(client/task/list)
 */
public class TaskListBean extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null until the reply fills it, so readers should check it before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * AddTaskActivity receives one row through a Bundle (putSerializable)
         */
        public static class ListBean implements Serializable {
            /**
             * Being Serializable lets a whole row travel between screens, so every field added
             * here must itself be serializable.
             */
            public int id;
            public String title;
            public String content;
            public String address;
            /**
             * Start and end times are kept as the raw strings of the reply; nothing here parses or
             * checks their format.
             */
            public String start_time;
            public String end_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAddress() {
                return address;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
