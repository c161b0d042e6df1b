/*
 * Checked exception with no fields or message, declared by RestClient calls.
 */
package com.evsato.lio.net;

public class RequestUnauthorizedException extends Exception {
}
