// Stand-in for citypickerview's com.lljjcoder.bean.CityBean (the library isn't served here).
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
