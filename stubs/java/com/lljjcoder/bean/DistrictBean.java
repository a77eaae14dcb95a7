// Stand-in for citypickerview's com.lljjcoder.bean.DistrictBean (the library isn't served here).
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
