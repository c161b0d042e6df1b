package com.evsato.lio.net.response;

/**
 * Answer of the new-messages listing; nothing reads it.
 */
public class NewResponse {
}
