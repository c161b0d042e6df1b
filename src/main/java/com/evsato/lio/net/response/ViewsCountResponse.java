/*
 * Gson model of view statistics: a "views" object split into total, today and yesterday buckets,
 * each holding view and diamond counts, plus an "activeMemberships" count. Callers go through
 * getViews() and then a bucket getter; any object missing from the payload comes back null, while
 * missing numbers read 0.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

public class ViewsCountResponse {
    @SerializedName("views")
    private Views views;

    @SerializedName("activeMemberships")
    private int activeMemberships;

    public int getActiveMemberships() {
        return activeMemberships;
    }

    public Views getViews() {
        return views;
    }

    public final class Views {
        @SerializedName("total")
        private Total total;

        @SerializedName("today")
        private Day today;

        @SerializedName("yesterday")
        private Day yesterday;

        public Total getTotal() {
            return total;
        }

        public Day getToday() {
            return today;
        }

        public Day getYesterday() {
            return yesterday;
        }

        /**
         * Same two keys as Day; a new counter has to be added to both classes to appear in every
         * bucket.
         */
        public final class Total {
            @SerializedName("views")
            private int views;

            @SerializedName("diamonds")
            private int diamonds;

            public int getDiamonds() {
                return diamonds;
            }

            public int getViews() {
                return views;
            }
        }

        public final class Day {
            @SerializedName("views")
            private int views;

            @SerializedName("diamonds")
            private int diamonds;

            public int getDiamonds() {
                return diamonds;
            }

            public int getViews() {
                return views;
            }
        }
    }
}
