package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging as the app expects it: page is 1-based, a page past the end is empty (the app's lists stop
 * only at an empty page), and the paged wrapper {pageNumber, pageSize, totalPage, totalRow,
 * firstPage, lastPage, list} for the calls that answer one.
 */
public final class Paging {
    private Paging() {
    }

    /** Items of page (1-based) with limit items a page; [] past the end. */
    public static <T> List<T> slice(List<T> all, int page, int limit) {
        long from = (long) (Math.max(1, page) - 1) * limit;
        if (limit <= 0 || from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    /** True when items follow the given page. */
    public static boolean hasNext(int total, int page, int limit) {
        return limit > 0 && (long) Math.max(1, page) * limit < total;
    }

    /** The paged wrapper holding the given page of the list. */
    public static Map<String, Object> wrapper(List<?> all, int page, int limit) {
        int totalPage = limit <= 0 ? 0 : (all.size() + limit - 1) / limit;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("pageNumber", page);
        map.put("pageSize", limit);
        map.put("totalPage", totalPage);
        map.put("totalRow", all.size());
        map.put("firstPage", page <= 1);
        map.put("lastPage", page >= totalPage);
        map.put("list", slice(all, page, limit));
        return map;
    }
}
