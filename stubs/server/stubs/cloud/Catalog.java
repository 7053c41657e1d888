// Part of the cloud stand-in: the collectors it knows by PN, the devices behind each, and the
// product library (industries, device types, brands, products and their protocols).
package stubs.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Catalog {

    /** A collector: its device code (0: unknown, the user picks the product), how it reaches the cloud, its device addresses. */
    public static class Collector {
        public final String pn;
        public int devcode;
        public int bizType = 1;
        public int itemTypeId = 1;
        public String transmissionMode = "4G";
        public final List<Integer> addresses = new ArrayList<>();

        public Collector(String pn, int devcode) {
            this.pn = pn;
            this.devcode = devcode;
            addresses.add(1);
        }
    }

    public static class Product {
        public final int id, industryId, deviceTypeId, brandId, protocol;
        public final String name, brand, deviceType;

        public Product(int id, String name, int industryId, int deviceTypeId, String deviceType, int brandId, String brand, int protocol) {
            this.id = id;
            this.name = name;
            this.industryId = industryId;
            this.deviceTypeId = deviceTypeId;
            this.deviceType = deviceType;
            this.brandId = brandId;
            this.brand = brand;
            this.protocol = protocol;
        }
    }

    public final Map<String, Collector> collectors = new LinkedHashMap<>();
    public final List<Product> products = new ArrayList<>();
    /** Industries by id; the ids are the collectors' business types. */
    public final Map<Integer, String> industries = new LinkedHashMap<>();

    public Catalog() {
        industries.put(1, "Photovoltaic");
        industries.put(3, "General");
        products.add(new Product(101, "SWH-200 solar water heater", 1, 11, "Solar water heater", 7, "SunHeat", 0x0310));
        products.add(new Product(102, "SWH-300 solar water heater", 1, 11, "Solar water heater", 7, "SunHeat", 0x0310));
    }

    public Collector collector(String pn, int devcode) {
        Collector c = new Collector(pn, devcode);
        collectors.put(pn, c);
        return c;
    }

    List<Product> byProtocol(int protocol) {
        List<Product> out = new ArrayList<>();
        for (Product p : products) {
            if (p.protocol == protocol) {
                out.add(p);
            }
        }
        return out;
    }

    Map<String, Object> productJson(Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("productName", p.name);
        m.put("productBrand", p.brand);
        m.put("brandName", p.brand);
        m.put("brandId", String.valueOf(p.brandId));
        m.put("deviceTypeName", p.deviceType);
        m.put("protocol", p.protocol);
        m.put("baudrate", "9600");
        m.put("productImg", "img/" + p.id + ".png");
        m.put("productCoverImg", "img/" + p.id + ".png");
        return m;
    }
}
