package com.evsato.lio.net.response;

/**
 * Answer of the today-views listing; nothing reads it.
 */
public class TodayViewsResponse {
}
