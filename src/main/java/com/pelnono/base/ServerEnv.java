package com.pelnono.base;

import java.io.File;

/**
 * Where the servers are. Hosts and ports come from system properties (server.host,
 * server.webPort, server.tcpPort, server.filePort) and default to this machine, where the
 * start command and the tests run the stand-in servers.
 */
public final class ServerEnv {

    private ServerEnv() {
    }

    public static String webHost = System.getProperty("server.host", "127.0.0.1");

    /** Port of the web API. */
    public static int webPort = Integer.getInteger("server.webPort", 2019);

    /** Port of the IM socket when ribbon/server names none. */
    public static int apiPort = Integer.getInteger("server.tcpPort", 5202);

    public static String fileServerHost = System.getProperty("server.fileHost", webHost);

    public static String fileServerPort = System.getProperty("server.filePort", "2081");

    /** Environment chosen on the settings page (0 = the default one). */
    public static int apiType = 0;

    public static boolean isDebugMode = Boolean.getBoolean("server.debug");

    /** Where media uploaded to the file server are read back, followed by their id. */
    public static String mediaUrl = getFileServerUrl() + "files/";

    /** Folder (ending in a separator) for downloaded files. */
    public static String downloadDir = new File(App.instance != null ? App.instance.getFilesDir()
            : new File(System.getProperty("java.io.tmpdir")), "download").getAbsolutePath() + File.separator;

    public static String getWebHost() {
        return webHost;
    }

    public static int getApiPort() {
        return apiPort;
    }

    public static String getWebUrl() {
        return "http://" + webHost + ":" + webPort + "/";
    }

    public static String getFileServerHost() {
        return fileServerHost;
    }

    public static String getFileServerPort() {
        return fileServerPort;
    }

    public static String getFileServerUrl() {
        return "http://" + fileServerHost + ":" + fileServerPort + "/";
    }

    public static String getFileBaseUrl() {
        return getFileServerUrl();
    }

    public static String getMediaUrl() {
        return mediaUrl;
    }

    /** The host that the code names for the call (WebRTC room) server: its requests go to getRtcUrl(). */
    public static final String RTC_FIXED_HOST = "rtc.example";

    /** Where the call server's requests go; the setting server.rtcUrl, else the API server of this machine. */
    public static String rtcUrl = System.getProperty("server.rtcUrl", getWebUrl());

    public static String getRtcUrl() {
        return rtcUrl;
    }

    /** Where translation requests go (the code names translate.google.cn): the setting server.translateUrl, else the API server of this machine. */
    public static String translateUrl = System.getProperty("server.translateUrl", getWebUrl());
}
