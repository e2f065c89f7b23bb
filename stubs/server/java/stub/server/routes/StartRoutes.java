/*
 * Part of the backend stand-in (not the app): the start job's answers -- the version check
 * (/Home/App/mobileVersion/imei/<serial>, read by login.SplashActivity into model.Version), the
 * splash and theme settings (Java API "figure", model.SplashInfo) and the theme's logo list
 * ("getLogos", model.LogosBean: four home logos and tab icons, Lottie JSON or PNG files).
 */
package stub.server.routes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class StartRoutes implements RouteSet {
    /** Where the stand-in's files live (StaticRoutes serves them on any host). */
    static final String FILES = "https://www.app.example/Uploads/";

    @Override
    public void seed(Store store) {
        Map<String, Object> s = store.settings();
        s.put("splash_thumb", FILES + "splash/splash.png");
        s.put("theme_version", "1");
        s.put("festival_logo", "0");
        Store.Table logos = store.table("logos");
        for (int i = 1; i <= 4; i++) {
            logos.insert(Response.map("group", "indexLogos", "sort", i, "image", FILES + "theme/indexLogos_" + i + ".json", "img_type", 1));
            logos.insert(Response.map("group", "tabBarOff", "sort", i, "image", FILES + "theme/tabBarOff_" + i + ".png", "img_type", 2));
            logos.insert(Response.map("group", "tabBarOn", "sort", i, "image", FILES + "theme/tabBarOn_" + i + ".json", "img_type", 1));
        }
    }

    @Override
    public void register(Router r) {
        r.path("/Home/App/mobileVersion", (req, store) -> {
            Store.AppVersion v = store.version;
            store.table("devices").insert(Response.map("imei", req.param("imei", ""), "version_number", req.param("version_number", "")));
            return Response.json(Response.map(
                    "status", v.status,
                    "mobileVersionMin", v.min,
                    "mobileVersionCode", v.code,
                    "mobileVersionName", v.name,
                    "mobileVersionDescription", v.description,
                    "tan", "0",
                    "mobileDownload", "https://" + req.host + "/Uploads/app/yplan-" + v.name + ".apk"));
        });
        r.java("figure", (req, store) -> {
            Map<String, Object> s = store.settings();
            return Response.ok(Response.map(
                    "thumb", s.get("splash_thumb"),
                    "version", s.get("theme_version"),
                    "logo", s.get("festival_logo")));
        });
        r.java("getLogos", (req, store) -> Response.ok(Response.map(
                "indexLogos", group(store, "indexLogos"),
                "tabBarOff", group(store, "tabBarOff"),
                "tabBarOn", group(store, "tabBarOn"))));
    }

    private static List<Map<String, Object>> group(Store store, String name) {
        List<Map<String, Object>> rows = new ArrayList<>(store.table("logos").where(row -> name.equals(row.get("group"))));
        rows.sort((a, b) -> Integer.compare((Integer) a.get("sort"), (Integer) b.get("sort")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(Response.map("image", row.get("image"), "img_type", row.get("img_type")));
        return out;
    }
}
