package events;

/** Posted when a group's mute state, or the current user's right to speak in it, changed. */
public class KeepSilenceEvent {
    private boolean keepSilence;
    private long speakTime;
    private boolean creator;
    private boolean disabled;
    private boolean userDisabled;

    public boolean isKeepSilence() { return keepSilence; }
    public void setKeepSilence(boolean keepSilence) { this.keepSilence = keepSilence; }
    public long getSpeakTime() { return speakTime; }
    public void setSpeakTime(long speakTime) { this.speakTime = speakTime; }
    public boolean isCreator() { return creator; }
    public void setCreator(boolean creator) { this.creator = creator; }
    public boolean isDisabled() { return disabled; }
    public void setDisabled(boolean disabled) { this.disabled = disabled; }
    public boolean isUserDisabled() { return userDisabled; }
    public void setUserDisabled(boolean userDisabled) { this.userDisabled = userDisabled; }
}
