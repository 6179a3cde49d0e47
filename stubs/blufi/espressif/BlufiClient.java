// Stand-in for Espressif's BluFi library (not served): connects to the device over GATT; the
// device side is a stand-in that joins the Wi-Fi it is given when the settings name one.
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.response.BlufiStatusResponse;

public class BlufiClient {
    /** The settings each stand-in device (by address) was last given. */
    private static final Map<String, BlufiConfigureParams> STATIONS = new HashMap<>();

    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGattCallback gattCallback;
    private BlufiCallback blufiCallback;
    private BluetoothGatt gatt;
    private int packageLengthLimit = -1;

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        gattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        blufiCallback = callback;
    }

    public void setPostPackageLengthLimit(int limit) {
        packageLengthLimit = limit;
    }

    public void connect() {
        if (device != null) {
            gatt = device.connectGatt(context, false, gattCallback);
        }
    }

    public void configure(BlufiConfigureParams params) {
        byte[] ssid = params.getStaSSIDBytes();
        if (device != null) {
            STATIONS.put(device.getAddress(), params);
        }
        boolean joined = params.getOpMode() == 1 && ssid != null && ssid.length > 0;
        if (blufiCallback != null) {
            blufiCallback.onDeviceStatusResponse(this, 0,
                    new BlufiStatusResponse(ssid == null ? null : new String(ssid), joined));
        }
    }

    public static BlufiConfigureParams station(String address) {
        return STATIONS.get(address);
    }

    public void requestCloseConnection() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }
}
