// Starts the stand-in servers (HTTP API, IM socket, file server) on this machine and points the app's settings at them.
package com.pelnono.stubserver;

import com.google.gson.JsonObject;

/**
 * The app's ServerEnv reads the system properties that {@link #start()} sets: server.host,
 * server.webPort (the HTTP API, which also answers the IM API's routes, so server.imApiPort is the
 * same port), server.tcpPort (the IM socket) and server.filePort.
 */
public class StubServers {
    private static StubServers running;

    public final Store store;
    public final ApiServer api;
    public final ImServer im;
    public final FileServer files;
    public final int apiPort;
    public final int imPort;
    public final int filePort;
    public final int onvifPort;

    private StubServers() throws Exception {
        store = Store.load();
        api = new ApiServer(store);
        im = new ImServer(store);
        files = new FileServer();
        // a second class loader (another Robolectric set-up) finds the ports of the first taken: it takes free ones
        boolean again = Boolean.getBoolean("stubservers.started");
        apiPort = api.start(again ? 0 : Integer.getInteger("server.webPort", 0));
        imPort = im.start(again ? 0 : Integer.getInteger("server.tcpPort", 0));
        filePort = files.start(again ? 0 : Integer.getInteger("server.filePort", 0));
        onvifPort = new OnvifCamera(store).start();
        JsonObject ribbon = new JsonObject();
        ribbon.addProperty("flow", store.list("imServers").size());
        ribbon.addProperty("host", "127.0.0.1:" + imPort);
        store.add("imServers", ribbon);
        StartRoutes.register(this);
        MsgRoutes.register(this);
        DeviceRoutes.register(this);
        DoorbanRoutes.register(this);
        HugouRoutes.register(this);
        MonitorRoutes.register(this);
        UserRoutes.register(this);
        LocationRoutes.register(this);
        WorkbenchRoutes.register(this);
        CallRoutes.register(this);
        MomentsRoutes.register(this);
    }

    /**
     * Starts the servers once per class loader; later calls return the running ones. Each call points the
     * settings at this loader's servers, since another loader's first call points them at its own.
     */
    public static synchronized StubServers start() throws Exception {
        if (running == null) running = new StubServers();
        System.setProperty("server.host", "127.0.0.1");
        System.setProperty("server.webPort", String.valueOf(running.apiPort));
        System.setProperty("server.imApiPort", String.valueOf(running.apiPort));
        System.setProperty("server.tcpPort", String.valueOf(running.imPort));
        System.setProperty("server.filePort", String.valueOf(running.filePort));
        System.setProperty("server.previewPort", String.valueOf(running.apiPort));
        System.setProperty("onvif.host", "127.0.0.1:" + running.onvifPort);
        System.setProperty("stubservers.started", "true");
        return running;
    }

    public static void main(String[] args) throws Exception {
        StubServers s = start();
        System.out.println("api 127.0.0.1:" + s.apiPort + ", im 127.0.0.1:" + s.imPort + ", files 127.0.0.1:" + s.filePort);
    }
}
