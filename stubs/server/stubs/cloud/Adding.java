// Part of the cloud stand-in: adding collectors' devices to a user's projects, and the product
// library the pickers browse.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Adding {

    static Object route(CloudServer s, CloudServer.Account a, String call, Map<String, String> query, JsonObject body) {
        if (call.startsWith("GET /dgm/api/dgm/app/itemseybond/auth/getInfo/")) {
            Map<String, Object> p = project(a, call.substring(call.lastIndexOf('/') + 1));
            return p == null ? s.reply(CloudServer.FAILED, "No such project", null) : s.reply(CloudServer.OK, "", detail(p));
        }
        switch (call) {
            case "GET /css/api/auth/app/collectorMetaLoadInfo": {
                Catalog.Collector c = s.catalog.collectors.get(query.get("pn"));
                return c == null ? s.reply(CloudServer.FAILED, "Unknown collector", null) : s.reply(CloudServer.OK, "", meta(s, c));
            }
            case "POST /css/api/auth/app/filtrationOfPn": {
                List<String> known = new ArrayList<>();
                JsonElement pns = body.get("pn");
                if (pns != null && pns.isJsonArray()) {
                    for (JsonElement pn : pns.getAsJsonArray()) {
                        if (s.catalog.collectors.containsKey(pn.getAsString())) {
                            known.add(pn.getAsString());
                        }
                    }
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", CloudServer.OK);
                r.put("data", known);
                return r;
            }
            case "GET /dgm/api/dgm/app/itemseybond/auth/addDeviceOptimize/getItemList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> p : a.projects) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", p.get("id"));
                    m.put("itemName", p.get("groupName"));
                    m.put("itemType", 1);
                    m.put("businessId", CloudServer.number(query.get("bizTypeId")));
                    m.put("itemBusinessId", CloudServer.number(query.get("bizTypeId")));
                    m.put("timeZone", 28800);
                    list.add(m);
                }
                return s.reply(CloudServer.OK, "", list);
            }
            case "GET /pmm/api/auth/app/productStorage/protocolGetProduct": {
                Map<Integer, Map<String, Object>> types = new LinkedHashMap<>();
                for (Catalog.Product p : s.catalog.byProtocol(CloudServer.number(query.get("protocol")))) {
                    if (!p.name.contains(query.getOrDefault("productName", ""))) {
                        continue;
                    }
                    Map<String, Object> t = types.computeIfAbsent(p.deviceTypeId, id -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("deviceTypeId", id);
                        m.put("deviceTypeName", p.deviceType);
                        m.put("productInfo", new ArrayList<>());
                        return m;
                    });
                    ((List<Object>) t.get("productInfo")).add(s.catalog.productJson(p));
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("items", new ArrayList<>(types.values()));
                return s.reply(CloudServer.OK, "", r);
            }
            case "POST /dgm/api/dgm/app/itemseybond/auth/addDeviceOptimize/saveDev": {
                JsonObject dto = body.getAsJsonObject("deviceDTO");
                String pid = CloudServer.str(body, "pid");
                return add(s, a, dto, pid.isEmpty() ? null : pid);
            }
            case "POST /dev/api/auth/app/dev/device": {
                JsonObject extra = body.has("extra") ? body.getAsJsonObject("extra") : new JsonObject();
                return add(s, a, body, CloudServer.str(extra, "pid"));
            }
            case "GET /dev/api/auth/app/dev/listTDeviceInfo": {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Devices.Device d : a.devices) {
                    if (d.pn.equals(query.getOrDefault("search", d.pn))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("sn", d.sn);
                        m.put("pn", d.pn);
                        m.put("deviceName", d.deviceName);
                        items.add(m);
                    }
                }
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("total", items.size());
                page.put("items", items);
                return s.reply(CloudServer.OK, "", page);
            }
            default:
                return null;
        }
    }

    /** The product library, with or without login: brands, industries, device types, products, protocols. */
    static Object library(CloudServer s, String call, Map<String, String> query) {
        String path = call.replace("/pmm/api/auth/app/", "/pmm/api/app/pub/");
        Catalog c = s.catalog;
        switch (path) {
            case "GET /pmm/api/app/pub/brand/brandList": {
                Map<Integer, Map<String, Object>> brands = new LinkedHashMap<>();
                for (Catalog.Product p : c.products) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("id", p.brandId);
                    b.put("productBrandName", p.brand);
                    brands.put(p.brandId, b);
                }
                return s.reply(CloudServer.OK, "", items(new ArrayList<>(brands.values())));
            }
            case "GET /pmm/api/app/pub/industry/industryList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<Integer, String> e : c.industries.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", e.getKey());
                    m.put("industryName", e.getValue());
                    list.add(m);
                }
                return s.reply(CloudServer.OK, "", items(list));
            }
            case "GET /pmm/api/app/pub/deviceType/deviceTypeList": {
                Map<Integer, Map<String, Object>> types = new LinkedHashMap<>();
                for (Catalog.Product p : c.products) {
                    if (p.industryId == CloudServer.number(query.get("bizType"))) {
                        Map<String, Object> t = new LinkedHashMap<>();
                        t.put("id", p.deviceTypeId);
                        t.put("deviceTypeName", p.deviceType);
                        t.put("deviceTypeEname", p.deviceType);
                        types.put(p.deviceTypeId, t);
                    }
                }
                return s.reply(CloudServer.OK, "", items(new ArrayList<>(types.values())));
            }
            case "GET /pmm/api/app/pub/productStorage/storageList": {
                List<Map<String, Object>> list = new ArrayList<>();
                String search = query.getOrDefault("productNameOrId", "");
                for (Catalog.Product p : c.products) {
                    boolean type = !query.containsKey("deviceType") || p.deviceTypeId == CloudServer.number(query.get("deviceType"));
                    boolean brand = CloudServer.number(query.getOrDefault("brandId", "0")) <= 0 || p.brandId == CloudServer.number(query.get("brandId"));
                    if (type && brand && (search.isEmpty() || "null".equals(search) || p.name.contains(search))) {
                        list.add(c.productJson(p));
                    }
                }
                return s.reply(CloudServer.OK, "", items(list));
            }
            case "GET /ppe/api/auth/web/queryType": {
                List<Map<String, Object>> records = new ArrayList<>();
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("devtype", "11");
                t.put("typename", "Solar water heater");
                t.put("etypename", "Solar water heater");
                records.add(t);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("records", records);
                return s.reply(CloudServer.OK, "", r);
            }
            case "GET /ppe/api/auth/web/queryDevbrandWeb": {
                Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
                for (Catalog.Product p : c.products) {
                    if (p.brand.toLowerCase().contains(query.getOrDefault("devbrandName", "").toLowerCase())) {
                        brands.put(p.brand, Map.of("brandName", p.brand));
                    }
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", CloudServer.OK);
                r.put("data", new ArrayList<>(brands.values()));
                return r;
            }
            case "GET /ppe/api/auth/web/queryProtocol": {
                Map<Integer, Map<String, Object>> protocols = new LinkedHashMap<>();
                for (Catalog.Product p : c.products) {
                    if (p.brand.equals(query.get("devbrand"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("devcode", p.protocol);
                        m.put("proname", p.brand + " " + String.format("%04X", p.protocol));
                        m.put("codehex", String.format("0x%04X", p.protocol));
                        m.put("baudrate", "9600");
                        protocols.put(p.protocol, m);
                    }
                }
                Map<String, Object> records = new LinkedHashMap<>();
                records.put("records", new ArrayList<>(protocols.values()));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", CloudServer.OK);
                r.put("data", records);
                return r;
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> items(List<?> list) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("items", list);
        return r;
    }

    /** The devices the request names (multiDevice, else devaddr) become the user's, under the collector's PN. */
    private static Object add(CloudServer s, CloudServer.Account a, JsonObject dto, String pid) {
        String pn = CloudServer.str(dto, "pn");
        Catalog.Collector c = s.catalog.collectors.get(pn);
        if (c == null) {
            return s.reply(CloudServer.FAILED, "Unknown collector", null);
        }
        List<Integer> addresses = new ArrayList<>();
        List<String> aliases = new ArrayList<>();
        JsonArray multi = dto.has("multiDevice") && dto.get("multiDevice").isJsonArray() ? dto.getAsJsonArray("multiDevice") : null;
        if (multi != null && multi.size() > 0) {
            for (JsonElement e : multi) {
                addresses.add(e.getAsJsonObject().get("devaddr").getAsInt());
                aliases.add(CloudServer.str(e.getAsJsonObject(), "alias"));
            }
        } else {
            addresses.add(dto.has("devaddr") ? dto.get("devaddr").getAsInt() : c.addresses.get(0));
            aliases.add(dto.has("extra") ? CloudServer.str(dto.getAsJsonObject("extra"), "alias") : "");
        }
        for (int i = 0; i < addresses.size(); i++) {
            if (owner(s, pn, addresses.get(i)) != null) {
                return s.reply(CloudServer.FAILED, "This device is already added", null);
            }
        }
        for (int i = 0; i < addresses.size(); i++) {
            String name = aliases.get(i).isEmpty() ? pn + "-" + addresses.get(i) : aliases.get(i);
            Devices.Device d = Devices.heater(pn + "-" + addresses.get(i), pn, name);
            d.devaddr = addresses.get(i);
            d.devcode = CloudServer.number(CloudServer.str(dto, "devcode")) > 0 ? CloudServer.number(CloudServer.str(dto, "devcode")) : c.devcode;
            d.productId = dto.has("extra") ? CloudServer.number(CloudServer.str(dto.getAsJsonObject("extra"), "productId")) : 0;
            a.devices.add(d);
        }
        Map<String, Object> p = pid == null ? null : project(a, pid);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemId", p == null ? "" : p.get("id"));
        r.put("itemName", p == null ? "" : p.get("groupName"));
        r.put("pn", pn);
        return s.reply(CloudServer.OK, "", r);
    }

    private static CloudServer.Account owner(CloudServer s, String pn, int devaddr) {
        for (CloudServer.Account x : s.accounts) {
            for (Devices.Device d : x.devices) {
                if (d.pn.equals(pn) && d.devaddr == devaddr) {
                    return x;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> meta(CloudServer s, Catalog.Collector c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pn", c.pn);
        m.put("devcode", c.devcode);
        m.put("bizType", c.bizType);
        m.put("itemTypeId", c.itemTypeId);
        m.put("baudrate", "9600");
        m.put("customerCode", "0");
        m.put("transmissionMode", c.transmissionMode);
        List<Map<String, Object>> status = new ArrayList<>();
        for (int addr : c.addresses) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("devaddr", addr);
            d.put("hasDev", owner(s, c.pn, addr) != null);
            d.put("sn", c.pn + "-" + addr);
            d.put("alias", "");
            d.put("edit", false);
            status.add(d);
        }
        m.put("devAddressStatus", status);
        return m;
    }

    private static Map<String, Object> project(CloudServer.Account a, String id) {
        for (Map<String, Object> p : a.projects) {
            if (p.get("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> detail(Map<String, Object> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", p.get("id"));
        d.put("itemName", p.get("groupName"));
        d.put("itemType", 1);
        d.put("itemBusinessId", 1);
        d.put("timeZone", "28800");
        return d;
    }
}
