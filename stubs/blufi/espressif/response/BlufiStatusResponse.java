// Stand-in for Espressif's BluFi library (not served): a device's answer about its Wi-Fi station.
package blufi.espressif.response;

public class BlufiStatusResponse {
    private final String ssid;
    private final boolean staConnected;

    public BlufiStatusResponse(String ssid, boolean staConnected) {
        this.ssid = ssid;
        this.staConnected = staConnected;
    }

    public boolean isStaConnectWifi() {
        return staConnected;
    }

    public String generateValidInfo() {
        return "ssid=" + ssid + ", connected=" + staConnected;
    }
}
