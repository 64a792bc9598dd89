package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** App-wide things: the update check, the adverts and picture uploads. */
final class AppInfoApi {

    void register(StubServer server) {
        server.open("sytApi/baseInfo/updateCheck", this::updateCheck);
        server.open("sytApi/user/getQdAdvertList", this::splashAdverts);
        server.auth("sytApi/user/getAdvertList", this::banners);
        server.auth("sytApi/user/getRunAdvert", req -> null);
        server.auth("sytApi/baseInfo/uploadPicUrl", this::upload);
    }

    /** The latest version's info; its url only when the app's "ver" is older (else ""). */
    private Object updateCheck(Req req) {
        Store.Update latest = req.store.update;
        boolean newer = compareVersions(latest.version, req.str("ver")) > 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", latest.id);
        data.put("type", latest.type);
        data.put("status", latest.status);
        data.put("remarks", latest.remarks);
        data.put("url", newer && latest.url != null ? req.absolute(latest.url) : "");
        return data;
    }

    /** The splash adverts of the app's channel ("channel" parameter); an advert without a channel is for all. */
    private Object splashAdverts(Req req) {
        String channel = req.str("channel");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Advert advert : req.store.splashAdverts) {
            if (advert.channel != null && !advert.channel.isEmpty() && !advert.channel.equals(channel)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", advert.name);
            row.put("url", advert.url);
            row.put("pic_url", req.absolute(advert.pic_url));
            row.put("location_url", advert.location_url);
            list.add(row);
        }
        return list;
    }

    private Object banners(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Banner banner : req.store.banners) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", banner.id);
            row.put("name", banner.name);
            row.put("url", banner.url);
            row.put("pic_url", req.absolute(banner.pic_url));
            row.put("type", banner.type);
            row.put("create_time", banner.create_time);
            list.add(row);
        }
        return list;
    }

    /** Keeps the multipart part "file" and answers the absolute URL it is served at. */
    private Object upload(Req req) throws ApiError {
        Req.Part file = req.part("file");
        if (file == null || file.bytes.length == 0) {
            throw ApiError.fail("请选择图片");
        }
        String type = file.contentType == null || file.contentType.startsWith("application/octet-stream")
                ? "image/jpeg" : file.contentType;
        String name = "upload-" + req.store.nextId("upload") + extension(type, file.filename);
        req.store.files.put(name, new Store.StoredFile(type, file.bytes));
        return req.absolute("files/" + name);
    }

    private static String extension(String type, String filename) {
        if (filename != null && filename.matches(".*\\.[A-Za-z0-9]{1,5}")) {
            return filename.substring(filename.lastIndexOf('.')).toLowerCase();
        }
        if (type.contains("png")) {
            return ".png";
        }
        if (type.contains("gif")) {
            return ".gif";
        }
        return ".jpg";
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a.trim()).split("[^0-9]+");
        String[] y = (b == null ? "" : b.trim()).split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
