/*
 * Checked exception declared by DomainStorage operations, built from either a message or a cause.
 */
package com.evsato.lio.domain;

public class DomainStorageException extends Exception {
    public DomainStorageException(String s) {
        super(s);
    }

    public DomainStorageException(Throwable e) {
        super(e);
    }
}
