// Stand-in for citypickerview's com.lljjcoder.style.cityjd.JDCityPicker (the library isn't served here):
// a dialog whose list walks province → city → district over city_data.json from the class path.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    /** A place and the places under it. */
    private static final class Node {
        final String name;
        final List<Node> children = new ArrayList<>();

        Node(String name) {
            this.name = name;
        }
    }

    private Context context;
    private JDCityConfig config;
    private OnCityItemClickListener listener;
    private List<Node> provinces;
    private String title = "请选择";
    private int titleColor = Color.BLACK;

    public void init(Context context) {
        this.context = context;
        this.provinces = load(context);
    }

    public void setTitleAndColor(String title, String color) {
        this.title = title;
        this.titleColor = Color.parseColor(color);
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        ListView listView = new ListView(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setPadding(48, 32, 48, 16);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(listView)
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
        Node[] picked = new Node[2];
        show(listView, provinces);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (picked[0] == null) {
                picked[0] = provinces.get(position);
                titleView.setText(picked[0].name);
                show(listView, picked[0].children);
            } else if (picked[1] == null) {
                picked[1] = picked[0].children.get(position);
                titleView.setText(picked[0].name + " " + picked[1].name);
                show(listView, picked[1].children);
            } else {
                Node district = picked[1].children.get(position);
                dialog.dismiss();
                listener.onSelected(new ProvinceBean(picked[0].name), new CityBean(picked[1].name),
                        new DistrictBean(district.name));
            }
        });
        dialog.show();
    }

    private void show(ListView listView, List<Node> nodes) {
        List<String> names = new ArrayList<>();
        for (Node node : nodes) {
            names.add(node.name);
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    /** Reads {"provinces": [{"name", "cities": [{"name", "districts": ["name", ...]}]}]} from city_data.json. */
    private static List<Node> load(Context context) {
        try (InputStream in = context.getClassLoader().getResourceAsStream("city_data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONArray provinceArray = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8))
                    .getJSONArray("provinces");
            List<Node> result = new ArrayList<>();
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                Node province = new Node(provinceObject.getString("name"));
                JSONArray cityArray = provinceObject.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    Node city = new Node(cityObject.getString("name"));
                    JSONArray districtArray = cityObject.getJSONArray("districts");
                    for (int k = 0; k < districtArray.length(); k++) {
                        city.children.add(new Node(districtArray.getString(k)));
                    }
                    province.children.add(city);
                }
                result.add(province);
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city_data.json could not be read", e);
        }
    }
}
