package com.velritia.stub.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.find;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;
import static com.velritia.stub.StubServer.page;
import static com.velritia.stub.StubServer.requireUser;

/**
 * The stand-in server's answers for balance and withdrawal: balance history, withdraw
 * methods, banks, bank cards, withdrawals with an SMS code, their records and the agreement PDF
 * (the ID photos go through MeRoutes' upload). Store: withdraw {config, methods, balance_types,
 * banks, balance_records, cards, records, sms_codes {mobile: code}}; a withdrawal lowers the
 * user's balance.
 */
public class WithdrawRoutes implements StubServer.Routes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The last withdrawal SMS code sent to this number and not yet used; or null. */
    public static String lastCode(String mobile) {
        StubServer server = StubServer.instance();
        synchronized (server.store()) {
            return map(withdraw(server.store()), "sms_codes").getString(mobile);
        }
    }

    /** Pays the amount into the user's balance, as a settled tweeter commission would (type 1). */
    public static void credit(String mobile, String amount) {
        StubServer server = StubServer.instance();
        synchronized (server.store()) {
            JSONObject user = find(list(server.store(), "users"), "mobile", mobile);
            user.put("balance", new BigDecimal(user.getString("balance")).add(new BigDecimal(amount)).toPlainString());
            list(withdraw(server.store()), "balance_records").add(change(user, "推客佣金", amount, "1"));
        }
    }

    /** The bank refuses the user's latest withdrawal: it is marked failed with the reason and paid back. */
    public static void reject(String mobile, String reason) {
        StubServer server = StubServer.instance();
        synchronized (server.store()) {
            JSONObject user = find(list(server.store(), "users"), "mobile", mobile);
            JSONObject record = (JSONObject) newestFirst(list(withdraw(server.store()), "records"), user).get(0);
            record.put("status", "2");
            record.put("status_faild_msg", reason);
            String amount = record.getString("amount");
            user.put("balance", new BigDecimal(user.getString("balance")).add(new BigDecimal(amount)).toPlainString());
            list(withdraw(server.store()), "balance_records").add(change(user, "提现退回", amount, "30"));
        }
    }

    @Override
    public void register(StubServer s) {
        s.seed("seed-withdraw.json");
        s.get("/api/balance/types", req -> ok(data(list(withdraw(req.store), "balance_types"))));
        s.get("/api/balance/list", WithdrawRoutes::balanceList);
        s.get("/api/withdraw/methods", req -> ok(list(withdraw(req.store), "methods")));
        s.get("/api/bank/list", req -> {
            JSONObject data = new JSONObject();
            data.put("bank", list(withdraw(req.store), "banks"));
            return ok(data);
        });
        s.get("/api/bank-card/list", WithdrawRoutes::cardList);
        s.post("/api/bank-card/add", req -> saveCard(req, null));
        s.post("/api/bank-card/modify", req -> {
            JSONObject card = ownCard(req, req.param("id"));
            return card == null ? fail(30004, "银行卡不存在") : saveCard(req, card);
        });
        s.get("/api/bank-card/{id}/delete", WithdrawRoutes::deleteCard);
        s.post("/api/withdraw/sms-code", req -> {
            requireUser(req);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            map(withdraw(req.store), "sms_codes").put(req.param("mobile", ""), code);
            // The code is not texted to the phone, as a real SMS service would do; it is only
            // printed to standard output and kept in sms_codes, which is where lastCode reads it
            // back.
            System.out.println("[sms] " + req.param("mobile") + " withdraw code " + code);
            return ok();
        });
        s.post("/api/withdraw", WithdrawRoutes::doWithdraw);
        s.get("/api/withdraw/records", req -> {
            JSONObject user = requireUser(req);
            return ok(data(page(newestFirst(list(withdraw(req.store), "records"), user), req.params)));
        });
        s.get("/api/withdraw/agreement", req -> {
            requireUser(req);
            return ok(data(StubServer.instance().url() + "/files/service_contract.pdf"));
        });
        s.get("/files/service_contract.pdf", req -> new String(resource("/service_contract.pdf"), StandardCharsets.US_ASCII));
    }

    private static JSONObject withdraw(JSONObject store) {
        return map(store, "withdraw");
    }

    /** {data: value}, the shape the lists and the agreement link come in. */
    private static JSONObject data(Object value) {
        JSONObject data = new JSONObject();
        data.put("data", value);
        return data;
    }

    /** The user's items of the list, the newest first. */
    private static List<Object> newestFirst(JSONArray all, JSONObject user) {
        List<Object> mine = new ArrayList<>();
        for (Object o : all) {
            if (user.getString("id").equals(((JSONObject) o).getString("user_id"))) {
                mine.add(o);
            }
        }
        Collections.reverse(mine);
        return mine;
    }

    /** Type "" (or "null", as the app sends before a type is picked) lists all records. */
    private static Object balanceList(Req req) {
        JSONObject user = requireUser(req);
        String type = req.param("type", "");
        List<Object> rows = newestFirst(list(withdraw(req.store), "balance_records"), user);
        if (!type.isEmpty() && !"null".equals(type)) {
            rows.removeIf(o -> !type.equals(((JSONObject) o).getString("type")));
        }
        JSONObject data = data(page(rows, req.params));
        data.put("balance", user.getString("balance"));
        JSONObject reply = ok(data);
        reply.put("withdrawals_url", map(withdraw(req.store), "config").getString("withdrawals_url"));
        return reply;
    }

    private static Object cardList(Req req) {
        JSONObject user = requireUser(req);
        JSONObject config = map(withdraw(req.store), "config");
        JSONObject data = data(cardsOf(withdraw(req.store), user, req.param("method_type", "")));
        data.put("mobile_member_withdraw_enabled", config.getString("mobile_member_withdraw_enabled"));
        data.put("min_money", config.getString("min_money"));
        return ok(data);
    }

    private static JSONObject ownCard(Req req, String id) {
        JSONObject card = find(list(withdraw(req.store), "cards"), "id", id);
        return card != null && requireUser(req).getString("id").equals(card.getString("user_id")) ? card : null;
    }

    private static final String NAME_AND_NUMBER = "持卡人或卡号";

    /** What a card of its method type still lacks: "" when it is complete. */
    private static String missing(JSONObject card) {
        String type = card.getString("method_type");
        if (card.getString("account_name").isEmpty() || card.getString("account_no").length() <= 10) {
            return NAME_AND_NUMBER;
        } else if ("0".equals(type) && (card.getString("district_code").isEmpty() || card.getString("brabank_name").isEmpty())) {
            return "开户地区或支行";
        } else if (!"0".equals(type) && card.getString("IDentity").isEmpty()) {
            return "身份证号";
        } else if ("2".equals(type) && (card.getString("frontfile_url").isEmpty() || card.getString("backfile_url").isEmpty())) {
            return "身份证照片";
        }
        return "";
    }

    private static final String[] CARD_FIELDS = {"account_name", "account_no", "brabank_name", "district_code",
            "city_code", "province_code", "IDentity", "frontfile_url", "backfile_url"};

    /**
     * Adds a card (card null) or completes one: the fields sent non-empty replace the card's. A card
     * still lacking what its method type asks for is kept as not perfect (is_perfect "1").
     */
    private static Object saveCard(Req req, JSONObject card) {
        JSONObject user = requireUser(req);
        JSONObject w = withdraw(req.store);
        JSONObject bank = find(list(w, "banks"), "code", req.param("bank_code"));
        boolean adding = card == null;
        if (adding) {
            if (bank == null) {
                return fail(30001, "请选择开户银行");
            }
            card = new JSONObject();
            card.put("method_type", req.param("method_type", ""));
            for (String field : CARD_FIELDS) {
                card.put(field, "");
            }
        }
        for (String field : CARD_FIELDS) {
            card.put(field, req.param(field, card.getString(field)));
        }
        if (bank != null) {
            card.put("bank_id", bank.getString("code"));
            card.put("bank_name", bank.getString("name"));
            card.put("url", bank.getString("logo"));
        }
        String missing = missing(card);
        if (adding) {
            if (missing.equals(NAME_AND_NUMBER)) {
                return fail(30002, "请填写" + missing);
            }
            int next = w.getIntValue("next_card_id") + 1;
            w.put("next_card_id", next);
            card.put("id", String.valueOf(next));
            card.put("user_id", user.getString("id"));
            boolean first = cardsOf(w, user, card.getString("method_type")).isEmpty();
            card.put("is_default", first ? "1" : "0");
            list(w, "cards").add(card);
        }
        card.put("is_perfect", missing.isEmpty() ? "0" : "1");
        return ok();
    }

    private static List<JSONObject> cardsOf(JSONObject w, JSONObject user, String methodType) {
        List<JSONObject> cards = new ArrayList<>();
        for (Object o : newestFirst(list(w, "cards"), user)) {
            if (methodType.equals(((JSONObject) o).getString("method_type"))) {
                cards.add(0, (JSONObject) o);
            }
        }
        return cards;
    }

    /** A deleted default card hands the default on to the user's first other card of its method type. */
    private static Object deleteCard(Req req) {
        JSONObject card = ownCard(req, req.pathParams.get("id"));
        if (card == null) {
            return fail(30004, "银行卡不存在");
        }
        JSONObject w = withdraw(req.store);
        list(w, "cards").remove(card);
        List<JSONObject> rest = cardsOf(w, req.user, card.getString("method_type"));
        if ("1".equals(card.getString("is_default")) && !rest.isEmpty()) {
            rest.get(0).put("is_default", "1");
        }
        return ok();
    }

    private static Object doWithdraw(Req req) {
        JSONObject user = requireUser(req);
        JSONObject w = withdraw(req.store);
        JSONObject config = map(w, "config");
        JSONObject card = ownCard(req, req.param("bank_id"));
        if (card == null || !card.getString("method_type").equals(req.param("method_type"))) {
            return fail(30004, "请选择提现银行卡");
        }
        if ("1".equals(card.getString("is_perfect"))) {
            return fail(30005, "银行卡信息不完善");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount", "")).setScale(2, BigDecimal.ROUND_DOWN);
        } catch (NumberFormatException e) {
            return fail(30006, "请输入正确的提现金额");
        }
        BigDecimal balance = new BigDecimal(user.getString("balance"));
        if (amount.compareTo(new BigDecimal(config.getString("min_money"))) < 0) {
            return fail(30007, "最低提现金额为" + config.getString("min_money") + "元");
        }
        if (amount.compareTo(balance) > 0) {
            return fail(30008, "余额不足");
        }
        JSONObject codes = map(w, "sms_codes");
        if ("1".equals(config.getString("mobile_member_withdraw_enabled"))) {
            if (!req.param("sms_str", "").equals(codes.getString(user.getString("mobile")))) {
                return fail(20009, "验证码错误");
            }
            codes.remove(user.getString("mobile"));
        }
        user.put("balance", balance.subtract(amount).toPlainString());
        String memo = "提现到" + card.getString("bank_name") + "(尾号"
                + card.getString("account_no").substring(card.getString("account_no").length() - 4) + ")";
        JSONObject change = change(user, memo, amount.negate().toPlainString(), "3");
        list(w, "balance_records").add(change);
        JSONObject record = new JSONObject();
        record.put("user_id", user.getString("id"));
        record.put("amount", amount.toPlainString());
        record.put("memo", memo);
        record.put("created_at", change.getString("created_at"));
        record.put("status", "0");
        record.put("status_faild_msg", "");
        list(w, "records").add(record);
        return ok();
    }

    /** A change of the user's balance, now. */
    private static JSONObject change(JSONObject user, String memo, String cash, String type) {
        JSONObject change = new JSONObject();
        change.put("user_id", user.getString("id"));
        change.put("memo", memo);
        change.put("cash", cash);
        change.put("type", type);
        change.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return change;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = WithdrawRoutes.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
