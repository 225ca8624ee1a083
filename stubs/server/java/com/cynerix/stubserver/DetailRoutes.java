// Stand-in web API (test-time server, not part of the app): the group tour product detail screen.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Product detail (Group/GetProductDetails), its journey with the departure dates
 * (GetProductJourneyDetails), price calendar (Select_GroupProductPriceCalendar_ByProductID),
 * reviews, preferential list and recommended products, and the favourite check, all computed
 * from the catalogue product named by the request's ProductID. Field names as
 * GroupProductDetailInfoVo, GroupProductDetailCalendarPriceVo, GroupProductDetailReviewVo,
 * GroupProductDetailDiscountListVo and GroupProductDetailRecommendListVo read them.
 */
final class DetailRoutes {

    private DetailRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Group/GetProductDetails", r -> J.ok(detail(r, c, product(r, c))));
        s.route("Group/GetProductJourneyDetails", r -> J.ok(J.arr(journey(c, product(r, c)))));
        s.route("Group/Select_GroupProductPriceCalendar_ByProductID", r -> J.ok(calendar(c, s.members, product(r, c))));
        s.route("Group/Select_GroupProductPriceCalendar", r -> J.ok(groups(product(r, c))));
        s.route("Group/Select_Review_ByProductID", r -> review(c, product(r, c)));
        s.route("Group/Select_ProductPreferential_List_ByProductID", r -> preferential(product(r, c)));
        s.route("Group/Select_RecommendProduct_List", r -> recommend(r, c));
        s.route("UserCollection/CheckUserCollection", r -> {
            MemberStore.Member mem = s.members.byId(r.first("MemberId", "MemberID"));
            JsonArray refs = r.json == null ? null : r.json.getAsJsonArray("ProductReqViewList");
            if (mem == null || refs == null || refs.size() == 0) {
                return J.ok(false);
            }
            return J.ok(s.members.isFavourite(mem.memberId, refs.get(0).getAsJsonObject().get("ProductId").getAsInt()));
        });
    }

    /** The product's reviews (the catalogue's); its satisfaction gives the score and the good rate. */
    static JsonObject review(Catalog c, JsonObject p) {
        JsonArray list = reviews(c, p);
        return J.ok(J.obj("TotalCount", list.size(), "Score", String.format("%.1f", J.i(p, "satisfaction") / 20.0),
                "GoodRate", J.i(p, "satisfaction"), "FirstReview", list.size() == 0 ? null : list.get(0), "ReviewList", list));
    }

    /** The catalogue's reviews of one product, newest first as the catalogue lists them. */
    static JsonArray reviews(Catalog c, JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject v : c.list("reviews")) {
            if (J.i(v, "productId") == J.i(p, "id")) {
                out.add(J.obj("CustomerName", J.s(v, "customer"), "CustomerId", J.s(v, "customer"), "MemberLevel", 1,
                        "StarNum", J.i(v, "star"), "EvaluateTime", J.s(v, "date") + "T00:00:00", "LabelName", J.s(v, "label"),
                        "Content", J.s(v, "content"), "TravelEvaluation", J.s(v, "content"), "IsAnonymous", 0));
            }
        }
        return out;
    }

    /** The product's one preferential: its discountPrice off the price for each adult. */
    static JsonObject preferential(JsonObject p) {
        JsonArray out = new JsonArray();
        int off = J.i(p, "discountPrice") > 0 ? J.i(p, "price") - J.i(p, "discountPrice") : 0;
        if (off > 0) {
            out.add(J.obj("PreTypeId", 1, "PreTypeName", "立减", "PreName", "立减优惠", "IsShare", false, "PreDescription", "每位成人立减" + off + "元",
                    "PreStartDate", java.time.LocalDate.now() + "T00:00:00",
                    "PreEndDate", J.a(p, "dates").get(J.a(p, "dates").size() - 1).getAsString() + "T00:00:00", "Useable", 1, "PreAmount", off, "QuotaBalance", 0,
                    "IsShowQuotaBalance", false, "FullRemind", "", "OrderSource", J.arr("3")));
        }
        return J.ok(out);
    }

    static JsonObject product(Req r, Catalog c) throws J.Fail {
        int id = r.firstInt(0, "ProductID", "ProductId", "productId");
        JsonObject p = c.product(id);
        if (p == null) {
            throw new J.Fail(1, "产品不存在");
        }
        return p;
    }

    static JsonObject detail(Req r, Catalog c, JsonObject p) {
        int id = J.i(p, "id");
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        JsonArray pictures = J.arr(J.obj("PicID", id, "PicName", J.s(p, "name"), "Title", J.s(p, "name"), "Detail", "",
                "PicSource", "", "PicUrl", r.url(J.s(p, "image")), "PicUrlList", J.arr(r.url(J.s(p, "image")))));
        return J.obj(
                "ProductID", id,
                "ProductNo", "P" + id,
                "MainTitle", J.s(p, "name"),
                "SubTitle", J.s(p, "subTitle"),
                "ProductStatus", 30,
                "ProductType", c.typeCode(J.s(p, "type")),
                "ProductTypeName", DestinationRoutes.label(J.s(p, "type")),
                "ProductSubType", 0,
                "DepartCity", city == null ? 0 : J.i(city, "id"),
                "DepartCityText", city == null ? "" : J.s(city, "name"),
                "ReturnCity", city == null ? 0 : J.i(city, "id"),
                "ReturnCityText", city == null ? "" : J.s(city, "name"),
                "DestinationCity", dest == null ? 0 : J.i(dest, "id"),
                "DestinationCityText", dest == null ? "" : J.s(dest, "name"),
                "InterFlag", dest != null && J.b(dest, "domestic") ? 0 : 1,
                "Duration", J.i(p, "days"),
                "DurationList", J.arr(J.i(p, "days")),
                "SaleStat", J.i(p, "travelNumber"),
                "ProductGrade", J.i(p, "satisfaction") / 20.0,
                "IsZiying", false,
                "ServiceTel", city == null ? "" : J.s(city, "phone"),
                "ProductMark", Views.labels(p),
                "PictureList", pictures,
                "ProductVideoUrlList", new JsonArray(),
                "JourneyList", J.arr(journey(c, p)),
                "BZLabelList", new JsonArray(),
                "ManagerRecommend", new JsonArray());
    }

    /** One journey: a day per product day with the day's meals, the departure dates with the product's price. */
    private static JsonObject journey(Catalog c, JsonObject p) {
        int id = J.i(p, "id");
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        JsonArray days = new JsonArray();
        JsonArray meals = J.a(p, "meals");
        for (int d = 1; d <= J.i(p, "days"); d++) {
            JsonObject meal = d <= meals.size() ? meals.get(d - 1).getAsJsonObject() : new JsonObject();
            days.add(J.obj("DayNo", d, "JourneyID", id, "NightNum", d < J.i(p, "days") ? 1 : 0,
                    "JourneyTitle", dest == null ? J.s(p, "subTitle") : J.s(dest, "name"), "JourneyDesc", J.s(p, "subTitle"),
                    "BreakfastInfo", J.s(meal, "breakfast"), "LunchInfo", J.s(meal, "lunch"), "DinnerInfo", J.s(meal, "dinner")));
        }
        JsonArray dates = new JsonArray();
        for (JsonElement e : J.a(p, "dates")) {
            dates.add(J.obj("DepartDate", e.getAsString() + "T00:00:00", "DepartDateStr", e.getAsString(),
                    "DatePrice", J.i(p, "price"), "IsCompleteGroup", false, "SurplusStock", 10));
        }
        JsonObject texts = c.object("productTexts");
        JsonObject productText = J.obj("FeeContain", elements(texts, "feeContain"), "FeeNotContain", elements(texts, "feeNotContain"),
                "OwnExpense", elements(texts, "ownExpense"), "ShoppingInfo", elements(texts, "shoppingInfo"),
                "BookingPolicy", elements(texts, "bookingPolicy"), "Termination", J.s(texts, "termination"));
        boolean abroad = dest != null && !J.b(dest, "domestic");
        return J.obj("JourneyId", id, "JourneyCode", "J" + id, "Title", J.s(p, "name"), "IsDefault", true,
                "Duration", J.i(p, "days"), "MinSalePrice", J.i(p, "price"),
                "ProductJourneyList", days, "JourneyDepartDateList", dates, "ProductText", productText,
                "FeeContain", elements(texts, "feeContain"), "FeeNotContain", elements(texts, "feeNotContain"),
                "BookingNotice", notice(texts, false), "Attention", notice(texts, true), "VisaInfo", abroad ? visas(c, p, dest) : null);
    }

    /**
     * The booking notes as one text, a line each: the safety notes (安全提示, the local-play detail's
     * attention) or the others (its booking notice); the detail shows its notice row only with both.
     */
    private static String notice(JsonObject texts, boolean safety) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : J.a(texts, "bookingPolicy")) {
            JsonObject t = e.getAsJsonObject();
            if ("安全提示".equals(J.s(t, "element")) != safety) {
                continue;
            }
            out.append(out.length() == 0 ? "" : "<br/>").append(J.s(t, "element")).append("：").append(J.s(t, "desc"));
        }
        return out.toString();
    }

    /** The catalogue's product texts of one kind (fees, own expense, shopping, booking notes) as {ElementId, Element, Desc}. */
    private static JsonArray elements(JsonObject texts, String kind) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : J.a(texts, kind)) {
            JsonObject t = e.getAsJsonObject();
            out.add(J.obj("ElementId", ++n, "Element", J.s(t, "element"), "Desc", J.s(t, "desc")));
        }
        return out;
    }

    /**
     * The tourist visas the journey needs: one for each country of a tour through several
     * (the catalogue's tourVisaCountries by product id), else the destination's.
     */
    private static JsonObject visas(Catalog c, JsonObject p, JsonObject dest) {
        JsonArray list = new JsonArray();
        JsonElement countries = c.object("tourVisaCountries").get(String.valueOf(J.i(p, "id")));
        if (countries == null) {
            list.add(visa(c, J.i(dest, "id"), J.s(dest, "name")));
        } else {
            int n = 0;
            for (JsonElement country : countries.getAsJsonArray()) {
                list.add(visa(c, J.i(dest, "id") * 10 + (++n), country.getAsString()));
            }
        }
        return J.obj("VisaNotices", "请在出发前按所需材料准备签证", "CYTSVisaNotices", "", "LstVisaInfo", list);
    }

    /** A country's tourist visa: the catalogue's materials for each kind of applicant. */
    private static JsonObject visa(Catalog c, int visaId, String countryName) {
        String name = countryName + "旅游签证";
        JsonArray personTypes = new JsonArray();
        int type = 0;
        int detail = 0;
        for (JsonObject m : c.list("visaMaterials")) {
            type++;
            JsonArray contents = new JsonArray();
            for (JsonElement e : J.a(m, "items")) {
                JsonObject item = e.getAsJsonObject();
                contents.add(J.obj("DetailID", ++detail, "Fid", type, "DetailTitle", J.s(item, "title"),
                        "DetailContent", J.s(item, "content")));
            }
            personTypes.add(J.obj("VisaPersonTypeDTO", J.obj("Fid", type, "PersonTypeId", type, "PersonType", type,
                    "PersonTypeName", J.s(m, "personType"), "VisaId", visaId), "VisaDetailContentDTOList", contents));
        }
        JsonObject country = J.obj("CountryId", visaId, "CountryName", countryName, "VisaId", visaId, "VisaName", name,
                "VisaTypeID", 1, "VisaTypeName", "旅游签证", "Visa_City", 1, "Visa_CityName", "北京");
        return J.obj("VisaID", visaId, "VisaName", name, "VisaDetailInfoList", J.arr(
                J.obj("VisaCountryView", country, "VisaPersonTypeView", personTypes)));
    }

    /**
     * The departure dates grouped by month, each at the product's price; the lowest price first.
     * A day with no seat left has no price (BookingRoutes.spare).
     */
    private static JsonObject calendar(Catalog c, MemberStore members, JsonObject p) {
        Map<String, JsonArray> months = new LinkedHashMap<>();
        Map<String, JsonArray> monthDays = new LinkedHashMap<>();
        List<String> dates = new ArrayList<>();
        int index = -1;
        for (JsonElement e : J.a(p, "dates")) {
            String date = e.getAsString();
            int stock = BookingRoutes.spare(c, members, p, ++index);
            if (stock == 0) {
                continue;
            }
            dates.add(date);
            String month = date.substring(0, 7);
            months.computeIfAbsent(month, k -> new JsonArray()).add(J.obj("DepartDate", date + "T00:00:00",
                    "ShowPrice", J.i(p, "price"), "TotalStock", stock, "FreeTourType", 2, "GroupPriceViewList", J.arr(
                            J.obj("GroupID", J.i(p, "id") + "-" + date, "JourneyID", J.i(p, "id"), "JourneyCode", "J" + J.i(p, "id"),
                                    "DepartDate", date + "T00:00:00", "ShowPrice", J.i(p, "price"), "GroupStock", stock, "FreeTourType", 2))));
            monthDays.computeIfAbsent(month, k -> new JsonArray()).add(J.obj("DepartDate", date + "T00:00:00",
                    "ShowPrice", J.i(p, "price"), "TotalStock", stock));
        }
        JsonArray calendar = new JsonArray();
        JsonArray monthCalendar = new JsonArray();
        boolean first = true;
        for (String month : months.keySet()) {
            int y = Integer.parseInt(month.substring(0, 4));
            int m = Integer.parseInt(month.substring(5, 7));
            calendar.add(J.obj("CurrentYear", y, "CurrentMonth", m, "IsCurrentShow", first, "DatePriceViewList", months.get(month)));
            monthCalendar.add(J.obj("CurrentYear", y, "CurrentMonth", m, "IsCurrentShow", first, "DayPriceCalendarList", monthDays.get(month)));
            first = false;
        }
        return J.obj("MinPrice", J.i(p, "price"), "MinPriceDepartDate", dates.isEmpty() ? "" : dates.get(0) + "T00:00:00",
                "ShowPriceDesc", "起", "GroupPriceCalendarList", calendar,
                "GroupPriceJourneyList", J.arr(J.obj("JourneyID", J.i(p, "id"), "JourneyCode", "J" + J.i(p, "id"), "JourneyDesc", J.s(p, "name"))),
                "MonthPriceCalendarList", monthCalendar);
    }

    /** The product's departure groups, one a date, as GroupProductDetailPriceCalendar reads them. */
    private static JsonArray groups(JsonObject p) {
        JsonArray out = new JsonArray();
        int id = J.i(p, "id");
        int n = 0;
        for (JsonElement e : J.a(p, "dates")) {
            String date = e.getAsString() + "T00:00:00";
            out.add(J.obj("GroupID", id * 100 + (++n), "GroupNo", "G" + id + "-" + n, "JourneyID", id, "JourneyCode", "J" + id,
                    "JourneyDesc", J.s(p, "name"), "DepartDate", date, "BookingDeadline", date, "ShowPrice", J.i(p, "price"),
                    "AdultAgentPrice", J.i(p, "price"), "AgentShowPrice", J.i(p, "price"), "FreeTourType", 0,
                    "GroupStock", 10, "SparePax", 10, "LineupCount", 0, "HolderUnpaidCount", 0, "IsCompleteGroup", false,
                    "PriceList", J.arr(J.i(p, "price"))));
        }
        return out;
    }

    /** Other products of the same type from the same departure city, the same destination first. */
    private static JsonObject recommend(Req r, Catalog c) throws J.Fail {
        JsonObject p = product(r, c);
        JsonObject city = HomeRoutes.city(r, c, "DepartCityID");
        int type = r.integer("ProductType", c.typeCode(J.s(p, "type")));
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject q : c.productsFrom(city)) {
            if (J.i(q, "id") == J.i(p, "id") || c.typeCode(J.s(q, "type")) != type) {
                continue;
            }
            (J.i(q, "destinationId") == J.i(p, "destinationId") ? same : other).add(q);
        }
        same.addAll(other);
        JsonArray out = new JsonArray();
        for (JsonObject q : same.subList(0, Math.min(same.size(), r.integer("TakeCount", 4)))) {
            int id = J.i(q, "id");
            JsonObject dest = c.destination(J.i(q, "destinationId"));
            out.add(J.obj("ProductID", id, "ProductName", J.s(q, "name"), "ProductSubName", J.s(q, "subTitle"),
                    "ProductImageUrl", r.url(J.s(q, "image")), "ProductType", c.typeCode(J.s(q, "type")),
                    "SalePrice", J.i(q, "price"), "ProductGrade", J.i(q, "satisfaction") / 20,
                    "InterFlag", dest != null && J.b(dest, "domestic") ? 0 : 1, "ProductUrl", Views.wapUrl(r, id),
                    "SpecialType", 0, "DepartCityText", city == null ? "" : J.s(city, "name")));
        }
        if (out.size() == 0) {
            throw new J.Fail(1, "没有推荐产品");
        }
        return J.ok(out);
    }
}
