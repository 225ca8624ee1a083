// Stand-in web API (test-time server, not part of the app): the older product list, detail and
// price-calendar routes (mservice.* ProductSearch / ProductInfo / Preference).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens number product types their own way (catalogue key legacy.productTypes: 1
 * group tour, 4 free travel, 5 cruise, 26 ticket, 96 visa, 99 single items, whose
 * legacy.elementTypes say 0 = a tour detail, other = a local service). ProductSearch/Index counts
 * the products per type leaving from the city (and matching the keyword and destination labels,
 * a destination's id or label id); ProductSearch/SearchNew
 * lists one type's products, filtered by price and departure dates, sorted (sortBy 1 sales, 2
 * price, 5 days; sortType 1 descending) and paged. The detail (GetSingleGroupProduct /
 * GetSingleFreeProduct, a free tour's with the other information the app requires of it) and the
 * departure groups with their adult and child prices
 * (GetGroupTourSalesItemViewList / GetFreeTourSalesItemViewList) come from the catalogue
 * product's price and dates; a free tour's add-ons (AdditionProductList) are the catalogue's local
 * services and tickets at its destination.
 */
final class LegacyTourRoutes {

    private LegacyTourRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("ProductSearch/Index", r -> J.ok(J.obj("ProductTypeStatisticList", typeCounts(r, c),
                "RecommendProductList", null)));
        s.route("ProductSearch/SearchNew", r -> J.ok(searchNew(r, c)));
        s.route("ProductInfo/GetSingleGroupProduct", r -> J.ok(detail(r, c, product(r, c), 3)));
        s.route("ProductInfo/GetSingleFreeProduct", r -> J.ok(detail(r, c, product(r, c), 4)));
        s.route("Single/Index", r -> J.ok(single(r, c, product(r, c))));
        // the product's preferential activities (catalogue legacy.preferences by product id)
        s.route("Preference/Index", r -> {
            JsonObject p = product(r, c);
            JsonObject all = c.object("legacy").getAsJsonObject("preferences");
            JsonArray out = new JsonArray();
            if (all != null && all.has(String.valueOf(J.i(p, "id")))) {
                for (JsonElement e : all.getAsJsonArray(String.valueOf(J.i(p, "id")))) {
                    JsonObject f = e.getAsJsonObject();
                    out.add(J.obj("Preferential_DisplayName", J.s(f, "name"), "Preferential_TypeName", J.s(f, "type"),
                            "Preferential_Description", J.s(f, "description"),
                            "Preferential_ValidStartDate", msDate(J.s(f, "from")), "Preferential_ValidEndDate", msDate(J.s(f, "until"))));
                }
            }
            return J.ok(out);
        });
        // the destinations of the older domestic / outbound tour pages (MyCynerixTourActivity)
        s.route("baseInfo/DestinationCityForAppIndex", r -> {
            boolean foreign = Boolean.parseBoolean(r.str("ForeignFlag", "false"));
            JsonArray cities = new JsonArray();
            for (JsonObject d : c.destinations()) {
                if (J.b(d, "domestic") != foreign) {
                    cities.add(J.obj("CityID", J.i(d, "id"), "CityName", J.s(d, "name"), "ImgUrl", r.url(J.s(d, "image")),
                            "EnglishName", J.s(d, "pinyin"), "pinyin", J.s(d, "pinyin")));
                }
            }
            return J.ok(J.obj("Cities", J.arr(J.obj("GroupName", foreign ? "出境" : "国内", "GroupCityList", cities))));
        });
        s.route("ProductInfo/GetGroupTourSalesItemViewList", r -> J.ok(J.obj("ItemList", months(product(r, c), s))));
        s.route("ProductInfo/GetFreeTourSalesItemViewList", r -> J.ok(J.obj("ItemList", months(product(r, c), s))));
        s.route("ProductInfo/AdditionProductList", r -> {
            int dest = r.firstInt(0, "DestinationCity");
            JsonArray out = new JsonArray();
            for (JsonObject p : c.list("products")) {
                if (("local".equals(J.s(p, "type")) || "ticket".equals(J.s(p, "type"))) && J.i(p, "destinationId") == dest) {
                    out.add(J.obj("ProductID", J.i(p, "id"), "ProductType", legacyType(c, p), "Title", J.s(p, "name"),
                            "Feature", J.s(p, "subTitle"), "SalePrice", J.i(p, "price")));
                }
            }
            return J.ok(out);
        });
    }

    // ---- catalogue helpers shared by the other legacy route classes ----

    static int legacyType(Catalog c, JsonObject p) {
        JsonObject types = c.object("legacy").getAsJsonObject("productTypes");
        String t = J.s(p, "type");
        return types != null && types.has(t) ? types.get(t).getAsInt() : 0;
    }

    static String legacyTypeName(Catalog c, int legacyType) {
        JsonObject names = c.object("legacy").getAsJsonObject("productTypeNames");
        String k = String.valueOf(legacyType);
        return names != null && names.has(k) ? names.get(k).getAsString() : "";
    }

    static int elementType(Catalog c, JsonObject p) {
        JsonObject types = c.object("legacy").getAsJsonObject("elementTypes");
        String k = String.valueOf(J.i(p, "id"));
        return types != null && types.has(k) ? types.get(k).getAsInt() : 1;
    }

    static JsonObject product(Req r, Catalog c) throws J.Fail {
        int id = r.firstInt(0, "productID", "ProductID", "productId");
        JsonObject p = c.product(id);
        if (p == null) {
            throw new J.Fail(1, "产品不存在");
        }
        return p;
    }

    /** "/Date(ms)/", as the older service writes dates. */
    static String msDate(String isoDate) {
        return "/Date(" + J.millis(isoDate) + ")/";
    }

    /** The child price of a product: three quarters of the adult price, rounded. */
    static int childPrice(JsonObject p) {
        return (int) Math.round(J.i(p, "price") * 0.75);
    }

    /** The departure group id of a product's n-th date. */
    static int groupId(JsonObject p, int n) {
        return J.i(p, "id") * 100 + n + 1;
    }

    /** Seats per departure group, less those booked. */
    static final int GROUP_SEATS = 20;

    // ---- list ----

    private static List<JsonObject> candidates(Req r, Catalog c, JsonObject cond) {
        int cityId = cond.has("DepartCityID") ? cond.get("DepartCityID").getAsInt() : r.integer("DepartCityID", 0);
        JsonObject city = c.city(cityId);
        String kw = cond.has("KeyWord") ? cond.get("KeyWord").getAsString() : r.str("KeyWord", null);
        List<Integer> excluded = new ArrayList<>();
        for (JsonElement e : cond.has("ExcludeProductTypeList") ? cond.getAsJsonArray("ExcludeProductTypeList") : new JsonArray()) {
            excluded.add(e.getAsInt());
        }
        // destination label ids: a destination's id or its label id
        List<Integer> labels = new ArrayList<>();
        for (JsonElement e : cond.has("LabelIDList") ? cond.getAsJsonArray("LabelIDList") : new JsonArray()) {
            labels.add(e.getAsInt());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            int t = legacyType(c, p);
            JsonObject dest = c.destination(J.i(p, "destinationId"));
            boolean toDest = labels.isEmpty() || (dest != null && (labels.contains(J.i(dest, "id")) || labels.contains(J.i(dest, "labelId"))));
            if (t != 0 && !excluded.contains(t) && toDest && SearchRoutes.matchesKeyword(c, p, kw)) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonArray typeCounts(Req r, Catalog c) {
        JsonObject cond = r.json != null ? r.json : new JsonObject();
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : candidates(r, c, cond)) {
            counts.merge(legacyType(c, p), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            out.add(J.obj("ProductType", e.getKey(), "ProductTypeName", legacyTypeName(c, e.getKey()),
                    "ProductCount", e.getValue(), "ColumnSourceType", 1));
        }
        return out;
    }

    private static JsonObject searchNew(Req r, Catalog c) {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        JsonObject cond = body.has("searchCondition") ? body.getAsJsonObject("searchCondition") : new JsonObject();
        JsonObject filter = body.has("filterCondition") ? body.getAsJsonObject("filterCondition") : new JsonObject();
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : cond.has("ProductTypeList") ? cond.getAsJsonArray("ProductTypeList") : new JsonArray()) {
            types.add(e.getAsInt());
        }
        double min = filter.has("MinPrice") ? filter.get("MinPrice").getAsDouble() : 0;
        double max = filter.has("MaxPrice") ? filter.get("MaxPrice").getAsDouble() : 0;
        LocalDate from = filter.has("StartDepartDate") ? LocalDate.parse(filter.get("StartDepartDate").getAsString().substring(0, 10)) : null;
        LocalDate to = filter.has("EndDepartDate") ? LocalDate.parse(filter.get("EndDepartDate").getAsString().substring(0, 10)) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : candidates(r, c, cond)) {
            int t = legacyType(c, p);
            // tickets come only from the ticket routes (the app's ticket rows are built from them)
            if (t == 26 || !types.isEmpty() && !types.contains(t)) {
                continue;
            }
            int price = J.i(p, "price");
            if (max > 0 && (price < min || price > max)) {
                continue;
            }
            if (from != null || to != null) {
                boolean any = false;
                for (JsonElement d : J.a(p, "dates")) {
                    LocalDate day = LocalDate.parse(d.getAsString());
                    any |= (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
                }
                if (!any) {
                    continue;
                }
            }
            found.add(p);
        }
        int sortBy = body.has("sortBy") ? body.get("sortBy").getAsInt() : 0;
        Comparator<JsonObject> order = null;
        if (sortBy == 1) {
            order = Comparator.comparingInt(p -> J.i(p, "travelNumber"));
        } else if (sortBy == 2) {
            order = Comparator.comparingInt(p -> J.i(p, "price"));
        } else if (sortBy == 5) {
            order = Comparator.comparingInt(p -> J.i(p, "days"));
        }
        if (order != null) {
            found.sort(body.has("sortType") && body.get("sortType").getAsInt() == 1 ? order.reversed() : order);
        }
        int size = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
        int page = body.has("pageIndex") ? Math.max(1, body.get("pageIndex").getAsInt()) : 1;
        List<JsonObject> rows = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        JsonArray products = new JsonArray();
        JsonArray elements = new JsonArray();
        JsonArray visas = new JsonArray();
        for (JsonObject p : rows) {
            int t = legacyType(c, p);
            if (t == 99) {
                elements.add(element(r, c, p));
            } else if (t == 96) {
                visas.add(visa(r, c, p));
            } else {
                products.add(listProduct(r, c, p));
            }
        }
        return J.obj("SearchType", 0, "TotalCount", found.size(), "ProductList", products,
                "ElementProductList", elements, "VisaProductList", visas, "FilterItemList", new JsonArray(),
                "RecommandBeginCityList", null);
    }

    private static JsonArray dates(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement d : J.a(p, "dates")) {
            out.add(msDate(d.getAsString()));
        }
        return out;
    }

    private static String firstCity(Catalog c, JsonObject p, String field) {
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        return city == null ? (field.equals("id") ? "0" : "") : J.s(city, field);
    }

    private static int interFlag(Catalog c, JsonObject p) {
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        return dest != null && J.b(dest, "domestic") ? 1 : 2;
    }

    private static JsonObject listProduct(Req r, Catalog c, JsonObject p) {
        int price = J.i(p, "price");
        int sale = J.i(p, "discountPrice") > 0 ? J.i(p, "discountPrice") : price;
        String image = r.url(J.s(p, "image"));
        JsonArray labels = new JsonArray();
        for (JsonElement l : J.a(p, "labels")) {
            labels.add(J.obj("ParentLabelID", 0, "LabelName", l.getAsString()));
        }
        return J.obj("ProductID", J.i(p, "id"), "ProductName", J.s(p, "name"), "ProductSubName", J.s(p, "subTitle"),
                "ProductType", legacyType(c, p), "ProductSubType", 0, "ProductSource", 0, "ProductSubSource", 0,
                "BeginCityID", Integer.parseInt(firstCity(c, p, "id")), "BeginCityName", firstCity(c, p, "name"),
                "NationalBeginCityDic", J.a(p, "departCityIds").size() > 1 ? J.obj("more", true) : new JsonObject(),
                "DepartDateList", dates(p), "MinDepartDateTime", J.a(p, "dates").size() == 0 ? "" : msDate(J.a(p, "dates").get(0).getAsString()),
                "Is_BoatTicket", false, "IsClubmed", false, "IsCombined", false, "IsHightEnd", false,
                "ProductDays", J.i(p, "days"), "PreferentialMoney", price - sale, "PreferentialList", null,
                "ProductImageMurl", image, "ProductImageSurl", image, "ProductPrice", price, "SalePrice", sale,
                "ProductSale", J.i(p, "travelNumber"), "Input_Dept", "D" + firstCity(c, p, "id"),
                "AvailabilityDate", "", "InterFlag", interFlag(c, p), "LabelList", labels,
                "ProductGrade", J.obj("Grade", J.i(p, "satisfaction"), "GradeDesc", J.i(p, "satisfaction") + "%满意"));
    }

    private static JsonObject element(Req r, Catalog c, JsonObject p) {
        String image = r.url(J.s(p, "image"));
        return J.obj("ProductID", J.i(p, "id"), "SeriesID", J.i(p, "id"), "SeriesName", J.s(p, "name"),
                "ProductName", J.s(p, "name"), "ProductSubName", J.s(p, "subTitle"), "ProductType", 99,
                "ProductSubType", 0, "ElementType", elementType(c, p), "ConfirmType", 0, "Is_Stock", true,
                "CityID", Integer.parseInt(firstCity(c, p, "id")), "CityName", firstCity(c, p, "name"),
                "ProductImageMurl", image, "ProductImageSurl", image, "ProductPrice", J.i(p, "price"),
                "SalePrice", J.i(p, "price"), "ProductSale", J.i(p, "travelNumber"), "InterFlag", interFlag(c, p),
                "Input_Dept", "D" + firstCity(c, p, "id"), "AvailabilityDate", "", "PreferentialMoney", 0);
    }

    private static JsonObject visa(Req r, Catalog c, JsonObject p) {
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        return J.obj("ProductID", J.i(p, "id"), "ProductName", J.s(p, "name"), "ProductType", 96,
                "ProductImage", r.url(J.s(p, "image")), "SalePrice", J.i(p, "price"), "ApplyData", "",
                "EntryCount", "单次", "NeedInterview", false, "PreBookDate", 7, "StayDay", "30天", "VisaArea", "",
                "VisaCountryID", dest == null ? 0 : J.i(dest, "id"), "VisaCountryName", dest == null ? "" : J.s(dest, "name"),
                "VisaTypeID", 1, "VisaTypeName", "旅游签证", "VisaValidDate", "90天");
    }

    // ---- detail and price calendar ----

    private static JsonObject detail(Req r, Catalog c, JsonObject p, int type) {
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        JsonArray dates = J.a(p, "dates");
        StringBuilder head = new StringBuilder();
        for (int i = 0; i < dates.size() && i < 3; i++) {
            head.append(i > 0 ? "," : "").append(dates.get(i).getAsString());
        }
        JsonArray features = new JsonArray();
        int n = 0;
        for (JsonElement l : J.a(p, "labels")) {
            features.add(J.obj("ID", ++n, "Element", l.getAsString(), "Description", J.s(p, "subTitle")));
        }
        JsonArray schedule = new JsonArray();
        for (int d = 1; d <= J.i(p, "days"); d++) {
            schedule.add(J.obj("BeginDay", d, "EndDay", d, "SpaceName", dest == null ? J.s(p, "name") : J.s(dest, "name"),
                    "Description", J.s(p, "subTitle")));
        }
        int price = J.i(p, "price");
        return J.obj("ProductID", J.i(p, "id"), "ProductNo", "P" + J.i(p, "id"), "ProductName", J.s(p, "name"),
                "ProductSubName", J.s(p, "subTitle"), "ProductType", type, "DiscountFLag", 0,
                "ProductFeature", features, "BookingPolicy", J.arr(J.obj("ID", 1, "Element", "预订须知",
                        "Description", "请在出发前3天完成预订")),
                "FreeTravelNotice", "", "InterFlag", interFlag(c, p), "ConfirmType", 0,
                "ProductDept", "D" + firstCity(c, p, "id"), "DepartDateStr", head.toString(), "Duration", J.i(p, "days"),
                "OriginalPrice", price, "ShowPrice", J.i(p, "discountPrice") > 0 ? J.i(p, "discountPrice") : price,
                "FeeInclude", J.arr(J.obj("ID", 1, "Element", "交通", "Description", "往返交通")),
                "FeeExclude", J.arr(J.obj("ID", 1, "Element", "个人消费", "Description", "行程外个人消费")),
                "SoldCount", J.i(p, "travelNumber"), "OtherInfo", type == 4 ? "自由行不含导游服务" : "", "ProductWebsiteDisplayUrl", "",
                "MinBookingNum", 1, "MaxBookingNum", 9,
                "DepartCityID", Integer.parseInt(firstCity(c, p, "id")), "DepartCityName", firstCity(c, p, "name"),
                "DestCityID", dest == null ? 0 : J.i(dest, "id"), "DestCityName", dest == null ? "" : J.s(dest, "name"),
                "ImageUrlList", J.arr(r.url(J.s(p, "image"))), "AirTicketList", new JsonArray(),
                "HotelList", new JsonArray(), "ScheduleList", schedule, "SpecialPremium", new JsonArray(),
                "EffectiveStartTime", dates.size() == 0 ? "" : msDate(dates.get(0).getAsString()),
                "EffectiveEndTime", dates.size() == 0 ? "" : msDate(dates.get(dates.size() - 1).getAsString()));
    }

    /** A local service (a single item): its per-day prices (PriceType 3) on its dates, with the places left. */
    private static JsonObject single(Req r, Catalog c, JsonObject p) {
        Map<String, JsonArray> byMonth = new java.util.TreeMap<>();
        JsonArray dates = J.a(p, "dates");
        for (int i = 0; i < dates.size(); i++) {
            LocalDate d = LocalDate.parse(dates.get(i).getAsString());
            int group = groupId(p, i);
            byMonth.computeIfAbsent(String.format("%04d-%02d", d.getYear(), d.getMonthValue()), k -> new JsonArray())
                    .add(J.obj("PriceID", group, "SalePrice", J.i(p, "price"), "MarketPrice", J.i(p, "price"),
                            "PriceStartDate", msDate(d.toString()), "PriceEndDate", msDate(d.toString()),
                            "SpareStock", Math.max(0, GROUP_SEATS - LegacyOrderRoutes.booked(group))));
        }
        JsonArray prices = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byMonth.entrySet()) {
            prices.add(J.obj("year", Integer.parseInt(e.getKey().substring(0, 4)), "month", Integer.parseInt(e.getKey().substring(5)),
                    "SalesItemViewList", e.getValue()));
        }
        StringBuilder head = new StringBuilder();
        for (int i = 0; i < dates.size() && i < 3; i++) {
            head.append(i > 0 ? "," : "").append(dates.get(i).getAsString());
        }
        return J.obj("ProductID", J.i(p, "id"), "ProductType", 99, "ProductSubType", elementType(c, p),
                "Title", J.s(p, "name"), "SubTitle", J.s(p, "subTitle"), "ImageList", J.arr(r.url(J.s(p, "image"))),
                "ProductDept", "D" + firstCity(c, p, "id"), "SalesNum", J.i(p, "travelNumber"), "OtherInfo", "",
                "OtherInfoTitle", "", "DepartDateStr", head.toString(), "PriceType", 3, "IsStock", true,
                "PriceUnits", "人", "PriceList", prices, "FeeDetail", "服务费用", "ShoppingInfo", "无购物",
                "Feature", J.s(p, "subTitle"), "SafetyInstruction", "");
    }

    /** The departure groups by month, each with its adult and child price and the seats left. */
    private static JsonArray months(JsonObject p, StubServer s) {
        Map<String, JsonArray> byMonth = new java.util.TreeMap<>();
        JsonArray dates = J.a(p, "dates");
        for (int i = 0; i < dates.size(); i++) {
            String day = dates.get(i).getAsString();
            LocalDate d = LocalDate.parse(day);
            int group = groupId(p, i);
            int stock = Math.max(0, GROUP_SEATS - LegacyOrderRoutes.booked(group));
            JsonArray prices = J.arr(
                    J.obj("PriceID", group * 10 + 1, "Price", J.i(p, "price"), "PriceType", 1, "PriceTypeText", "成人价", "Remark", "12周岁以上"),
                    J.obj("PriceID", group * 10 + 2, "Price", childPrice(p), "PriceType", 2, "PriceTypeText", "儿童价", "Remark", "2-12周岁"));
            byMonth.computeIfAbsent(String.format("%04d-%02d", d.getYear(), d.getMonthValue()), k -> new JsonArray())
                    .add(J.obj("GroupID", group, "Stock", stock, "DepartDate", msDate(day), "ShowPrice", J.i(p, "price"),
                            "ChildAirPrice", childPrice(p), "AirStock", stock, "HotelStock", stock, "RoomPrice", 0,
                            "ReserveDeadLine", msDate(d.minusDays(3).toString()), "Type", 0, "PriceDetailList", prices));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byMonth.entrySet()) {
            out.add(J.obj("year", Integer.parseInt(e.getKey().substring(0, 4)), "month", Integer.parseInt(e.getKey().substring(5)),
                    "SalesItemViewList", e.getValue()));
        }
        return out;
    }
}
