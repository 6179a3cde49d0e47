package com.pelnono.componet_onvif.bean;

import com.pelnono.im.onvif.bean.MediaProfile;

import java.util.ArrayList;
import java.util.List;

/** An ONVIF device to add: its address, account, service URLs and what it reports about itself. */
public class DeviceEntity2 {
  private final String ip;
  private final String userName;
  private final String password;
  private String serviceUrl;
  private String mediaUrl;
  private String serialNumber;
  private String subModel;
  private List<MediaProfile> profiles = new ArrayList<>();
  private final List<Stream> streams = new ArrayList<>();

  public DeviceEntity2(String ip, String userName, String password) {
    this.ip = ip;
    this.userName = userName;
    this.password = password;
    this.serviceUrl = "http://" + ip + "/onvif/device_service";
  }

  public String getIp() { return ip; }
  public String getUserName() { return userName; }
  public String getPassword() { return password; }
  public String getServiceUrl() { return serviceUrl; }
  public void setServiceUrl(String serviceUrl) { this.serviceUrl = serviceUrl; }

  /** The device service address found by discovery; none keeps the default one on the device's IP. */
  public void setAddress(String address) {
    if (address != null && !address.isEmpty()) serviceUrl = address.split(" ")[0];
  }

  public String getMediaUrl() { return mediaUrl; }
  public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
  public String getSerialNumber() { return serialNumber; }
  public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
  public String getSubModel() { return subModel; }
  public void setSubModel(String subModel) { this.subModel = subModel; }
  public List<MediaProfile> getProfiles() { return profiles; }
  public void setProfiles(List<MediaProfile> profiles) { this.profiles = profiles; }
  public List<Stream> getStreams() { return streams; }

  /** The RTSP address of one media profile, as the device gave it. */
  public static class Stream {
    private final String uri;

    public Stream(String uri) { this.uri = uri; }

    public String getUri() { return uri; }
  }
}
