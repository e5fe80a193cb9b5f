// Part of the server stand-in (see StandInServer): the shop and the feedback questions, with the
// card payment page. Categories, products, coupons and question pools come from the "shop" key of the seed file;
// stock, wishes, purchases, used coupons and answers are kept in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <ul>
 * <li>GET CategoryProduct/app/{parentId} (no id: the root): the sub-categories {id, name, imageName,
 * isAnySubCategory}.</li>
 * <li>GET Product/App/ByCategory/{categoryId}, GET Product/App/{id}: products with their prices in every currency,
 * the stock left and isWished for the caller.</li>
 * <li>POST Wish {productId}, GET Wish, DELETE Wish/{productId}: the caller's wishes.</li>
 * <li>POST Purchase: checks the order (products, dimensions, sub-products, stock, free picks, phone, coupon,
 * delivery provider), prices it in the caller's currency (coupon percent off the products, then shipping, free from
 * the provider's minimum), takes the stock and keeps the purchase. Cash answers an empty redirectUrl; card answers
 * the payment page, GET /api/payment/{token} (outside the billing check), which stays unpaid, with no link to a
 * /success address, until a test calls {@link #setPaid(int)}.</li>
 * <li>GET Product/ByPurchase/{purchaseId}: a purchase's lines as bought; DELETE Purchase?purchaseId=: removes one of
 * the caller's purchases.</li>
 * <li>GET Coupon/{code}: {discountAmount} of a known, unexpired coupon the caller has not used.</li>
 * <li>GET Feedback/App/{type} (0 booking, 1 purchase): the question pools; POST Answer/Create: keeps the answers.</li>
 * </ul>
 */
public final class ShopApi {

    private final StandInServer mServer;
    private final JsonObject mShop;
    private final Map<Integer, JsonObject> mProducts = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> mWishes = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> mPurchases = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> mPurchaseLines = new ConcurrentHashMap<>();
    private final Map<String, Integer> mPayments = new ConcurrentHashMap<>();
    private final Set<Integer> mPaid = ConcurrentHashMap.newKeySet();
    private final Set<String> mUsedCoupons = ConcurrentHashMap.newKeySet();
    private final Map<Integer, List<JsonObject>> mAnswers = new ConcurrentHashMap<>();
    private int mLastPurchaseId;

    private ShopApi(StandInServer server) {
        mServer = server;
        mShop = server.seed().getAsJsonObject("shop");
        for (JsonElement product : mShop.getAsJsonArray("products")) {
            mProducts.put(product.getAsJsonObject().get("id").getAsInt(), product.getAsJsonObject().deepCopy());
        }
    }

    static void register(StandInServer server) {
        ShopApi api = new ShopApi(server);
        server.addArea(api);
        server.route("GET", "CategoryProduct/app", call -> api.categories(null));
        server.route("GET", "CategoryProduct/app/{parentId}", call ->
                api.categories(call.intParam("parentId", "ERROR_CATEGORY_ID_IS_INCORRECT")));
        server.route("GET", "Product/App/ByCategory/{categoryId}", call ->
                api.categoryProducts(call.intParam("categoryId", "ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT"), call.user()));
        server.route("GET", "Product/App/{id}", call ->
                api.product(api.known(call.intParam("id", "ERROR_PRODUCT_ID_IS_INCORRECT")), call.user()));
        server.route("POST", "Wish", call -> {
            int user = call.requireUser();
            api.wishes(user).add(api.known(number(call.jsonObject().get("productId"))));
            return new JsonObject();
        });
        server.route("GET", "Wish", call -> api.wishedProducts(call.requireUser()));
        server.route("DELETE", "Wish/{id}", call -> {
            int user = call.requireUser();
            api.wishes(user).remove(api.known(call.intParam("id", "ERROR_PRODUCT_ID_IS_INCORRECT")));
            return new JsonObject();
        });
        server.route("POST", "Purchase", api::purchase);
        server.route("GET", "Product/ByPurchase/{purchaseId}", call ->
                api.mPurchaseLines.get(api.ownPurchase(call, call.intParam("purchaseId", "ERROR_PURCHASE_ID_IS_INCORRECT"))));
        server.route("DELETE", "Purchase", call -> {
            String purchaseId = call.query("purchaseId");
            int id = api.ownPurchase(call, purchaseId != null && purchaseId.matches("\\d{1,9}")
                    ? Integer.parseInt(purchaseId) : -1);
            synchronized (api) {
                api.mPurchases.remove(id);
                api.mPurchaseLines.remove(id);
            }
            return new JsonObject();
        });
        server.route("GET", "Coupon/{couponCode}", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("discountAmount", api.coupon(call.param("couponCode"), call.user()));
            return answer;
        });
        server.route("GET", "Feedback/App/{type}", call -> {
            call.requireUser();
            return api.questions(call.intParam("type", "The question type is 0 or 1"));
        });
        server.route("POST", "Answer/Create", call -> {
            int user = call.requireUser();
            for (JsonElement answer : call.jsonObject().getAsJsonArray("questionAnswerBodies")) {
                api.answers(user).add(answer.getAsJsonObject());
            }
            return new JsonObject();
        });
        server.rawRoute("GET", "/api/payment/{token}", call -> api.paymentPage(call, false));
        server.rawRoute("GET", "/api/payment/{token}/success", call -> api.paymentPage(call, true));
    }

    /** The payment of a card purchase goes through: its page now links to /success. */
    public void setPaid(int purchaseId) {
        mPaid.add(purchaseId);
    }

    /** The user's purchases, oldest first, in the app's PurchaseModel shape. */
    public synchronized List<JsonObject> purchases(int userId) {
        List<JsonObject> purchases = new ArrayList<>();
        for (JsonObject purchase : mPurchases.values()) {
            if (purchase.get("userId").getAsInt() == userId) {
                JsonObject model = purchase.deepCopy();
                model.remove("userId");
                purchases.add(model);
            }
        }
        return purchases;
    }

    /** The ids of the products the user wishes for. */
    public Set<Integer> wishes(int userId) {
        return mWishes.computeIfAbsent(userId, id -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /** The answers {answer, questionId, clientId} the user sent, in order. */
    public List<JsonObject> answers(int userId) {
        return mAnswers.computeIfAbsent(userId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The stock left of a product (the sum of its dimensions' when it has any). */
    public synchronized int stock(int productId) {
        JsonObject product = mProducts.get(productId);
        if (!has(product, "dimensions")) {
            return product.get("quantity").getAsInt();
        }
        int stock = 0;
        for (JsonElement dimension : product.getAsJsonArray("dimensions")) {
            stock += dimension.getAsJsonObject().get("quantity").getAsInt();
        }
        return stock;
    }

    private JsonArray categories(Integer parentId) {
        JsonArray all = mShop.getAsJsonArray("categories");
        if (parentId != null && find(all, parentId) == null) {
            throw new ApiError(404, "ERROR_CATEGORY_ID_IS_INCORRECT");
        }
        JsonArray categories = new JsonArray();
        for (JsonElement element : all) {
            JsonObject category = element.getAsJsonObject();
            if (parentId == null ? !has(category, "parentId") : has(category, "parentId")
                    && category.get("parentId").getAsInt() == parentId) {
                JsonObject model = new JsonObject();
                model.add("id", category.get("id"));
                model.add("name", category.get("name"));
                model.add("imageName", category.get("imageName"));
                boolean anySub = false;
                for (JsonElement other : all) {
                    anySub |= has(other.getAsJsonObject(), "parentId")
                            && other.getAsJsonObject().get("parentId").getAsInt() == category.get("id").getAsInt();
                }
                model.addProperty("isAnySubCategory", anySub);
                categories.add(model);
            }
        }
        return categories;
    }

    private synchronized JsonArray categoryProducts(int categoryId, Integer user) {
        if (find(mShop.getAsJsonArray("categories"), categoryId) == null) {
            throw new ApiError(404, "ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT");
        }
        JsonArray products = new JsonArray();
        for (JsonObject product : mProducts.values()) {
            if (product.get("categoryId").getAsInt() == categoryId) {
                products.add(product(product.get("id").getAsInt(), user));
            }
        }
        return products;
    }

    private synchronized JsonArray wishedProducts(int user) {
        JsonArray products = new JsonArray();
        synchronized (wishes(user)) {
            for (int id : wishes(user)) {
                products.add(product(id, user));
            }
        }
        return products;
    }

    /** A product as the app reads it: every list present, isAnySubProduct and isWished derived. */
    private synchronized JsonObject product(int id, Integer user) {
        JsonObject product = mProducts.get(id).deepCopy();
        product.remove("categoryId");
        for (String list : new String[]{"prices", "files", "categorySubProducts", "subProducts", "dimensions"}) {
            if (!product.has(list)) {
                product.add(list, new JsonArray());
            }
        }
        product.addProperty("isAnySubProduct", product.getAsJsonArray("subProducts").size() > 0
                || product.getAsJsonArray("categorySubProducts").size() > 0);
        product.addProperty("isWished", user != null && wishes(user).contains(id));
        return product;
    }

    private Object purchase(Call call) throws Exception {
        int user = call.requireUser();
        JsonObject account = mServer.area(AccountApi.class).account(user);
        JsonObject request = call.jsonObject();
        if (string(account.get("phoneNumber")) == null) {
            throw new ApiError(400, "ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED");
        }
        int currencyId = account.getAsJsonObject("settings").get("currencyId").getAsInt();
        JsonObject currency = find(mServer.seed().getAsJsonObject("appConfig").getAsJsonArray("currencies"), currencyId);
        if (currency == null) {
            throw new ApiError(400, "ERROR_CURRENCY_ID_IS_INCORRECT");
        }
        JsonArray orderProducts = request.getAsJsonArray("orderProducts");
        if (orderProducts == null || orderProducts.size() == 0) {
            throw new ApiError(400, "ERROR_PRODUCT_QUANTITY_IS_INCORRECT");
        }
        synchronized (this) {
            List<JsonObject> lines = new ArrayList<>();
            Map<JsonObject, Integer> taken = new LinkedHashMap<>();
            double productsPrice = 0;
            for (JsonElement element : orderProducts) {
                JsonObject line = line(element.getAsJsonObject(), currencyId, currency, taken);
                productsPrice += line.get("price").getAsDouble();
                for (JsonElement sub : line.getAsJsonArray("subProducts")) {
                    productsPrice += sub.getAsJsonObject().get("price").getAsDouble();
                }
                lines.add(line);
            }
            int discount = 0;
            String couponCode = string(request.get("couponCode"));
            if (couponCode != null) {
                discount = coupon(couponCode, user);
            }
            double price = productsPrice - productsPrice / 100 * discount + shipping(request, currencyId, productsPrice);
            for (Map.Entry<JsonObject, Integer> stock : taken.entrySet()) {
                stock.getKey().addProperty("quantity", stock.getKey().get("quantity").getAsInt() - stock.getValue());
            }
            if (couponCode != null) {
                mUsedCoupons.add(user + "/" + couponCode.trim().toLowerCase());
            }
            int id = ++mLastPurchaseId;
            JsonObject purchase = new JsonObject();
            purchase.addProperty("id", id);
            purchase.addProperty("userId", user);
            purchase.addProperty("orderedTime", System.currentTimeMillis());
            purchase.addProperty("price", price);
            purchase.add("currency", currency);
            purchase.addProperty("status", 0);
            purchase.addProperty("isAbleToDelete", true);
            mPurchases.put(id, purchase);
            mPurchaseLines.put(id, lines);
            JsonObject answer = new JsonObject();
            if (number(request.get("paymentType")) == 0) {
                String token = UUID.randomUUID().toString();
                mPayments.put(token, id);
                answer.addProperty("redirectUrl", mServer.url() + "/api/payment/" + token);
            } else {
                answer.addProperty("redirectUrl", "");
            }
            return answer;
        }
    }

    /**
     * One ordered product as bought: its price (discounted, times the amount) and sub-products (paid units times
     * the amount) in the currency. The stock it takes is added to taken.
     */
    private JsonObject line(JsonObject order, int currencyId, JsonObject currency, Map<JsonObject, Integer> taken) {
        JsonObject product = mProducts.get(known(number(order.get("productId"))));
        int amount = (int) number(order.get("amount"));
        JsonObject priced = product;
        JsonObject stock = product;
        if (has(order, "dimensionId")) {
            stock = priced = find(product.getAsJsonArray("dimensions"), (int) number(order.get("dimensionId")));
            if (priced == null) {
                throw new ApiError(400, "ERROR_PRODUCT_ID_IS_INCORRECT");
            }
        } else if (has(product, "dimensions")) {
            throw new ApiError(400, "ERROR_PRODUCT_ID_IS_INCORRECT");
        }
        int left = stock.get("quantity").getAsInt() - taken.getOrDefault(stock, 0);
        if (amount < 1 || amount > left) {
            throw new ApiError(400, "ERROR_PRODUCT_QUANTITY_IS_INCORRECT");
        }
        taken.merge(stock, amount, Integer::sum);
        double unitPrice = price(priced, currencyId);
        if (priced.has("isDiscount") && priced.get("isDiscount").getAsBoolean()) {
            unitPrice -= unitPrice / 100 * priced.get("discount").getAsDouble();
        }
        JsonObject line = product(product.get("id").getAsInt(), null);
        line.remove("dimensions");
        line.addProperty("price", unitPrice * amount);
        line.add("currencySymbol", currency.get("symbol"));
        line.addProperty("amount", amount);
        if (priced != product) {
            line.add("dimensionName", priced.get("name"));
        }
        JsonArray subProducts = new JsonArray();
        for (JsonElement element : order.has("subProducts") ? order.getAsJsonArray("subProducts") : new JsonArray()) {
            JsonObject picked = element.getAsJsonObject();
            int subId = (int) number(picked.get("subProductId"));
            int paid = (int) number(picked.get("amount"));
            int free = has(picked, "numberOfFree") ? picked.get("numberOfFree").getAsInt() : 0;
            JsonObject subProduct = find(line.getAsJsonArray("subProducts"), subId);
            int allowedFree = 0;
            for (JsonElement category : line.getAsJsonArray("categorySubProducts")) {
                JsonObject inCategory = find(category.getAsJsonObject().getAsJsonArray("subProducts"), subId);
                if (inCategory != null) {
                    subProduct = inCategory;
                    allowedFree = category.getAsJsonObject().get("numberOfFree").getAsInt();
                }
            }
            if (subProduct == null) {
                throw new ApiError(400, "ERROR_SUB_PRODUCT_ID_IS_INCORRECT");
            }
            if (paid < 0 || free < 0 || paid + free == 0 || free > allowedFree) {
                throw new ApiError(400, "ERROR_PRODUCT_QUANTITY_IS_INCORRECT");
            }
            JsonObject bought = subProduct.deepCopy();
            bought.addProperty("price", price(subProduct, currencyId) * paid * amount);
            bought.add("currencySymbol", currency.get("symbol"));
            bought.addProperty("amount", paid + free);
            subProducts.add(bought);
        }
        line.add("subProducts", subProducts);
        return line;
    }

    /** Pick-up is free; delivery costs the provider's price, nothing from its minimum when that is enabled. */
    private double shipping(JsonObject request, int currencyId, double productsPrice) {
        JsonObject delivery = request.getAsJsonObject("delivery");
        if (delivery == null || number(delivery.get("type")) != 0) {
            return 0;
        }
        JsonObject provider = find(mServer.seed().getAsJsonObject("appConfig").getAsJsonArray("deliveryProviders"),
                has(delivery, "shipmentProviderId") ? (int) number(delivery.get("shipmentProviderId")) : -1);
        if (provider == null) {
            throw new ApiError(400, "ERROR_SHIPMENT_PROVIDER_ID_IS_INCORRECT");
        }
        for (JsonElement element : provider.getAsJsonArray("shipmentPrices")) {
            JsonObject shipment = element.getAsJsonObject();
            if (shipment.get("currencyId").getAsInt() == currencyId) {
                boolean free = provider.get("isMinimumPriceEnabled").getAsBoolean()
                        && productsPrice >= shipment.get("minimumPriceForFreeShipping").getAsDouble();
                return free ? 0 : shipment.get("value").getAsDouble();
            }
        }
        return 0;
    }

    /** The percent of a coupon, checked: known, not expired, not used by the caller. */
    private int coupon(String code, Integer user) {
        String trimmed = code == null ? "" : code.trim();
        for (JsonElement element : mShop.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("code").getAsString().equalsIgnoreCase(trimmed)) {
                if (has(coupon, "expiresOn") && coupon.get("expiresOn").getAsLong() < System.currentTimeMillis()) {
                    throw new ApiError(400, "ERROR_COUPON_IS_EXPIRED");
                }
                if (user != null && mUsedCoupons.contains(user + "/" + trimmed.toLowerCase())) {
                    throw new ApiError(400, "ERROR_COUPON_HAS_BEEN_USED");
                }
                return coupon.get("discountAmount").getAsInt();
            }
        }
        throw new ApiError(400, "ERROR_COUPON_CODE_IS_INVALID");
    }

    private JsonArray questions(int type) {
        JsonArray pools = new JsonArray();
        for (JsonElement element : mShop.getAsJsonArray("feedback")) {
            if (element.getAsJsonObject().get("type").getAsInt() == type) {
                JsonObject pool = element.getAsJsonObject().deepCopy();
                pool.remove("type");
                // An emoji's picture is on this stand-in's media host, named by its full URL.
                for (JsonElement question : pool.getAsJsonArray("emojiQuestions")) {
                    for (JsonElement variant : question.getAsJsonObject().getAsJsonArray("variants")) {
                        JsonObject emoji = variant.getAsJsonObject();
                        emoji.addProperty("url", mServer.url() + "/api/uploads/images/" + emoji.remove("imageName").getAsString());
                    }
                }
                pools.add(pool);
            }
        }
        return pools;
    }

    /** The payment page of a card purchase: unpaid, or paid with its link to /success. */
    private Reply paymentPage(Call call, boolean success) {
        Integer id = mPayments.get(call.param("token"));
        JsonObject purchase;
        synchronized (this) {
            purchase = id == null ? null : mPurchases.get(id);
        }
        if (purchase == null) {
            throw new ApiError(404, "ERROR_PURCHASE_ID_IS_INCORRECT");
        }
        String amount = purchase.getAsJsonObject("currency").get("symbol").getAsString()
                + String.format("%.2f", purchase.get("price").getAsDouble());
        String body;
        if (!mPaid.contains(id)) {
            body = "<p>Order " + id + ", " + amount + ": not paid.</p>";
        } else if (success) {
            body = "<p>Order " + id + ", " + amount + ": paid. Thank you.</p>";
        } else {
            body = "<p>Order " + id + ", " + amount + ": paid.</p><a id=\"done\" href=\"/api/payment/"
                    + call.param("token") + "/success\">Back to the shop</a>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                + body + "</body></html>";
        return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8))
                .header("Cache-Control", "no-store");
    }

    /** The caller's purchase of that id; another's or an unknown one answers 404. */
    private synchronized int ownPurchase(Call call, int id) {
        int user = call.requireUser();
        JsonObject purchase = mPurchases.get(id);
        if (purchase == null || purchase.get("userId").getAsInt() != user) {
            throw new ApiError(404, "ERROR_PURCHASE_ID_IS_INCORRECT");
        }
        return id;
    }

    /** The id of a product of the catalog; anything else answers 404. */
    private int known(long id) {
        if (!mProducts.containsKey((int) id)) {
            throw new ApiError(404, "ERROR_PRODUCT_ID_IS_INCORRECT");
        }
        return (int) id;
    }

    private static double price(JsonObject priced, int currencyId) {
        JsonObject price = null;
        for (JsonElement element : priced.getAsJsonArray("prices")) {
            if (element.getAsJsonObject().get("currencyId").getAsInt() == currencyId) {
                price = element.getAsJsonObject();
            }
        }
        if (price == null) {
            throw new ApiError(400, "ERROR_CURRENCY_ID_IS_INCORRECT");
        }
        return price.get("value").getAsDouble();
    }

    private static JsonObject find(JsonArray array, int id) {
        for (JsonElement element : array == null ? new JsonArray() : array) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && !(value.isJsonArray() && value.getAsJsonArray().size() == 0);
    }

    /** A number sent as a number or a string; anything else answers 400. */
    private static long number(JsonElement value) {
        try {
            return value.getAsLong();
        } catch (RuntimeException e) {
            throw new ApiError(400, "A number is missing or malformed");
        }
    }

    private static String string(JsonElement value) {
        return value == null || value.isJsonNull() || value.getAsString().trim().isEmpty() ? null : value.getAsString();
    }
}
