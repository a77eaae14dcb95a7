// Stand-in data for the AMap search SDK (the SDK and its web service aren't available here): the place
// list places.json on the class path, which Inputtips and GeocodeSearch search instead of AMap's service.
package stub.amap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String district;
        public final String city;
        public final double lat;
        public final double lon;

        Place(JSONObject o) throws JSONException {
            id = o.getString("id");
            name = o.getString("name");
            address = o.getString("address");
            district = o.getString("district");
            city = o.getString("city");
            lat = o.getDouble("lat");
            lon = o.getDouble("lon");
        }
    }

    private static List<Place> places;

    private Places() {
    }

    /** All places, read once from {"places": [{id, name, address, district, city, lat, lon}]} in places.json. */
    public static synchronized List<Place> get() {
        if (places == null) {
            try (InputStream in = Places.class.getClassLoader().getResourceAsStream("places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8))
                        .getJSONArray("places");
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("places.json could not be read", e);
            }
        }
        return places;
    }
}
