package com.evsato.lio.net.response;

/**
 * The account's membership under "_embedded.membership"; nothing reads it.
 */
public class MembershipResponse {
}
