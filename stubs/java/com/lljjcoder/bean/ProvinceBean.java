// Stand-in for citypickerview's com.lljjcoder.bean.ProvinceBean (the library isn't served here).
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
