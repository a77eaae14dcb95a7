// Stand-in for citypickerview's com.lljjcoder.style.cityjd.JDCityConfig (the library isn't served here).
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    /** Which levels the picker walks through; only province, city and district is offered. */
    public enum ShowType {
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
