package com.evsato.lio.domain.entities;

/**
 * Who a message is for. The names are the server's "type" values and are sent in URLs as they are.
 */
public enum MessageRecipientType {
    direct,
    broadcast,
    featured,
    selective,
    subscriber_reply,
    publisher_reply
}
