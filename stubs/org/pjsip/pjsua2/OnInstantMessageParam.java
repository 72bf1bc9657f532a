// Stand-in for pjsip's pjsua2 OnInstantMessageParam: a SIP MESSAGE's addresses, type and body.
package org.pjsip.pjsua2;

public class OnInstantMessageParam {
    public String fromUri, toUri, contactUri, contentType, msgBody;

    public String getFromUri() {
        return fromUri;
    }

    public String getToUri() {
        return toUri;
    }

    public String getContactUri() {
        return contactUri;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMsgBody() {
        return msgBody;
    }
}
