/*
 * Turns a ViewsCountResponse into a ViewsCountVM from active memberships, today's views, and
 * yesterday's views and diamonds.
 */
package com.evsato.lio.repository.viewscount;

import com.evsato.lio.net.response.ViewsCountResponse;
import com.evsato.lio.ui.accountprofile.ViewsCountVM;

class ViewsCountMapper {

    ViewsCountVM map(ViewsCountResponse response) {

        return new ViewsCountVM(
                response.getActiveMemberships(),
                response.getViews().getToday().getViews(),
                response.getViews().getYesterday().getViews(),
                response.getViews().getYesterday().getDiamonds()
        );
    }
}
