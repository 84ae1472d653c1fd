// Stand-in for the in-app billing result (com.util.IabResult): a store response code.
package com.util;

public class IabResult {

    private final int response;

    IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
