/*
 * Reads the SIP server from the app settings, builds an account for it and keeps the observer the
 * account reports to. Call register before reading server or account; each call replaces both.
 */
package unnamed;

import android.content.Context;

import org.pjsip.pjsua2.AccountConfig;

import x.free.call.R;

/**
 * The app's SIP side: its account at the SIP server the settings name, whose events it hands to
 * its observer.
 */
public class SipApp {

    private final SipAppObserver observer;

    /**
     * The SIP server's address, and the account registered there; null until register().
     */
    public String server;

    public SipAccount account;

    public SipApp(SipAppObserver observer) {
        this.observer = observer;
    }

    public SipAppObserver getObserver() {
        return observer;
    }

    /**
     * Creates the account at the server, which registers it; the registration state reaches the
     * observer.
     */
    public void register(Context context) {
        server = AppSettings.INSTANCE.getString(R.string.sip_server);
        // An empty setting falls back to the bundled default server.
        if (server.isEmpty()) server = context.getString(R.string.sip_server_default);
        AccountConfig cfg = new AccountConfig();
        // The identity and the registrar are the same sip: URI, built from the server text alone.
        cfg.setIdUri("sip:" + server);
        cfg.getRegConfig().setRegistrarUri("sip:" + server);
        account = new SipAccount(this, cfg);
        account.create(cfg);
    }
}
