package com.renrimex.sytplus.server;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Membership prices: the price table from the data file vip_prices.json (a list of MemberMoneyModel:
 * type/level 1–4, days, money, isReduct, reduction) and whether the account pays the renewal price.
 */
final class MemberApi {

    /** One row of the price table, as the app reads it. */
    static final class VipPrice {
        int type;
        int level;
        int days;
        double money;
        int isReduct;
        /** The renewal price. */
        double reduction;
    }

    private final List<VipPrice> prices = new ArrayList<>();

    void register(StubServer server) {
        load();
        server.auth("sytApi/baseInfo/getVipMoneyList", req -> prices);
        server.auth("sytApi/user/getVipPriceStatus", req -> hadMembership(req.owner()));
    }

    /** True once the main account has had a paid membership: it then pays the renewal price. */
    static boolean hadMembership(User owner) {
        return owner.payd > 0 || notEmpty(owner.payd_start_time) || notEmpty(owner.payd_end_time);
    }

    private static boolean notEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }

    private void load() {
        try (InputStream in = MemberApi.class.getResourceAsStream("vip_prices.json")) {
            if (in == null) {
                throw new IllegalStateException("data file vip_prices.json not on the class path");
            }
            prices.addAll(Arrays.asList(StubServer.GSON.fromJson(
                    new String(Req.readAll(in), StandardCharsets.UTF_8), VipPrice[].class)));
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("data file vip_prices.json: " + e, e);
        }
    }
}
