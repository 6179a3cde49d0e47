// Stand-in for the OPPO/HeyTap push SDK's older data-message service (vendor SDK, not served); it receives nothing.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
