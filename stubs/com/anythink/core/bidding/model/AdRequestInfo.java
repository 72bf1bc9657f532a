// Stand-in for the AnyThink SDK's request record: the request type and what the round set on it.
package com.anythink.core.bidding.model;

public final class AdRequestInfo {
    public final int requestType;
    public boolean biddingRequested;
    public int resultType;

    public AdRequestInfo(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setBiddingRequested(boolean biddingRequested) {
        this.biddingRequested = biddingRequested;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
