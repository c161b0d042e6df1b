/*
 * Carries a non-successful Response out of a job's onRun as a Throwable, so retry handling can
 * inspect it through getResponse.
 */
package com.evsato.lio.repository.common;

import com.evsato.lio.net.Response;

public class UnsuccessfulResponseException extends Throwable {

    private final Response response;

    public UnsuccessfulResponseException(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

}
