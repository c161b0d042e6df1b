package com.evsato.lio.net.response;

/**
 * The answer to an unlock; its body is not read, only the status.
 */
public class UnlockResponse {
}
