// Stand-in for citypickerview's com.lljjcoder.Interface.OnCityItemClickListener (the library isn't served here).
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** Called with the picked province, city and district. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /** Called when the picker is closed without a pick. */
    public void onCancel() {
    }
}
