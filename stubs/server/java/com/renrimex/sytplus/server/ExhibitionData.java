package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.List;

/** Showroom records: one account's goods put on show, with their own pictures, type and description. */
public final class ExhibitionData {

    public static final class Show {
        public long id;
        public long owner;
        public long goodsId;
        public String desc = "";
        /** 0 厂家宝贝, 1 销量爆款, 2 新品推荐. */
        public int type;
        public String pic_urls = "";
        /** 0 on show, 1 taken down. */
        public int onStatus;
        public String create_time;
    }

    public final List<Show> shows = new ArrayList<>();

    public Show show(long id) {
        for (Show s : shows) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }
}
