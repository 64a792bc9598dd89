package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Showroom permissions: the customers the main account's show_config lets see its 在售 (onSale) or
 * 新品 (news) items. The app itself changes show_config through user/saveUserInfo (ProfileApi).
 */
final class ShowConfigApi {

    void register(StubServer server) {
        server.auth("sytApi/show/getShowConfigList", this::list);
    }

    /** My customers listed under onSale (type 1) or news (type 2), searched by phone or name. */
    private Object list(Req req) throws ApiError {
        User owner = req.owner();
        int type = req.intParam("type", 1);
        if (type != 1 && type != 2) {
            throw ApiError.fail("参数错误: type");
        }
        Set<Long> ids = new LinkedHashSet<>(ExhibitionApi.granted(owner, type));
        String search = req.str("phone");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (long id : ids) {
            ContactData.Contact c = ContactData.contact(req.store, owner.id, id, 0);
            if (c != null && (search.isEmpty() || c.phone.contains(search) || c.nickName.contains(search))) {
                rows.add(ContactApi.wire(req, owner, c));
            }
        }
        return rows;
    }
}
