/*
 * Orders messages by date, newest first, because the arguments are swapped in compareTo. A message
 * dated later than another sorts before it. Both messages need a non-null date.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Message;

import java.util.Comparator;

public class MessageDateComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDate((Message) lhs, (Message) rhs);
    }

    public int compareByDate(Message msg1, Message msg2) {
        return msg2.getDate().compareTo(msg1.getDate());
    }
}
