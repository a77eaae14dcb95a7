/*
 * When the city picker reports a selection, it joins the province, city and district names and
 * shows the result in the city field of the add-or-edit custom screen.
 */
package app.listener;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lorreria.wulaila.view.activity.AddOrEditCustomActivity;

import app.binding.AddOrEditCustomBinding;
import com.lljjcoder.Interface.OnCityItemClickListener;

public class CityPickerListener extends OnCityItemClickListener {

    public final AddOrEditCustomActivity activity;

    public CityPickerListener(AddOrEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean area) {
        AddOrEditCustomBinding binding = activity.binding;
        String provinceName = province.getName();
        String cityName = city.getName();
        String areaName = area.getName();

        // Names are joined with no separator: "A", "B" and "C" give "ABC". A null name appears as
        // "null".
        String address = provinceName + cityName + areaName;
        binding.cityText.setText(address);
    }
}
