// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.gateway.model;

/** What a gateway is set up with: the account that owns it, its Wi-Fi and its name. */
public class ConfigureGatewayInfo {
    public int uid;
    public String userPwd, ssid, wifiPwd, plugName;
}
